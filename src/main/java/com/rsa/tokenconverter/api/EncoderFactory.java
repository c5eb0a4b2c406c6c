/*
 * Picks a QR encoder by numeric type. Types 1 and 2 give a padded encoder set up with the split
 * flag and prefix, and type 3 gives a URL encoder with the prefix.
 */
package com.rsa.tokenconverter.api;

public class EncoderFactory {

    public static QrEncoder create(final int type, final boolean split, final String prefix) {
        if (type == 1 || type == 2) {
            PaddedEncoder instance = new PaddedEncoder();
            instance.setOptions(split, prefix);
            return instance;
        } else if (type == 3) {
            UrlEncoder instance = new UrlEncoder();
            instance.setPrefix(prefix);
            return instance;
        }

        // Any other type yields null, so callers must check the result.
        return null;
    }

}
