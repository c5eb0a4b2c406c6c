/*
 * Stand-in for the crypto library of package com.rsa.jsafe, which no registry serves: only the members that the
 * token converter api calls. Hands the work on to java.security.SecureRandom.
 */
package com.rsa.jsafe;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class JSAFE_SecureRandom {

    private final SecureRandom random;

    private JSAFE_SecureRandom(SecureRandom random) {
        this.random = random;
    }

    /** An empty name is the JDK's default SecureRandom; the provider is not used. */
    public static JSAFE_SecureRandom getInstance(String algorithm, String provider) throws NoSuchAlgorithmException {
        return new JSAFE_SecureRandom(algorithm.isEmpty() ? new SecureRandom() : SecureRandom.getInstance(algorithm));
    }

    public void nextBytes(byte[] bytes) {
        random.nextBytes(bytes);
    }

    /** The JDK's generator offers no way to clear its state. */
    public void clearSensitiveData() {
    }
}
