/*
 * Keeps one 16-byte seed for the object's life, so transform and reverse round-trip only when both
 * use the same key. CipherHelper failures are mapped to com.rsa exceptions: bad input becomes
 * DataException, and a checksum failure becomes CipherException when encrypting or
 * EncodingException when decrypting.
 */
package com.rsa.tokenconverter.api;

import com.rsa.CipherException;
import com.rsa.DataException;

/**
 * Encrypts and decrypts token data with CipherHelper under a caller's key,
 * using the seed as the IV.
 */
public class SeedingCipher {

    private final byte[] seed;

    /**
     * Takes 16 random bytes as the seed.
     */
    public SeedingCipher(final TokenBootstrap bootstrap, final Options options) throws DataException {
        // The bootstrap and options are not read; a failing random source becomes DataException.
        try {
            this.seed = RandomGenerator.generateRandom(16);
        } catch (ConverterException ex) {
            throw new DataException();
        }
    }

    public SeedingCipher(final TokenBootstrap bootstrap, final Options options, final byte[] seed) {
        // Keeps the caller's array itself, so a later change to it changes the IV of later calls.
        this.seed = seed;
    }

    public byte[] transform(final byte[] data, final byte[] key) throws CipherException, DataException {
        try {
            return new CipherHelper().encrypt(data, seed, key);
        } catch (InvalidInputException ex) {
            throw new DataException();
        } catch (ChecksumException ex) {
            throw new CipherException();
        }
    }

    public byte[] reverse(final byte[] data, final byte[] key) throws com.rsa.EncodingException, DataException {
        try {
            return new CipherHelper().decrypt(data, seed, key);
        } catch (InvalidInputException ex) {
            throw new DataException();
        } catch (ChecksumException ex) {
            throw new com.rsa.EncodingException();
        }
    }
}
