/*
 * Holds one coupon's code, value, details, expiry date, amount and user-coupon id as plain get/set
 * fields with no logic.
 */
package in.co.zenvovo.entity;

public class ELCoupon {

    String CouponCode;
    /**
     * CouponValue and Amount are boxed Double, so they are null until set. Unboxing either into a
     * double before then throws a NullPointerException.
     */
    Double CouponValue;
    String CouponDetails;
    /**
     * ExpiryDate is kept as text, and nothing here parses it.
     */
    String ExpiryDate;
    Double Amount;
    String UserCouponsID;

    public String getUserCouponsID() {
        return UserCouponsID;
    }

    public void setUserCouponsID(String userCouponsID) {
        UserCouponsID = userCouponsID;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public Double getCouponValue() {
        return CouponValue;
    }

    public void setCouponValue(Double couponValue) {
        CouponValue = couponValue;
    }

    public String getCouponDetails() {
        return CouponDetails;
    }

    public void setCouponDetails(String couponDetails) {
        CouponDetails = couponDetails;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }
}
