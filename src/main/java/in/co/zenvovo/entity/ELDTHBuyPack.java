/*
 * Holds one DTH pack's id, name, rate, rate id, MDID, duration, SD and HD channel values and MRP,
 * all as strings with plain accessors.
 */
package in.co.zenvovo.entity;

public class ELDTHBuyPack {

    /**
     * Every field, MRP and DTHPackRate included, is a String that starts as null, and nothing here
     * checks that a price is numeric. Any arithmetic on these values needs a null check and
     * parsing first.
     */
    String HDChannel, SDChannel, Duration, DTHPackID, DTHPackName, MRP, DTHPackRate, DTHRateID, MDID;

    public String getDTHPackID() {
        return DTHPackID;
    }

    public void setDTHPackID(String dTHPackID) {
        DTHPackID = dTHPackID;
    }

    public String getDTHPackName() {
        return DTHPackName;
    }

    public void setDTHPackName(String dTHPackName) {
        DTHPackName = dTHPackName;
    }

    public String getDTHRateID() {
        return DTHRateID;
    }

    public void setDTHRateID(String dTHRateID) {
        DTHRateID = dTHRateID;
    }

    public String getMDID() {
        return MDID;
    }

    public void setMDID(String mDID) {
        MDID = mDID;
    }

    public String getDTHPackRate() {
        return DTHPackRate;
    }

    public void setDTHPackRate(String dTHPackRate) {
        DTHPackRate = dTHPackRate;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getSDChannel() {
        return SDChannel;
    }

    public void setSDChannel(String sDChannel) {
        SDChannel = sDChannel;
    }

    public String getHDChannel() {
        return HDChannel;
    }

    public void setHDChannel(String hDChannel) {
        HDChannel = hDChannel;
    }

    public String getMRP() {
        return MRP;
    }

    public void setMRP(String mRP) {
        MRP = mRP;
    }

}
