/*
 * Checked converter exception for decoding failures; it carries no message.
 */
package com.rsa.tokenconverter.api;

public class DecodingException extends ConverterException {

    public DecodingException() {
        super();
    }
}
