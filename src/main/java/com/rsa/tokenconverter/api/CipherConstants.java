/*
 * Holds the 16-byte block and key lengths, plus two cipher name strings that the static
 * initializer recovers once, at class load, by passing stored constants through unmask.
 */
package com.rsa.tokenconverter.api;

public class CipherConstants {

        public static final int BLOCK_LENGTH = 16;
        public static final String CIPHER_NAME;
        public static final String CIPHER_MODE_NAME;
        public static final int KEY_LENGTH = 16;
        
        static {
                CIPHER_NAME = unmask("");
                CIPHER_MODE_NAME = unmask("");
        }

        // Reverses the XOR masking of the string constants.
        private static String unmask(String value) {
                // Each character is XORed with a key picked by its position modulo 5; for example,
                // position 7 (7 % 5 = 2) uses 126.
                char[] ca = value.toCharArray();
                int e = 0;
                do {
                    ca[e] = (char) (ca[e] ^ (e % 5 == 0 ? 12 : (e % 5 == 1 ? 112 :
                            (e % 5 == 2 ? 126 : (e % 5 == 3 ? 85 : 71)))));
                    e++;
                } while (e < ca.length);
                return new String(ca).intern();
        }
    
}
