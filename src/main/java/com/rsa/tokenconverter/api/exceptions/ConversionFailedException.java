/*
 * A ConversionException that must be built with a message, since it has no empty constructor.
 */
package com.rsa.tokenconverter.api.exceptions;

public class ConversionFailedException extends ConversionException {

    public ConversionFailedException(final String message) {
        super(message);
    }
}
