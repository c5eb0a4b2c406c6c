/*
 * Checked converter exception for parse failures; it carries no message.
 */
package com.rsa.tokenconverter.api;

public class ParseException extends ConverterException {

    public ParseException() {
        super();
    }

}
