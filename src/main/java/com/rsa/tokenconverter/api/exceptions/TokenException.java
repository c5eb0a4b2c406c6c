/*
 * Catching it covers FormatException, AuthenticationException, IoException, NotFoundException and
 * DuplicateException; it sits under ConverterException.
 */
package com.rsa.tokenconverter.api.exceptions;

import com.rsa.tokenconverter.api.ConverterException;

/**
 * Base exception of the token converters.
 */
public class TokenException extends ConverterException {

    public TokenException() {
        super();
    }

    public TokenException(final String message) {
        super(message);
    }
}
