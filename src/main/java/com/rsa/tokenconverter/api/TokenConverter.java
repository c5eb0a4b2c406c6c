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
    String convert(final String p0, final String p1) throws ConversionException, FormatException, AuthenticationException, IoException, TokenException;
    
    String convertToken(final RuntimeFlags p0) throws ConversionException, IoException, TokenException;
    
    String convertStream(final InputStream p0, final String p1) throws ConversionException, FormatException, AuthenticationException, IoException, TokenException;
    
    void writeFile(final String p0, final String p1, final String p2) throws ConversionException, FormatException, AuthenticationException, IoException, DuplicateException, NotFoundException, TokenException;
    
    void writeToken(final RuntimeFlags p0, final String p1) throws ConversionException, IoException, DuplicateException, NotFoundException, TokenException;
    
    void writeStream(final InputStream p0, final String p1, final String p2) throws ConversionException, FormatException, AuthenticationException, IoException, DuplicateException, NotFoundException, TokenException;
    
    void remove(final String p0, final String p1) throws ConversionException, DuplicateException, NotFoundException, TokenException;
}
