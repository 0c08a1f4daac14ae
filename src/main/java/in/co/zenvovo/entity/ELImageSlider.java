/*
 * Holds one slider image's id and address, an active flag and a print order.
 */
package in.co.zenvovo.entity;

public class ELImageSlider {
    String SliderImageID, SliderImageURL;
    boolean IsActive;
    int PrintOrder;

    public String getSliderImageID() {
        return SliderImageID;
    }

    public void setSliderImageID(String SliderImageID) {
        this.SliderImageID = SliderImageID;
    }

    public String getSliderImageURL() {
        return SliderImageURL;
    }

    public void setSliderImageURL(String SliderImageURL) {
        this.SliderImageURL = SliderImageURL;
    }

    /**
     * The boolean accessors are named isActive and setActive, not after the IsActive field. The
     * flag defaults to false and PrintOrder to 0.
     */
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public int getPrintOrder() {
        return PrintOrder;
    }

    public void setPrintOrder(int PrintOrder) {
        this.PrintOrder = PrintOrder;
    }
}
