/*
 * Checked converter exception that signals a checksum failure and carries no message.
 */
package com.rsa.tokenconverter.api;

public class ChecksumException extends ConverterException {

    public ChecksumException() {
        super();
    }
}
