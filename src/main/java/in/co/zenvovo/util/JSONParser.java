/*
 * Parses server answers into entity lists, keeping the order of the answer. Each method expects
 * the response to be a JSON array whose elements are all objects. A response of "[]" gives an
 * empty list. A response that is an object, or an element that is not an object, throws
 * JSONException to the caller. Fields are read with the opt methods, so a missing key gives "" for
 * strings, false for booleans and 0 for numbers, instead of throwing.
 */
package in.co.zenvovo.util;

import in.co.zenvovo.entity.ELDTHBuyOperator;
import in.co.zenvovo.entity.ELDTHBuyPack;
import in.co.zenvovo.entity.ELImageSlider;
import in.co.zenvovo.entity.ELOffer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the server's answers, JSON arrays of objects, into entities.
 */
public class JSONParser {

    /**
     * PrintOrder is stored but not used to sort; the list keeps the order of the answer.
     */
    public static ArrayList<ELImageSlider> parseSlider(String response) throws JSONException {
        ArrayList<ELImageSlider> list = new ArrayList<>();
        JSONArray arr = new JSONArray(response);
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            ELImageSlider slider = new ELImageSlider();
            slider.setSliderImageID(obj.optString("SliderImageID"));
            slider.setSliderImageURL(obj.optString("SliderImageURL"));
            slider.setActive(obj.optBoolean("IsActive"));
            slider.setPrintOrder(obj.optInt("PrintOrder"));
            list.add(slider);
        }
        return list;
    }

    /**
     * Several JSON keys differ from the field names: "CouponID" becomes OfferId, "OfferImage"
     * becomes OfferUrl and "OfferLogo" becomes LogoUrl. Terms and DiscountValue stay null.
     */
    public static ArrayList<ELOffer> parseOfferList(String response) throws JSONException {
        ArrayList<ELOffer> list = new ArrayList<>();
        JSONArray arr = new JSONArray(response);
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            ELOffer offer = new ELOffer();
            offer.setOfferId(obj.optString("CouponID"));
            offer.setVendorID(obj.optString("VendorID"));
            offer.setValidity(obj.optString("Validity"));
            offer.setOfferUrl(obj.optString("OfferImage"));
            offer.setLogoUrl(obj.optString("OfferLogo"));
            offer.setDiscountText(obj.optString("DiscountText"));
            list.add(offer);
        }
        return list;
    }

    /**
     * Reuses ELOffer for the details answer but sets only the terms and discount fields, so IDs,
     * images and validity stay null.
     */
    public static ArrayList<ELOffer> parseOfferDetails(String response) throws JSONException {
        ArrayList<ELOffer> list = new ArrayList<>();
        JSONArray arr = new JSONArray(response);
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            ELOffer offer = new ELOffer();
            offer.setTerms(obj.optString("Terms"));
            offer.setDiscountText(obj.optString("DiscountText"));
            offer.setDiscountValue(obj.optString("DiscountValue"));
            list.add(offer);
        }
        return list;
    }

    /**
     * An OperatorID missing from the answer becomes "", so a later tap still encodes a non-null
     * ID.
     */
    public static ArrayList<ELDTHBuyOperator> parseDTHOperators(String response) throws JSONException {
        ArrayList<ELDTHBuyOperator> list = new ArrayList<>();
        JSONArray arr = new JSONArray(response);
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            ELDTHBuyOperator operator = new ELDTHBuyOperator();
            operator.setOperatorID(obj.optString("OperatorID"));
            operator.setOperatorName(obj.optString("OperatorName"));
            operator.setOperatorLogoUrl(obj.optString("OperatorLogoUrl"));
            list.add(operator);
        }
        return list;
    }

    /**
     * Pack rates and channel counts are kept as strings exactly as the server sent them, with no
     * numeric parsing.
     */
    public static ArrayList<ELDTHBuyPack> parseDTHPacks(String response) throws JSONException {
        ArrayList<ELDTHBuyPack> list = new ArrayList<>();
        JSONArray arr = new JSONArray(response);
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            ELDTHBuyPack pack = new ELDTHBuyPack();
            pack.setDTHPackName(obj.optString("DTHPackName"));
            pack.setDTHPackRate(obj.optString("DTHPackRate"));
            pack.setSDChannel(obj.optString("SDChannel"));
            pack.setHDChannel(obj.optString("HDChannel"));
            list.add(pack);
        }
        return list;
    }
}
