/*
 * Encoding-failure exception built on the exceptions package's FormatException, with no message.
 */
package com.rsa.tokenconverter.api;

public class EncodingException extends com.rsa.tokenconverter.api.exceptions.FormatException {

    public EncodingException() {
        super();
    }
}
