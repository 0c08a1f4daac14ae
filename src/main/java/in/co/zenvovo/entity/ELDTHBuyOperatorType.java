/*
 * Holds one operator type's plan, keyword and MDID strings, all null until set.
 */
package in.co.zenvovo.entity;

public class ELDTHBuyOperatorType {
    String OperatorTypePlan, OperatorTypeKeyword;
    /**
     * All three values are strings with no validation, so a caller that needs a number must parse
     * them first.
     */
    String OperatorTypeMDID;

    public String getOperatorTypeMDID() {
        return OperatorTypeMDID;
    }

    public void setOperatorTypeMDID(String operatorTypeMDID) {
        OperatorTypeMDID = operatorTypeMDID;
    }

    public String getOperatorTypePlan() {
        return OperatorTypePlan;
    }

    public void setOperatorTypePlan(String operatorTypePlan) {
        OperatorTypePlan = operatorTypePlan;
    }

    public String getOperatorTypeKeyword() {
        return OperatorTypeKeyword;
    }

    public void setOperatorTypeKeyword(String operatorTypeKeyword) {
        OperatorTypeKeyword = operatorTypeKeyword;
    }
}
