/*
 * Encrypts and decrypts strings with one shared key and IV. The output is Base64 text.
 */
package in.co.zenvovo.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) with a 16-character key and IV; the cipher text is Base64.
 * Returns null when the text can't be encrypted or decrypted.
 */
public class CipherUtils {

    public static String encrypt(String key, String iv, String text) {
        try {
            // The text is encrypted as UTF-8 bytes. NO_WRAP gives a single line without line
            // breaks, which the DEFAULT decode below still reads.
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String key, String iv, String text) {
        try {
            // Any failure returns null, including a null text, bad Base64, or a wrong key or
            // padding.
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A fresh Cipher is made on each call, so separate calls share no cipher state. The key and IV
     * are taken as UTF-8 bytes: 16 ASCII characters give a 16-byte AES-128 key and the 16-byte IV
     * that CBC requires. Other lengths make init throw.
     */
    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
