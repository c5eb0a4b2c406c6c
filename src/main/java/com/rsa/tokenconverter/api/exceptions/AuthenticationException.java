/*
 * CtfConverter throws it when a protected seed has no password or a wrong one.
 */
package com.rsa.tokenconverter.api.exceptions;

public class AuthenticationException extends TokenException {

    public AuthenticationException() {
        super();
    }
}
