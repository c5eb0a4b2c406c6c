package com.rsa.tokenconverter.api;

public class EncodingException extends ConverterException {

    public EncodingException() {
        super();
    }
}
