/*
 * Describes a DTH operator by id, name and logo address, with a list of its operator types as
 * ELDTHBuyOperatorType entries.
 */
package in.co.zenvovo.entity;

import java.util.ArrayList;

public class ELDTHBuyOperator {
    String OperatorID, OperatorName, OperatorLogoUrl;
    /**
     * Null until setOperatorTypes is called. The getter returns the same list object, so changes a
     * caller makes to it show up in this operator.
     */
    ArrayList<ELDTHBuyOperatorType> OperatorTypes;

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

    public String getOperatorLogoUrl() {
        return OperatorLogoUrl;
    }

    public void setOperatorLogoUrl(String operatorLogoUrl) {
        OperatorLogoUrl = operatorLogoUrl;
    }

    public ArrayList<ELDTHBuyOperatorType> getOperatorTypes() {
        return OperatorTypes;
    }

    public void setOperatorTypes(ArrayList<ELDTHBuyOperatorType> operatorTypes) {
        OperatorTypes = operatorTypes;
    }
}
