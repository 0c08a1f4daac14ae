package in.co.zenvovo.util;

public class Constants {
    public static final int REQUEST_READ_PHONE_STATE = 101;
    public static final int REQUEST_FINE_LOCATION = 102;

    /**
     * The one key and IV that the stored password is encrypted with.
     */
    public static final String CIPHER_KEY = "KEY_PLACEHOLDER_";
    public static final String CIPHER_IV = "IV_PLACEHOLDER__";

    /**
     * Intent action of the FingPay app's AEPS screen.
     */
    public static final String FINGPAY_ACTION = "com.fingpay.aeps.TRANSACTION";
}
