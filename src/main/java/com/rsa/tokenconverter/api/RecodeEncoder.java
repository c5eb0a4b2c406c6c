/*
 * Encodes a byte array as text with a JSAFE recode object whose algorithm, provider and charset
 * are class constants set at class load. The single static method runs init, update and final into
 * a buffer sized by the recode object, converts the buffer to a String with the charset, and trims
 * it to the count of bytes actually written.
 */
package com.rsa.tokenconverter.api;

import com.rsa.jsafe.JSAFE_Recode;

public class RecodeEncoder
{
    public static final String encode(final byte[] data) throws DecodingException {
        try {
            // Any failure here, including a null data array, is reported as a DecodingException.
            final JSAFE_Recode r = JSAFE_Recode.getInstance(RecodeEncoder.RECODE_ALGORITHM, RecodeEncoder.RECODE_PROVIDER);
            r.encodeInit();
            final byte[] encodedBuffer = new byte[r.getOutputBufferSize(data.length)];
            final int updateLength = r.encodeUpdate(data, 0, data.length, encodedBuffer, 0);
            final int finalLength = r.encodeFinal(encodedBuffer, updateLength);
            final String encodedOutput = new String(encodedBuffer, RecodeEncoder.CHARSET_NAME);
            // Cuts off the unused tail of the buffer; only updateLength + finalLength bytes were
            // produced.
            return encodedOutput.substring(0, updateLength + finalLength);
        }
        catch (Exception e) {
            throw new DecodingException();
        }
    }
    
    // Reverses the XOR masking applied to the string constants.
    private static String decode(final String value) {
        // Masks cycle by index modulo 5 through 126, 102, 101, 87 and 25.
        final char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 126;
                    break;
                case 1:
                    mask = 102;
                    break;
                case 2:
                    mask = 101;
                    break;
                case 3:
                    mask = 87;
                    break;
                default:
                    mask = 25;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
    
    static {
        RECODE_PROVIDER = decode("");
        CHARSET_NAME = decode("");
        RECODE_ALGORITHM = decode("");
    }
    
    private static final String RECODE_ALGORITHM;
    private static final String RECODE_PROVIDER;
    private static final String CHARSET_NAME;
}
