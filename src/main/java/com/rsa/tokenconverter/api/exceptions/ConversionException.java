/*
 * Extends the api class of the same simple name; imports decide which of the two a catch names.
 */
package com.rsa.tokenconverter.api.exceptions;

public class ConversionException extends com.rsa.tokenconverter.api.ConversionException {

    public ConversionException() {
        super();
    }

    public ConversionException(final String message) {
        super(message);
    }
}
