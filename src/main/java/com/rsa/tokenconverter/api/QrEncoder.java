/*
 * Base for encoders that turn bytes into a prefixed string, plus two static helpers. saveQrImage
 * checks the content and target path, appends a default suffix when the path holds neither marker,
 * then hands rendering to QrRenderer with a fixed size, error level and colors. toDigitBytes packs
 * a bit array into digit characters, three bits per digit. The static block fills the suffix,
 * markers and rendering settings before either helper can run.
 */
package com.rsa.tokenconverter.api;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.Color;
import java.io.File;
import java.io.UnsupportedEncodingException;

abstract class QrEncoder {

    /**
     * Subclasses map bytes to text; the declared exception lets them report an unknown charset.
     */
    public abstract String encode(byte[] data) throws UnsupportedEncodingException;

    /**
     * Set through the subclass setters and put in front of each encoded string.
     */
    protected String prefix;
    private static final ErrorCorrectionLevel errorLevel;
    private static final Color backgroundColor;
    private static final Color foregroundColor;
    private static final int imageSize = 300;
    private static final String defaultSuffix;
    private static final String primaryMarker;
    private static final String secondaryMarker;

    public static void saveQrImage(final String content, final String filePath)
            throws com.rsa.tokenconverter.api.exceptions.ConversionException,
                   com.rsa.tokenconverter.api.exceptions.NotFoundException,
                   com.rsa.tokenconverter.api.exceptions.DuplicateException,
                   com.rsa.tokenconverter.api.exceptions.TokenException {

        // Content must be non-null, non-empty and at most MAX_INPUT_LENGTH chars. Null or empty
        // content falls through to the TokenException at the end.
        if (null != content) {

            if (content.length() != 0) {

                if (content.length() > MAX_INPUT_LENGTH) {
                    throw new com.rsa.tokenconverter.api.exceptions.TokenException();
                }

                File file = new File(filePath);
                
                // A path naming a directory is rejected with DuplicateException before any
                // rendering.
                if (file.isDirectory()) {
                    throw new com.rsa.tokenconverter.api.exceptions.DuplicateException();
                } else {
                	String suffix = "";
                	
                	// append the default suffix unless the path already contains one of the markers
                	if (filePath.toLowerCase().indexOf(primaryMarker) < 0 && filePath.toLowerCase().indexOf(secondaryMarker) < 0){
                		// Only a path whose lower-cased form contains neither marker gets the
                		// default suffix; otherwise the path is used as given.
                		suffix = defaultSuffix;
                	}
                    String validFilePath = filePath + suffix;
                    // primaryMarker is also passed to the renderer, along with the 300-pixel size,
                    // level L error correction and black-on-white colors.
                    QrRenderer.render(content, validFilePath, imageSize, primaryMarker, errorLevel, backgroundColor, foregroundColor);
                    return;
                }
            }
        }
        // null, empty or too long content
        throw new com.rsa.tokenconverter.api.exceptions.TokenException();
    }

    public static byte[] toDigitBytes(final com.rsa.BitArray bits) {
        // Bits that do not fill a whole digit are dropped, so 10 bits give 10 / 3 = 3 digits.
        int byteCount = bits.size() / QrConstants.bitsPerDigit;
        byte[] digitArray = new byte[byteCount];

        for (int i = 0; i < byteCount; i++) {
            // Bits are read most significant first. For example, bits 1, 0, 1 give 4 + 0 + 1 = 5,
            // stored as the byte for '5'.
            int value = 0;
            // Each digit is represented by 3 bits, most significant first
            boolean bit1 = bits.get(i * QrConstants.bitsPerDigit);
            if (bit1)
                value += 4;

            boolean bit2 = bits.get((i * QrConstants.bitsPerDigit) + 1);
            if (bit2)
                value += 2;

            boolean bit3 = bits.get((i * QrConstants.bitsPerDigit) + 2);
            if (bit3)
                value += 1;

            // Map the value to a digit ['0' - '7']
            digitArray[i] = (byte) ('0' + value);
        }
        return digitArray;
    }

    /**
     * Longest content saveQrImage accepts; one more char makes it throw TokenException.
     */
    public static final int MAX_INPUT_LENGTH = 600;
    public static final int MARGIN_CHAR = 48;

    static {
        // decode the obfuscated string constants
        char[] raw = "".toCharArray();
        char[] decoded = new char[raw.length];
        // All three strings are decoded the same way: each char is XORed with a key cycling over
        // five values by index modulo 5, then the result is interned.
        for (int i = 0; i < raw.length; i++) {
            int key = switch (i % 5) {
                case 0 -> 72;
                case 1 -> 61;
                case 2 -> 86;
                case 3 -> 111;
                default -> 28;
            };
            decoded[i] = (char) (raw[i] ^ key);
        }
        defaultSuffix = new String(decoded).intern();

        raw = "".toCharArray();
        decoded = new char[raw.length];
        for (int i = 0; i < raw.length; i++) {
            int key = switch (i % 5) {
                case 0 -> 72;
                case 1 -> 61;
                case 2 -> 86;
                case 3 -> 111;
                default -> 28;
            };
            decoded[i] = (char) (raw[i] ^ key);
        }
        primaryMarker = new String(decoded).intern();

        raw = "".toCharArray();
        decoded = new char[raw.length];
        for (int i = 0; i < raw.length; i++) {
            int key = switch (i % 5) {
                case 0 -> 72;
                case 1 -> 61;
                case 2 -> 86;
                case 3 -> 111;
                default -> 28;
            };
            decoded[i] = (char) (raw[i] ^ key);
        }
        secondaryMarker = new String(decoded).intern();

        // Level L is the lowest QR error correction level, which leaves the most room for data.
        errorLevel = ErrorCorrectionLevel.L;
        backgroundColor = Color.WHITE;
        foregroundColor = Color.BLACK;
    }
}
