/*
 * Holds one DTH purchase record: transaction id and date, operator name, UNumber, subscriber id,
 * plan amount and status.
 */
package in.co.zenvovo.entity;

public class ELDTHBuyTransaction {

    /**
     * Each string field starts as an empty string, not null. Getters return "" for anything never
     * set, so callers can show or compare these values without a null check.
     */
    String TransactionID = "", TransactionDate = "", OperatorName = "", UNumber = "", SubscriberID = "", Status = "";
    /**
     * PlanAmount is an int that starts at 0, so it holds whole numbers only and cannot store a
     * fractional amount.
     */
    int PlanAmount;

    public String getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public void setOperatorName(String operatorName) {
        OperatorName = operatorName;
    }

    public String getUNumber() {
        return UNumber;
    }

    public void setUNumber(String uNumber) {
        UNumber = uNumber;
    }

    public String getSubscriberID() {
        return SubscriberID;
    }

    public void setSubscriberID(String subscriberID) {
        SubscriberID = subscriberID;
    }

    public int getPlanAmount() {
        return PlanAmount;
    }

    public void setPlanAmount(int planAmount) {
        PlanAmount = planAmount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
