/*
 * ConverterException subtype with only a no-argument constructor.
 */
package com.rsa.tokenconverter.api;

public class RandomGenerationException extends ConverterException {

    public RandomGenerationException() {
        super();
    }
}
