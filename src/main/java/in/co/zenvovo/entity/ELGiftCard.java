/*
 * Holds one gift card's code, value, PIN, coupon id, card id, expiry and creation dates, user id,
 * logo address and discount text as strings with plain accessors.
 */
package in.co.zenvovo.entity;

public class ELGiftCard {

    /**
     * GiftPIN is the only field that starts as an empty string, so getGiftPIN returns "" rather
     * than null when no PIN was set. Every other field starts as null.
     */
    private String GiftCode, GiftValue, GiftPIN = "", CouponID;
    /**
     * The dates and GiftValue are kept as unparsed text, so any ordering or arithmetic on them
     * needs conversion by the caller.
     */
    private String GiftCardID, ExpiryDate, CreateDate, UserID, LogoURL, DiscountText;

    public String getDiscountText() {
        return DiscountText;
    }

    public void setDiscountText(String discountText) {
        DiscountText = discountText;
    }

    public String getGiftCode() {
        return GiftCode;
    }

    public void setGiftCode(String giftCode) {
        GiftCode = giftCode;
    }

    public String getGiftValue() {
        return GiftValue;
    }

    public void setGiftValue(String giftValue) {
        GiftValue = giftValue;
    }

    public String getGiftCardID() {
        return GiftCardID;
    }

    public void setGiftCardID(String giftCardID) {
        GiftCardID = giftCardID;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getLogoURL() {
        return LogoURL;
    }

    public void setLogoURL(String logoURL) {
        LogoURL = logoURL;
    }

    public String getGiftPIN() {
        return GiftPIN;
    }

    public void setGiftPIN(String giftPIN) {
        GiftPIN = giftPIN;
    }

    public String getCouponID() {
        return CouponID;
    }

    public void setCouponID(String couponID) {
        CouponID = couponID;
    }
}
