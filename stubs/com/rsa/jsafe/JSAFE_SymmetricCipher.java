/*
 * Stand-in for the crypto library of package com.rsa.jsafe, which no registry serves: only the members that the
 * token converter api calls. Hands the work on to javax.crypto.Cipher.
 */
package com.rsa.jsafe;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class JSAFE_SymmetricCipher {

    private final Cipher cipher;
    private byte[] iv;

    private JSAFE_SymmetricCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    /** An empty name is AES/CBC/PKCS5Padding; the provider is not used. */
    public static JSAFE_SymmetricCipher getInstance(String transformation, String provider)
            throws GeneralSecurityException {
        return new JSAFE_SymmetricCipher(
                Cipher.getInstance(transformation.isEmpty() ? "AES/CBC/PKCS5Padding" : transformation));
    }

    public void setIV(byte[] data, int offset, int length) throws JSAFE_InvalidParameterException {
        if (length != cipher.getBlockSize()) {
            throw new JSAFE_InvalidParameterException();
        }
        iv = Arrays.copyOfRange(data, offset, offset + length);
    }

    public void encryptInit(JSAFE_SecretKey key) throws JSAFE_InvalidParameterException {
        init(Cipher.ENCRYPT_MODE, key);
    }

    public void decryptInit(JSAFE_SecretKey key) throws JSAFE_InvalidParameterException {
        init(Cipher.DECRYPT_MODE, key);
    }

    private void init(int mode, JSAFE_SecretKey key) throws JSAFE_InvalidParameterException {
        try {
            cipher.init(mode, key.toSpec(cipher.getAlgorithm().split("/")[0]),
                    iv == null ? null : new IvParameterSpec(iv));
        } catch (GeneralSecurityException ex) {
            throw new JSAFE_InvalidParameterException();
        }
    }

    public int getOutputBufferSize(int inputLength) {
        return cipher.getOutputSize(inputLength);
    }

    public int encryptUpdate(byte[] in, int inOffset, int length, byte[] out, int outOffset)
            throws GeneralSecurityException {
        return cipher.update(in, inOffset, length, out, outOffset);
    }

    public int encryptFinal(byte[] out, int outOffset) throws GeneralSecurityException {
        return cipher.doFinal(out, outOffset);
    }

    public int decryptUpdate(byte[] in, int inOffset, int length, byte[] out, int outOffset)
            throws GeneralSecurityException {
        return cipher.update(in, inOffset, length, out, outOffset);
    }

    public int decryptFinal(byte[] out, int outOffset) throws GeneralSecurityException {
        return cipher.doFinal(out, outOffset);
    }

    public void clearSensitiveData() {
        if (iv != null) {
            Arrays.fill(iv, (byte) 0);
        }
    }
}
