/*
 * Keeps string and int settings in a private SharedPreferences file, with both keys and values
 * encrypted under AES. Each static helper builds a fresh instance. Its constructor creates three
 * ciphers and initialises them with a SHA-256 key derived from a passphrase and an IV cut from a
 * fixed string. Keys are ECB-encrypted and values CBC-encrypted, and each result is then Base64
 * encoded without line wraps. The static aliases all end in setValue or getValue. Checked security
 * and encoding failures are rethrown as the unchecked EncryptionException.
 */
package ir.lorritro.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedPrefs {
    public final Cipher encryptCipher;
    public final Cipher decryptCipher;
    public final Cipher ecbCipher;
    public final SharedPreferences prefs;
    /**
     * Set last in the constructor. While it is false, encodeKey would store keys unencrypted. A
     * constructor that fails throws, so every finished instance has it true.
     */
    public final boolean initialized;

    /**
     * Order matters here: the ciphers must exist before initCiphers runs, because createIv reads
     * the block size from encryptCipher.
     */
    public EncryptedPrefs(Context context) {
        try {
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            initCiphers("YOUR_PREFS_SECRET");
            // All entries share the file app_data, opened in private mode.
            prefs = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
            initialized = true;
        } catch (GeneralSecurityException e) {
            throw new EncryptionException(e);
        } catch (UnsupportedEncodingException e) {
            throw new EncryptionException(e);
        }
    }

    /**
     * A null value makes setValue remove the entry instead of storing it.
     */
    public static void clearValue(Context context, String key) {
        new EncryptedPrefs(context).setValue(key, null);
    }

    /**
     * doFinal processes the whole input and then resets the cipher to its initialised state, so
     * one instance can be reused for every call. Any failure, such as a padding error on corrupted
     * data, surfaces as EncryptionException.
     */
    public static byte[] doCipher(Cipher cipher, byte[] bytes) {
        try {
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new EncryptionException(e);
        }
    }

    /**
     * Falls back to def for a null context, a missing key, or any failure while decrypting or
     * parsing. For example, a stored value of "abc" throws NumberFormatException and yields def.
     */
    public static int getInt(Context context, String key, int def) {
        if (context != null) {
            try {
                String value = new EncryptedPrefs(context).getValue(key);
                if (value == null)
                    return def;
                else return Integer.valueOf(value);
            } catch (Exception e) {
                return def;
            }
        }
        return def;
    }

    /**
     * Only a null context or a missing key yields def. Decryption and Base64 errors are not caught
     * here and propagate to the caller.
     */
    public static String getString(Context context, String key, String def) {
        if (context != null) {
            String value = new EncryptedPrefs(context).getValue(key);
            if (value == null) {
                return def;
            } else {
                  return value;
            }
        }
        return def;
    }

    /**
     * Stores the decimal text, for example 42 as "42", which getInt parses back.
     */
    public static void putInt(Context context, String key, int value) {
        new EncryptedPrefs(context).setValue(key, String.valueOf(value));
    }

    public static void putString2(Context context, String key, String value) {
        new EncryptedPrefs(context).setValue(key, value);
    }

    // The names the callers use (the old ShareData API among them) for the helpers above.
    public static void putString(Context context, String key, String value) {
        putString2(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putString2(context, key, value);
    }

    public static void saveData(Context context, String key, String value) {
        putString2(context, key, value);
    }

    public static void putInt2(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void saveData(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void remove(Context context, String key) {
        clearValue(context, key);
    }

    public static String getData(Context context, String key, String def) {
        return getString(context, key, def);
    }

    public static int getData(Context context, String key, int def) {
        return getInt(context, key, def);
    }

    /**
     * Hashes the given string with SHA-256.
     */
    public final byte[] sha256(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // SHA-256 always yields 32 bytes, which createKey uses directly as a 256-bit AES key.
        MessageDigest digester = MessageDigest.getInstance("SHA-256");
        digester.reset();
        String product = str;
        return digester.digest(product.getBytes("UTF-8"));
    }

    /**
     * Reverses encryptString: Base64 decode, CBC decrypt with decryptCipher, then read the bytes
     * as UTF-8.
     */
    public final String decryptString(String str) {
        byte[] bytes;
        bytes = Base64.decode(str, Base64.NO_WRAP);
        byte[] res = doCipher(decryptCipher, bytes);
        try {
            return new String(res, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            throw new EncryptionException(e1);
        }
    }

    /**
     * Takes the cipher as an argument so one routine serves both values (encryptCipher) and keys
     * (ecbCipher).
     */
    public String encryptString(String str, Cipher cipher) {
        byte[] bytes;
        try {
            bytes = str.getBytes("UTF-8");
            bytes = doCipher(cipher, bytes);
        } catch (UnsupportedEncodingException e) {
            throw new EncryptionException(e);
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Builds an IV of one cipher block, 16 bytes for AES, from the first bytes of the fixed string
     * in the platform's default charset. The string must be at least one block long, or arraycopy
     * throws.
     */
    public IvParameterSpec createIv() {
        String initVector = "fldsjfodasjifudslfjdsaofshaufihadsf";

        byte[] iv = new byte[encryptCipher.getBlockSize()];
        System.arraycopy(initVector.getBytes(), 0, iv, 0, encryptCipher.getBlockSize());
        return new IvParameterSpec(iv);
    }

    /**
     * The 32-byte digest of the passphrase becomes the key material for all three ciphers.
     */
    public final SecretKeySpec createKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] keyBytes = sha256(password);
        return new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
    }

    /**
     * Key encryption uses no IV, so the same plain key always produces the same stored key. That
     * is what lets contains and getString find an entry again.
     */
    public final String encodeKey(String key) {
        return initialized ? encryptString(key, ecbCipher) : key;
    }

    /**
     * Returns null when no entry exists for the encoded key, so callers can tell absence apart
     * from an empty string.
     */
    public String getValue(String key) {
        if (prefs.contains(encodeKey(key))) {
            String encodedValue = prefs.getString(encodeKey(key), "");
            return decryptString(encodedValue);

        }
        return null;
    }

    /**
     * All three ciphers share one key. The two CBC ciphers share the IV, and the ECB cipher takes
     * none.
     */
    public final void initCiphers(String secretKey) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException {
        IvParameterSpec ivSpec = createIv();
        SecretKeySpec newKey = createKey(secretKey);
        encryptCipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
        decryptCipher.init(Cipher.DECRYPT_MODE, newKey, ivSpec);
        ecbCipher.init(Cipher.ENCRYPT_MODE, newKey);
    }

    /**
     * A null value deletes the entry. apply updates the in-memory preferences at once and writes
     * to disk in the background.
     */
    public void setValue(String key, String value) {
        if (value == null)
            prefs.edit().remove(encodeKey(key)).apply();
        else
            storeEncrypted(encodeKey(key), value);
    }

    /**
     * The key must already be encoded by encodeKey; only the value is encrypted here.
     */
    public final void storeEncrypted(String key, String value) {
        String encVal = encryptString(value, encryptCipher);
        prefs.edit().putString(key, encVal).apply();
    }

    /**
     * Unchecked, so the static helpers need no throws clauses; the cause keeps the original
     * exception.
     */
    public static class EncryptionException extends RuntimeException {
        public EncryptionException(Throwable e) {
            super(e);
        }
    }
}
