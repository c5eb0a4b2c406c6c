/*
 * Adapts a SeedingCipher to the Channel interface. Both constructors build the delegate, one with
 * an explicit seed, and transform and reverse pass straight through to it. The read methods return
 * null, and update fills a caller's buffer with fresh seed bytes.
 */
package com.rsa.tokenconverter.api;

import java.security.SecureRandom;
import java.util.Vector;

public class SeedingTokenCipher implements com.rsa.Channel {
    private SeedingCipher delegate;

    public SeedingTokenCipher(TokenBootstrap bootstrap, Options opts)
            throws com.rsa.DataException {
        this.delegate = new SeedingCipher(bootstrap, opts);
    }

    public SeedingTokenCipher(TokenBootstrap bootstrap, Options opts, byte[] seed)
            throws com.rsa.DataException {
        this.delegate = new SeedingCipher(bootstrap, opts, seed);
    }

    @Override
    public byte[] transform(byte[] data, byte[] key) throws com.rsa.CipherException, com.rsa.DataException {
        return delegate.transform(data, key);
    }

    @Override
    public byte[] reverse(byte[] data, byte[] key) throws com.rsa.EncodingException, com.rsa.DataException {
        return delegate.reverse(data, key);
    }

    @Override
    public byte[] read() throws com.rsa.AccessException {
        return null;
    }

    @Override
    public Vector<byte[]> readAll() throws com.rsa.AccessException {
        return null;
    }

    private byte[] resolveName(String name) {
        return null;
    }

    /** Overwrites the supplied buffer with seed bytes from a new SecureRandom;
     *  a null or empty buffer is left as it is.
     */
    @Override
    public void update(byte[] b) throws com.rsa.CipherException {
        // Returning early skips creating a SecureRandom when there is nothing to fill.
        if (b == null || b.length == 0) return;
        // generateSeed returns exactly b.length bytes, so the copy fills the caller's array in
        // place.
        byte[] seed = new SecureRandom().generateSeed(b.length);
        System.arraycopy(seed, 0, b, 0, b.length);
    }
}
