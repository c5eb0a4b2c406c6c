/*
 * Checked converter exception for conversion failures, built with or without a message.
 */
package com.rsa.tokenconverter.api;

public class ConversionException extends ConverterException {

    public ConversionException() {
        super();
    }

    public ConversionException(final String message) {
        super(message);
    }

}
