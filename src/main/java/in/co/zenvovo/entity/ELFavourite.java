/*
 * Holds one saved recharge entry: operator type, id and name, customer id, mobile number, circle,
 * recharge count and amount.
 */
package in.co.zenvovo.entity;

public class ELFavourite {

    /**
     * The string fields start as null, so their getters return null for anything not yet set.
     */
    private String OperatorType, OperatorID, OperatorName, CustomerID, MobileNo, Circle;
    /**
     * RechargeCount and Amount are primitive ints that start at 0, so an unset value cannot be
     * told apart from a real zero.
     */
    private int RechargeCount;
    /**
     * Amount holds a whole number, so any decimal part must be dropped or rounded before setAmount
     * is called.
     */
    private int Amount;

    public String getOperatorType() {
        return OperatorType;
    }

    public void setOperatorType(String operatorType) {
        OperatorType = operatorType;
    }

    public String getOperatorID() {
        return OperatorID;
    }

    public void setOperatorID(String operatorID) {
        OperatorID = operatorID;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public void setOperatorName(String operatorName) {
        OperatorName = operatorName;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getCircle() {
        return Circle;
    }

    public void setCircle(String circle) {
        Circle = circle;
    }

    public int getRechargeCount() {
        return RechargeCount;
    }

    public void setRechargeCount(int rechargeCount) {
        RechargeCount = rechargeCount;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

}
