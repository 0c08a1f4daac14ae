/*
 * Holds one instruction entry: its id, text, print order, company coupon id, image address and
 * logo address, all as strings.
 */
package in.co.zenvovo.entity;

public class ELInstruction {
    /**
     * PrintOrder is a String here, unlike the int in ELImageSlider, so sorting on it as text puts
     * "10" before "2". It must be parsed to a number to order entries by value.
     */
    String InstructionID, Instructions, PrintOrder, CompanyCouponID, ImageURL, LogoURL;

    public String getInstructionID() {
        return InstructionID;
    }

    public void setInstructionID(String instructionID) {
        InstructionID = instructionID;
    }

    public String getInstructions() {
        return Instructions;
    }

    public void setInstructions(String instructions) {
        Instructions = instructions;
    }

    public String getPrintOrder() {
        return PrintOrder;
    }

    public void setPrintOrder(String printOrder) {
        PrintOrder = printOrder;
    }

    public String getCompanyCouponID() {
        return CompanyCouponID;
    }

    public void setCompanyCouponID(String companyCouponID) {
        CompanyCouponID = companyCouponID;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getLogoURL() {
        return LogoURL;
    }

    public void setLogoURL(String logoURL) {
        LogoURL = logoURL;
    }

}
