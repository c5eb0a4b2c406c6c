/*
 * Checked converter exception for an unsupported format; it carries no message.
 */
package com.rsa.tokenconverter.api;

public class UnsupportedFormatException extends ConverterException {

	public UnsupportedFormatException() {
		super();
	}

}
