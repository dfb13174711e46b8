/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the class's static
 * key and IV strings, and also offers an MD5 hex digest helper. Both encrypt and decrypt go
 * through crypt. crypt copies the key and IV text into fixed 32- and 16-byte arrays, initializes
 * the instance's single Cipher, and Base64-encodes or decodes the payload. Each instance has its
 * own Cipher and byte arrays, which every call reuses and overwrites.
 */
package ir.lorritro.quiz.tools;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionTool {

    public enum EncryptMode {
        ENCRYPT, DECRYPT;
    }

    /**
     * Static and shared by every instance; encrypt and decrypt always pass this and iv to crypt.
     */
    public static String secretKey = "YOUR_SECRET_KEY";
    public static String iv = "646cf23a5ee147e";
    public Cipher cipher;

    /**
     * Always 32 bytes, so every AES key built from it is 256-bit; bytes past the copied key length
     * keep whatever an earlier call left there.
     */
    public byte[] keyBytes = new byte[32];
    public byte[] ivBytes = new byte[16];

    public EncryptionTool() throws NoSuchAlgorithmException, NoSuchPaddingException {
        this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    /**
     * Returns the lowercase hex MD5 of s, or "" if MD5 is unavailable; s is encoded with the
     * platform default charset.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // The mask turns a signed byte such as -1 into 255 before hex conversion, so the
                // result is "ff" and not "ffffffff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Pads single digits, e.g. byte 0x0A gives "a", which becomes "0a", so every
                // digest is 32 characters long.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String decrypt(String input)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        // Expects Base64 text in the form that encrypt produces.
        return crypt(input, secretKey, EncryptMode.DECRYPT, iv);
    }

    public String encrypt(String input)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        // Leading and trailing whitespace is trimmed before encryption, so it is not restored
        // after decryption.
        return crypt(input.trim(), secretKey, EncryptMode.ENCRYPT, iv);
    }

    public final String crypt(String input, String key, EncryptMode encryptMode, String iv)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        // copy at most as many bytes as the key array holds
        int len = key.getBytes("UTF-8").length;
        // Keys longer than 32 UTF-8 bytes are cut to 32, and shorter keys fill only the front of
        // keyBytes.
        if (key.getBytes("UTF-8").length > keyBytes.length)
            len = keyBytes.length;

        // copy at most as many bytes as the iv array holds
        int ivlen = iv.getBytes("UTF-8").length;
        // The IV is likewise cut to 16 bytes, the AES block size.
        if (iv.getBytes("UTF-8").length > ivBytes.length)
            ivlen = ivBytes.length;

        System.arraycopy(key.getBytes("UTF-8"), 0, keyBytes, 0, len);
        System.arraycopy(iv.getBytes("UTF-8"), 0, ivBytes, 0, ivlen);

        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

        String p = "";

        if (encryptMode.equals(EncryptMode.ENCRYPT)) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] results = cipher.doFinal(input.getBytes("UTF-8"));
            // Flag 0 is Base64.DEFAULT, which wraps long output into lines and ends it with a
            // newline.
            p = Base64.encodeToString(results, 0);
        }

        if (encryptMode.equals(EncryptMode.DECRYPT)) {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] decodedValue = Base64.decode(input.getBytes(), 0);
            // A wrong key or IV, or altered input, usually fails here with BadPaddingException.
            byte[] decryptedVal = cipher.doFinal(decodedValue);
            p = new String(decryptedVal);
        }
        return p;
    }
}
