/*
 * ConverterException subtype built only without a message or cause.
 */
package com.rsa.tokenconverter.api;

public class MacException extends ConverterException {

    public MacException() {
        super();
    }
}
