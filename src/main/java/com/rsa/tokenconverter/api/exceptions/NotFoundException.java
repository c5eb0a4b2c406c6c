/*
 * QrRenderer throws it when the PNG can't be written to the given path.
 */
package com.rsa.tokenconverter.api.exceptions;

public class NotFoundException extends TokenException {

    public NotFoundException() {
        super();
    }
}
