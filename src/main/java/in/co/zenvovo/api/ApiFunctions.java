/*
 * Holds the app's server endpoint URLs as static string constants, each built once at class load
 * by joining a base address to a page path and query string. There are two bases. SERVER_URL
 * serves pages picked by a flag parameter plus CompanyCode=ZenvoVo, and VKV_SERVER_URL serves the
 * /Services pages, which carry no query. Both bases are read from a JVM system property with a
 * fallback address, so the endpoints can be moved without editing this class.
 */
package in.co.zenvovo.api;

public class ApiFunctions {

    /**
     * Read once during class initialization. Setting the system property after this class has
     * loaded changes no URL below, because every constant has already been joined.
     */
    private static final String SERVER_URL = System.getProperty("zenvovo.server.url", "https://service-api.example/");
    private static final String VKV_SERVER_URL = System.getProperty("zenvovo.server.url", "https://agency-portal.example/");
    /* ----------------------------- VKV --------------------------- */
    public static final String VKV_UPDATE_BALANCE_URL = VKV_SERVER_URL + "/Services/AgencyDetails.aspx";
    public static final String VKV_LOGIN_URL = VKV_SERVER_URL + "/Services/RCHAuthorise.aspx";
    /**
     * Built on SERVER_URL, not VKV_SERVER_URL, so it follows the first base even though it sits
     * with the VKV constants.
     */
    public static final String VKV_ADD_GIFTCARD_URL = SERVER_URL + "giftcard.aspx?CreategiftCard=1&CompanyCode=ZenvoVo";

    public static final String GET_TRANSACTION_HISTORY_URL = SERVER_URL + "recharge.aspx?TranHistory=1&CompanyCode=ZenvoVo";

    public static final String IDENTIFY_OPERATOR = SERVER_URL + "recharge.aspx?IdentifyOpertor=1&CompanyCode=ZenvoVo";
    public static final String FILL_OPERATOR_URL = SERVER_URL + "recharge.aspx?OperatorList=1&CompanyCode=ZenvoVo";
    public static final String GetDTHOperators_URL = SERVER_URL + "DTHBuy.aspx?GetOperators=1&CompanyCode=ZenvoVo";
    public static final String GetDTHPacks_URL = SERVER_URL + "DTHBuy.aspx?GetPacks=1&CompanyCode=ZenvoVo";

    public static final String MOBILE_RECHARGE_URL = VKV_SERVER_URL + "/Services/RCHRecharge.aspx";
    public static final String TRANSACTION_STATUS_URL = VKV_SERVER_URL + "/Services/RCHStatus.aspx";

    public static final String NOTIFICATION_URL = SERVER_URL + "default.aspx?GetNotifications=1&CompanyCode=ZenvoVo";
    /**
     * Unlike the other constants here, GetVersionURL and SaveLocationURL are not final, so code
     * elsewhere can replace them at runtime.
     */
    public static String GetVersionURL = SERVER_URL + "default.aspx?GetVersion=1&CompanyCode=ZenvoVo";
    public static final String GET_MONEYTRANSFER_URL=SERVER_URL+ "MoneyTransfer.aspx?LoginURL=1&CompanyCode=ZenvoVo";

    public static final String FingPayURL = SERVER_URL + "aeps.aspx?FingPay=1&CompanyCode=ZenvoVo";
    /**
     * Carries only the CompanyCode parameter, with no flag parameter picking an action.
     */
    public static final String PaisaNikalURL = SERVER_URL + "aeps.aspx?CompanyCode=ZenvoVo";
    public static final String GetLatLngURL = SERVER_URL + "aeps.aspx?GetlatLang=1&CompanyCode=ZenvoVo";
    public static String SaveLocationURL = SERVER_URL + "default.aspx?Location=1&CompanyCode=ZenvoVo";
    public static final String UpdateGCMURL = SERVER_URL + "default.aspx?GCM=1&CompanyCode=ZenvoVo";


    public static final String BookDTHService_URL = SERVER_URL + "DTHBuy.aspx?GetDTHCommision=1&CompanyCode=ZenvoVo";
    public static final String GET_DTHBUY_TRANSACTION_HISTORY_URL = SERVER_URL + "DTHBuy.aspx?TranHistory=1&CompanyCode=ZenvoVo";

    /* ----------------------------- For Gift --------------------------- */
    public static final String GET_GIFTCARD_INSTRUCTIONS = SERVER_URL + "giftcard.aspx?GetInstructions=1&CompanyCode=ZenvoVo";

    public static final String SLIDER = SERVER_URL + "default.aspx?Slider=1&CompanyCode=ZenvoVo";


    /* ----------------------------- For Offer --------------------------- */

    public static final String MyGiftCard_URL =SERVER_URL + "GiftCard.aspx?MyCoupons=1&CompanyCode=ZenvoVo";
    public static final String OFFERS_URL = SERVER_URL + "GiftCard.aspx?Offers=1&CompanyCode=ZenvoVo";
    public static final String OFFER_DETAILS_URL = SERVER_URL + "GiftCard.aspx?OfferDetails=1&CompanyCode=ZenvoVo";
    public static final String OFFER_DENOMINATIONS_URL = SERVER_URL + "GiftCard.aspx?OfferDenominations=1&CompanyCode=ZenvoVo";
}
