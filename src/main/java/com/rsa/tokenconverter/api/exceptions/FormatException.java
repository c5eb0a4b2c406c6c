/*
 * CtfConverter throws it for token-file properties that are missing, malformed or out of range.
 */
package com.rsa.tokenconverter.api.exceptions;

public class FormatException extends TokenException {

    public FormatException() {
        super();
    }
}
