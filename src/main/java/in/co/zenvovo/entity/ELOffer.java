/*
 * A plain holder of offer fields with getters and setters. JSONParser fills two different subsets
 * of it: the offer list sets the ID, vendor, validity, image, logo and discount text. The details
 * answer sets only terms, discount text and discount value. Any field the chosen parser does not
 * set stays null.
 */
package in.co.zenvovo.entity;

/**
 * A gift card offer from the Offers answer, or one line of an offer's details (its terms).
 */
public class ELOffer {
    /**
     * OfferId holds the answer's "CouponID", and OfferUrl and LogoUrl hold the "OfferImage" and
     * "OfferLogo" addresses.
     */
    String OfferId, VendorID, Validity, OfferUrl, LogoUrl, DiscountText, DiscountValue, Terms;

    public String getOfferId() {
        return OfferId;
    }

    public void setOfferId(String offerId) {
        OfferId = offerId;
    }

    public String getVendorID() {
        return VendorID;
    }

    public void setVendorID(String vendorID) {
        VendorID = vendorID;
    }

    public String getValidity() {
        return Validity;
    }

    public void setValidity(String validity) {
        Validity = validity;
    }

    public String getOfferUrl() {
        return OfferUrl;
    }

    public void setOfferUrl(String offerUrl) {
        OfferUrl = offerUrl;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public String getDiscountText() {
        return DiscountText;
    }

    public void setDiscountText(String discountText) {
        DiscountText = discountText;
    }

    public String getDiscountValue() {
        return DiscountValue;
    }

    public void setDiscountValue(String discountValue) {
        DiscountValue = discountValue;
    }

    public String getTerms() {
        return Terms;
    }

    public void setTerms(String terms) {
        Terms = terms;
    }
}
