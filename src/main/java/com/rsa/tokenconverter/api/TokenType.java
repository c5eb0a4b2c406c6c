package com.rsa.tokenconverter.api;

/**
 * Input types that TokenConverterFactory creates converters for.
 */
public enum TokenType {
    CTF,
    CTKIP
}
