/*
 * Adapts a JCA AES cipher to the com.rsa Cipher interface. An init method must run first:
 * initWithIv checks the key and IV lengths, builds the transformation from the mode and padding
 * names, and keys the JCA object in the current direction, and the other two init methods go
 * through it. encrypt then runs one doFinal over the whole input in that direction and maps JCA
 * failures to DataException or CipherException.
 */
package com.rsa.tokenconverter.api;

import com.rsa.Cipher;
import com.rsa.CipherException;
import com.rsa.CipherMode;
import com.rsa.DataException;
import com.rsa.Padding;

import java.security.GeneralSecurityException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES cipher of CipherProvider, set up in the mode and padding it is given.
 */
public class AesCipherImpl implements Cipher {

    private javax.crypto.Cipher aes;
    /**
     * Starts as encrypt; only initDecryptWithIv changes it and nothing sets it back, so later init
     * calls on the same object also decrypt.
     */
    private int direction = javax.crypto.Cipher.ENCRYPT_MODE;

    public void init(final byte[] key, final CipherMode mode, final Padding padding)
            throws DataException, CipherException {
        initWithIv(key, mode, padding, null);
    }

    /**
     * Sets the cipher up as initWithIv does, but so that encrypt decrypts its data.
     */
    public void initDecryptWithIv(final byte[] key, final CipherMode mode, final Padding padding, final byte[] iv)
            throws DataException, CipherException {
        direction = javax.crypto.Cipher.DECRYPT_MODE;
        initWithIv(key, mode, padding, iv);
    }

    public void initWithIv(final byte[] key, final CipherMode mode, final Padding padding, final byte[] iv)
            throws DataException, CipherException {
        // A null IV is allowed and means no IV parameter; a non-null IV must be exactly one block
        // long.
        if (key == null || key.length != CipherConstants.KEY_LENGTH
                || (iv != null && iv.length != CipherConstants.BLOCK_LENGTH)) {
            throw new DataException();
        }
        try {
            // For example, CBC with NoPadding gives "AES/CBC/NoPadding"; a combination the
            // provider lacks fails here and becomes CipherException.
            aes = javax.crypto.Cipher.getInstance("AES/" + mode.name() + "/" + padding.name());
            final SecretKeySpec spec = new SecretKeySpec(key, "AES");
            if (iv == null) {
                aes.init(direction, spec);
            } else {
                aes.init(direction, spec, new IvParameterSpec(iv));
            }
        } catch (GeneralSecurityException ex) {
            throw new CipherException();
        }
    }

    @Override
    public byte[] encrypt(final byte[] data) throws CipherException, DataException {
        if (aes == null) {
            throw new CipherException();
        }
        try {
            return aes.doFinal(data);
        } catch (IllegalBlockSizeException ex) {
            // In ECB or CBC with NoPadding, input that isn't a multiple of 16 bytes fails this
            // way, e.g. 20 bytes, while 32 bytes pass.
            throw new DataException();
        } catch (GeneralSecurityException ex) {
            throw new CipherException();
        }
    }
}
