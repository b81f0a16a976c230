package com.sylarix.androidframe.common.text.encode;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加解密（DES/ECB/PKCS5Padding，密文为 Base64）
 */
public class DESUtils {

    /**
     * mode 0 encrypts text to Base64, mode 1 decrypts Base64 text. The key is the first 8 UTF-8
     * bytes of key, padded with zero bytes. Returns "" when the text cannot be handled.
     */
    public static String getDES(String key, String text, int mode) {
        if (key == null || text == null) {
            return "";
        }
        try {
            byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 8);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            if (mode == 0) {
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DES"));
                return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
            }
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "DES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
