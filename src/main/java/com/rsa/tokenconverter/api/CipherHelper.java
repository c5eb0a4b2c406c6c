/*
 * Encrypts and decrypts byte arrays with a JSAFE symmetric cipher. Each call builds a fresh secret
 * key object from the raw key bytes and a fresh cipher with the given IV, runs init, update and
 * final, then copies the written part of a work buffer into the result. The cipher name and
 * provider are fixed per instance, while the key algorithm is a class-wide constant. JSAFE
 * parameter errors become InvalidInputException and any other failure becomes ChecksumException;
 * on success and failure alike, the key, the cipher and the work buffer are cleared before the
 * method returns.
 */
package com.rsa.tokenconverter.api;

import com.rsa.ProtectedB;
import com.rsa.jsafe.JSAFE_InvalidParameterException;
import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.jsafe.JSAFE_SymmetricCipher;

public class CipherHelper
{
    /**
     * Shared by all instances; the two-argument constructor changes the cipher and provider but
     * not this key algorithm.
     */
    private static final String KEY_ALGORITHM;
    private static final String DEFAULT_CIPHER;
    private static final String DEFAULT_PROVIDER;
    
    /**
     * Uses the class defaults, which the static initializer has already set by the time any
     * instance is created.
     */
    public CipherHelper() {
        super();
        this.cipherName = CipherHelper.DEFAULT_CIPHER;
        this.provider = CipherHelper.DEFAULT_PROVIDER;
    }
    
    public CipherHelper(final String cipherName, final String provider) {
        super();
        this.cipherName = cipherName;
        this.provider = provider;
    }
    
    /**
     * Null message, IV or key is rejected before any JSAFE object is created, so nothing needs
     * clearing on that path.
     */
    public final byte[] encrypt(final byte[] message, final byte[] iv, final byte[] key) throws InvalidInputException, ChecksumException {
        if (message == null || iv == null || key == null) {
            throw new InvalidInputException();
        }
        JSAFE_SecretKey secretKey = null;
        JSAFE_SymmetricCipher cipher = null;
        byte[] buffer = null;
        byte[] out;
        try {
            secretKey = JSAFE_SecretKey.getInstance(CipherHelper.KEY_ALGORITHM, this.provider);
            secretKey.setSecretKeyData(key, 0, key.length);
            cipher = JSAFE_SymmetricCipher.getInstance(this.cipherName, this.provider);
            cipher.setIV(iv, 0, iv.length);
            cipher.encryptInit(secretKey);
            // Sized by the cipher rather than by message.length because encryption can produce
            // more bytes than it is given.
            buffer = new byte[cipher.getOutputBufferSize(message.length)];
            final int len = cipher.encryptUpdate(message, 0, message.length, buffer, 0);
            // encryptFinal writes at offset len, after the update output, so the total is the sum;
            // for example, 32 update bytes plus 16 final bytes gives len2 = 48.
            final int len2 = len + cipher.encryptFinal(buffer, len);
            out = new byte[len2];
            // Only the len2 written bytes are copied out, leaving the larger work buffer to be
            // wiped.
            System.arraycopy(buffer, 0, out, 0, out.length);
        }
        catch (JSAFE_InvalidParameterException ex) {
            throw new InvalidInputException();
        }
        catch (Exception ex2) {
            // Catches every other failure, including a lookup failure for the key algorithm or
            // cipher name, and reports it as a checksum failure.
            throw new ChecksumException();
        }
        finally {
            if (secretKey != null) {
                secretKey.clearSensitiveData();
                secretKey = null;
            }
            if (cipher != null) {
                cipher.clearSensitiveData();
                cipher = null;
            }
            if (buffer != null) {
                try {
                    ProtectedB.wipe(buffer);
                }
                catch (Exception ex3) {}
                buffer = null;
            }
        }
        return out;
    }
    
    public final byte[] decrypt(final byte[] message, final byte[] iv, final byte[] key) throws InvalidInputException, ChecksumException {
        if (message == null || iv == null || key == null) {
            throw new InvalidInputException();
        }
        JSAFE_SecretKey secretKey = null;
        JSAFE_SymmetricCipher cipher = null;
        byte[] buffer = null;
        byte[] out;
        try {
            secretKey = JSAFE_SecretKey.getInstance(CipherHelper.KEY_ALGORITHM, this.provider);
            secretKey.setSecretKeyData(key, 0, key.length);
            cipher = JSAFE_SymmetricCipher.getInstance(this.cipherName, this.provider);
            cipher.setIV(iv, 0, iv.length);
            // Sized to the ciphertext length, so decryptUpdate and decryptFinal together must fit
            // within message.length bytes.
            buffer = new byte[message.length];
            cipher.decryptInit(secretKey);
            final int len = cipher.decryptUpdate(message, 0, message.length, buffer, 0);
            // len2 can be shorter than the ciphertext, so the result is copied to an exact-length
            // array instead of returning the buffer.
            final int len2 = len + cipher.decryptFinal(buffer, len);
            out = new byte[len2];
            System.arraycopy(buffer, 0, out, 0, out.length);
        }
        catch (JSAFE_InvalidParameterException ex) {
            throw new InvalidInputException();
        }
        catch (Exception ex2) {
            throw new ChecksumException();
        }
        finally {
            if (secretKey != null) {
                secretKey.clearSensitiveData();
                secretKey = null;
            }
            if (cipher != null) {
                cipher.clearSensitiveData();
                cipher = null;
            }
            if (buffer != null) {
                try {
                    ProtectedB.wipe(buffer);
                }
                catch (Exception ex3) {}
                buffer = null;
            }
        }
        return out;
    }
    
    // Reverses the XOR masking applied to the string constants.
    private static String decode(final String value) {
        // The mask repeats every five characters by position; for example, index 7 gives 7 % 5 = 2
        // and uses 40.
        final char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 3;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 113;
                    break;
                default:
                    mask = 121;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning returns the pooled instance, so equal results share one String object.
        return new String(chars).intern();
    }
    
    static {
        // Runs once when the class loads, before either constructor can read the defaults.
        DEFAULT_CIPHER = decode("");
        KEY_ALGORITHM = decode("");
        DEFAULT_PROVIDER = decode("");
    }
    
    /**
     * Set once per instance and passed to both getInstance calls in encrypt and decrypt.
     */
    private final String cipherName;
    private final String provider;
}
