/*
 * Holds numeric sizes, offsets and limits plus one decoded string key. Most fields are public,
 * non-final statics, so an assignment anywhere is seen by every reader. QrEncoder.toDigitBytes
 * reads bitsPerDigit.
 */
package com.rsa.tokenconverter.api;

class QrConstants {

    public static final int MIN_SIZE = 5;
    public static final int MAX_SIZE = 15;

    public static int frameCount  = 0;
    public static int modeOne     = 1;
    public static int zeroCount   = 0;
    public static int pixelBase   = 128;
    /**
     * Each color, phase, offset and limitA value is pixelBase plus a fixed step, computed once at
     * class load. Reassigning pixelBase later does not move them.
     */
    public static int colorLight  = (pixelBase + 2); // 130
    public static int colorDark   = (pixelBase + 3); // 131
    public static int phaseOne    = (pixelBase + 4); // 132
    public static int phaseTwo    = (pixelBase + 5); // 133
    public static int phaseThree  = (pixelBase + 6); // 134
    public static int phaseFour   = (pixelBase + 7); // 135
    public static int offsetA     = (pixelBase + 10); // 138
    public static int offsetB     = (pixelBase + 11); // 139
    public static int offsetC     = (pixelBase + 14); // 142
    public static int offsetD     = (pixelBase + 16); // 144
    public static int offsetE     = (pixelBase + 31); // 159
    public static int limitA       = (pixelBase + 46); // 174
    public static int limitB       = 12;
    public static int limitC      = 14;
    public static int limitD        = 15;
    public static int limitE       = 15;
    public static int limitF       = 15;
    public static int limitG      = 40;
    public static int limitH       = 81;
    public static int limitI  = 16;
    public static int limitJ  = 128;

    // number of bits per encoded digit
    public static int bitsPerDigit   = 3;
    /**
     * Computed at class load as 15 / 3 = 5; reassigning limitF or bitsPerDigit afterwards leaves
     * it at 5.
     */
    public static int quotient     = limitF / bitsPerDigit;

    public static final int BLOCK_SIZE = 16;

    public static int codeMax = 81;

    static final int CONST_C = 30;
    static final int CONST_D = 60;
    static final int CONST_E = 90;

    /**
     * Filled and interned by the static block below before any code can read it.
     */
    static final String lookupKey;

    static {
        // decode the obfuscated string constant
        char[] raw = "".toCharArray();
        char[] decoded = new char[raw.length];
        // Each char is XORed with a key that cycles through five values by index modulo 5, and the
        // joined result is interned.
        for (int i = 0; i < raw.length; i++) {
            int key = switch (i % 5) {
                case 0 -> 90;
                case 1 -> 85;
                case 2 -> 77;
                case 3 -> 37;
                default -> 17;
            };
            decoded[i] = (char) (raw[i] ^ key);
        }
        lookupKey = new String(decoded).intern();
    }
}
