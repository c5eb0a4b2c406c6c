/*
 * Stand-in for the crypto library of package com.rsa.jsafe, which no registry serves: only the members that the
 * token converter api calls. Hands the work on to javax.crypto.Mac.
 */
package com.rsa.jsafe;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import javax.crypto.Mac;

public class JSAFE_MAC {

    private final Mac mac;

    private JSAFE_MAC(Mac mac) {
        this.mac = mac;
    }

    /** An empty name is HmacSHA256; the provider is not used. */
    public static JSAFE_MAC getInstance(String algorithm, String provider) throws NoSuchAlgorithmException {
        return new JSAFE_MAC(Mac.getInstance(algorithm.isEmpty() ? "HmacSHA256" : algorithm));
    }

    /** A key whose algorithm is this MAC's. */
    public JSAFE_SecretKey getBlankKey() {
        return new JSAFE_SecretKey(mac.getAlgorithm());
    }

    public int getMACSize() {
        return mac.getMacLength();
    }

    public void macInit(JSAFE_SecretKey key, SecureRandom random) throws JSAFE_InvalidParameterException {
        try {
            mac.init(key.toSpec(mac.getAlgorithm()));
        } catch (GeneralSecurityException ex) {
            throw new JSAFE_InvalidParameterException();
        }
    }

    public void macUpdate(byte[] data, int offset, int length) {
        mac.update(data, offset, length);
    }

    public void macFinal(byte[] out, int offset) throws GeneralSecurityException {
        mac.doFinal(out, offset);
    }

    public void clearSensitiveData() {
        mac.reset();
    }
}
