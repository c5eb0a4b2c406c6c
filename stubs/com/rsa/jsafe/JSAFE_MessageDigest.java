/*
 * Stand-in for the crypto library of package com.rsa.jsafe, which no registry serves: only the members that the
 * token converter api calls. Hands the work on to java.security.MessageDigest.
 */
package com.rsa.jsafe;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JSAFE_MessageDigest {

    private final MessageDigest digest;

    private JSAFE_MessageDigest(MessageDigest digest) {
        this.digest = digest;
    }

    /** An empty name is SHA-256; the provider is not used. */
    public static JSAFE_MessageDigest getInstance(String algorithm, String provider) throws NoSuchAlgorithmException {
        return new JSAFE_MessageDigest(MessageDigest.getInstance(algorithm.isEmpty() ? "SHA-256" : algorithm));
    }

    public void digestInit() {
        digest.reset();
    }

    public void digestUpdate(byte[] data, int offset, int length) {
        digest.update(data, offset, length);
    }

    public byte[] digestFinal() {
        return digest.digest();
    }

    public void clearSensitiveData() {
        digest.reset();
    }
}
