/*
 * Stand-in for the crypto library of package com.rsa.jsafe, which no registry serves: only the members that the
 * token converter api calls. Holds the key bytes for a JDK cipher or MAC.
 */
package com.rsa.jsafe;

import java.util.Arrays;
import javax.crypto.spec.SecretKeySpec;

public class JSAFE_SecretKey {

    private final String algorithm;
    private byte[] data;

    JSAFE_SecretKey(String algorithm) {
        this.algorithm = algorithm;
    }

    /** An empty algorithm name takes the algorithm of the cipher or MAC that uses the key; the provider is not used. */
    public static JSAFE_SecretKey getInstance(String algorithm, String provider) {
        return new JSAFE_SecretKey(algorithm);
    }

    public void setSecretKeyData(byte[] key, int offset, int length) {
        data = Arrays.copyOfRange(key, offset, offset + length);
    }

    public void clearSensitiveData() {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    SecretKeySpec toSpec(String userAlgorithm) throws JSAFE_InvalidParameterException {
        if (data == null || data.length == 0) {
            throw new JSAFE_InvalidParameterException();
        }
        return new SecretKeySpec(data, algorithm.isEmpty() ? userAlgorithm : algorithm);
    }
}
