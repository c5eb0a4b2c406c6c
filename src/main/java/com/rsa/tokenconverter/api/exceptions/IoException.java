/*
 * CtfConverter throws it when reading the token file or stream fails.
 */
package com.rsa.tokenconverter.api.exceptions;

public class IoException extends TokenException {

    public IoException() {
        super();
    }
}
