/*
 * CipherHelper throws it for null data or a wrongly sized key, as CryptoTest shows.
 */
package com.rsa.tokenconverter.api;

public class InvalidInputException extends ConversionException {

    public InvalidInputException() {
        super();
    }
}
