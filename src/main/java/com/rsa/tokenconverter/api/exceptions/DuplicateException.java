/*
 * TokenException with an optional message; declared by the converter's write methods.
 */
package com.rsa.tokenconverter.api.exceptions;

public class DuplicateException extends TokenException {

    public DuplicateException() {
        super();
    }

    public DuplicateException(final String message) {
        super(message);
    }
}
