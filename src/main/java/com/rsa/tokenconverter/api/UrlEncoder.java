/*
 * Encodes bytes by first recoding them to text with RecodeEncoder, then URL-encoding that text in
 * the decoded charset and prepending the prefix.
 */
package com.rsa.tokenconverter.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class UrlEncoder extends QrEncoder {

    private static final String charset;

    @Override
    public String encode(final byte[] value) throws UnsupportedEncodingException {
        try {
            final String encoded = RecodeEncoder.encode(value);
            return prefix + URLEncoder.encode(encoded, charset);
        } catch (final Exception e) {
            throw new UnsupportedEncodingException();
        }
    }

    public void setPrefix(final String prefix) {
        this.prefix = prefix;
    }

    static {
        // decode the obfuscated string constant
        char[] raw = "".toCharArray();
        char[] decoded = new char[raw.length];
        // Each char is XORed with a key cycling over five values by index modulo 5, and the
        // interned result becomes the charset name.
        for (int i = 0; i < raw.length; i++) {
            int key = switch (i % 5) {
                case 0 -> 2;
                case 1 -> 15;
                case 2 -> 109;
                case 3 -> 5;
                default -> 120;
            };
            decoded[i] = (char) (raw[i] ^ key);
        }
        charset = new String(decoded).intern();
    }

}
