/*
 * Declares the token conversion operations: turning a token given as a file path, an InputStream
 * or a RuntimeFlags object into a String, writing that result to an output target, and removing
 * content from an output. Only the variants that take a password declare FormatException and
 * AuthenticationException, and only the write and remove operations declare DuplicateException and
 * NotFoundException.
 */
package com.rsa.tokenconverter.api;

import com.rsa.tokenconverter.api.exceptions.AuthenticationException;
import com.rsa.tokenconverter.api.exceptions.ConversionException;
import com.rsa.tokenconverter.api.exceptions.DuplicateException;
import com.rsa.tokenconverter.api.exceptions.FormatException;
import com.rsa.tokenconverter.api.exceptions.IoException;
import com.rsa.tokenconverter.api.exceptions.NotFoundException;
import com.rsa.tokenconverter.api.exceptions.TokenException;
import java.io.InputStream;

public interface TokenConverter
{
    String convert(final String tokenFile, final String password) throws ConversionException, FormatException, AuthenticationException, IoException, TokenException;
    
    /**
     * Takes an already-built token, so no password or format checks apply and neither exception is
     * declared.
     */
    String convertToken(final RuntimeFlags token) throws ConversionException, IoException, TokenException;
    
    String convertStream(final InputStream in, final String password) throws ConversionException, FormatException, AuthenticationException, IoException, TokenException;
    
    void writeFile(final String tokenFile, final String password, final String output) throws ConversionException, FormatException, AuthenticationException, IoException, DuplicateException, NotFoundException, TokenException;
    
    void writeToken(final RuntimeFlags token, final String output) throws ConversionException, IoException, DuplicateException, NotFoundException, TokenException;
    
    void writeStream(final InputStream in, final String password, final String output) throws ConversionException, FormatException, AuthenticationException, IoException, DuplicateException, NotFoundException, TokenException;
    
    /**
     * Does not read a token, so it declares no format, authentication or I/O exceptions.
     */
    void remove(final String content, final String output) throws ConversionException, DuplicateException, NotFoundException, TokenException;
}
