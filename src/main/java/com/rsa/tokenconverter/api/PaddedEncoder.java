package com.rsa.tokenconverter.api;

import java.io.UnsupportedEncodingException;

/**
 * Encoder that can split the value into blocks separated by a pad byte.
 */
class PaddedEncoder extends QrEncoder {

    private static final String charset;
    public static int padByte;
    public static int blockSize;
    private boolean separated = false;

    public PaddedEncoder() {
    }

    public void setOptions(final boolean separate, final String prefix) {
        this.separated = separate;
        this.prefix = prefix;
    }

    @Override
    public String encode(final byte[] value) throws UnsupportedEncodingException {
        // if there is no value to encode
        if (null == value) {
            return null; // return null
        }
        String encoded;

        if (!separated) {// if the value is not separated in blocks, decode it as it is
            encoded = new String(value, charset);
        } else { // else, it will be separated into blocks of blockSize bytes

            // get the number of remaining values
            final int remainingValues = value.length % blockSize;

            // reserve enough space for the pad bytes
            // if remaining values is 0, then the space reserved for those bytes
            // should be 1 less than the number of blocks (since there is no
            // pad byte at the end of the string)
            int space;
            if (0 == remainingValues && 0 < value.length) { // if there is no remaining
                // values in a non-empty value
                space = (value.length / blockSize) - 1; // space is the
                // number of blocks
                // minus 1
            } else {
                space = value.length / blockSize; // else, there will be a pad
                // byte after each block
            }
            // by default, use the total length of the value
            int length = value.length;
            // add the space for the pad bytes
            length += space;

            // create the buffer to hold the value + pad bytes
            final byte[] temp = new byte[length];
            // skip 0 pad bytes
            int skip = 0;

            // for each complete block
            for (int i = 0; i < (value.length / blockSize); i++) {
                System.arraycopy(value, (i * blockSize), temp, (i * blockSize) + skip, blockSize);

                if (skip < space) { // if skip is less than space, there are more
                    // pad bytes to copy
                    temp[(i * blockSize) + skip + blockSize] = (byte) padByte; // pad byte is copied to the buffer
                    skip++; // increment the amount of skipped bytes
                }
            }
            // copy the remaining bytes at the end
            System.arraycopy(value, ((value.length / blockSize) * blockSize), temp, (((value.length / blockSize) * blockSize) + skip), value.length
                    % blockSize);

            // set the temp bytes as the value to encode
            encoded = new String(temp, charset);
        }
        // prepend the prefix to the encoded value
        return prefix + encoded;
    }

    static {
        // decode the obfuscated string constant
        char[] raw = "".toCharArray();
        char[] decoded = new char[raw.length];
        for (int i = 0; i < raw.length; i++) {
            int key = switch (i % 5) {
                case 0 -> 59;
                case 1 -> 89;
                case 2 -> 34;
                case 3 -> 9;
                default -> 17;
            };
            decoded[i] = (char) (raw[i] ^ key);
        }
        charset = new String(decoded).intern();
        padByte = '-';
        blockSize = 5;
    }
}
