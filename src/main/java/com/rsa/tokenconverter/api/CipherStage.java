/*
 * Abstract cipher step. Subclasses take input through feed and produce their bytes in finish,
 * sharing the protected buffer, position and length fields.
 */
package com.rsa.tokenconverter.api;

import java.io.UnsupportedEncodingException;

abstract class CipherStage {

    protected RuntimeFlags buffer;
    protected int position;
    protected int length;
    public abstract void feed(final int size, int length, final RuntimeFlags input)
            throws ConverterException;

    public abstract byte[] finish() throws UnsupportedEncodingException, com.rsa.DataException, com.rsa.CipherException, com.rsa.EncodingException;
}
