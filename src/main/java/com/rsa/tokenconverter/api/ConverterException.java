package com.rsa.tokenconverter.api;

/**
 * Base exception of the token converter API.
 */
public class ConverterException extends Exception {

    public ConverterException() {
        super();
    }

    public ConverterException(final String message) {
        super(message);
    }

    public static int errorCount = 0;

}
