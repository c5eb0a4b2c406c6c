/*
 * Stand-in for the crypto library of package com.rsa.jsafe, which no registry serves: only the members that the
 * token converter api calls. Encodes base64 with java.util.Base64.
 */
package com.rsa.jsafe;

import java.io.ByteArrayOutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class JSAFE_Recode {

    private ByteArrayOutputStream pending;

    /** The empty name is base64, the only recoding here; the provider is not used. */
    public static JSAFE_Recode getInstance(String algorithm, String provider) throws NoSuchAlgorithmException {
        if (!algorithm.isEmpty()) {
            throw new NoSuchAlgorithmException(algorithm);
        }
        return new JSAFE_Recode();
    }

    public void encodeInit() {
        pending = new ByteArrayOutputStream();
    }

    public int getOutputBufferSize(int inputLength) {
        return 4 * ((inputLength + 2) / 3);
    }

    /** Collects the input; encodeFinal writes it all. */
    public int encodeUpdate(byte[] in, int inOffset, int length, byte[] out, int outOffset) {
        pending.write(in, inOffset, length);
        return 0;
    }

    public int encodeFinal(byte[] out, int outOffset) {
        byte[] encoded = Base64.getEncoder().encode(pending.toByteArray());
        System.arraycopy(encoded, 0, out, outOffset, encoded.length);
        return encoded.length;
    }
}
