/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 text, using PKCS#1 v1.5
 * padding, and returns Base64 ciphertext, or null if any step throws.
 */
package com.talvedor.bookmystyles.Utilities;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtility {
  public static String encrypt(String data, String publicKeyString) {
    try {
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");

      X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(publicKeyString, Base64.DEFAULT));

      PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);

      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

      cipher.init(Cipher.ENCRYPT_MODE, publicKey);

      // PKCS#1 v1.5 caps the input at the key's byte size minus 11, e.g. 245 bytes for a 2048-bit
      // key. Longer data throws and ends in null.
      byte[] encryptedData = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));

      return Base64.encodeToString(encryptedData, Base64.DEFAULT);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }
}
