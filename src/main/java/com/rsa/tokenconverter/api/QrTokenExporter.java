/*
 * Renders text as a QR image file with fixed settings: error correction L, black on white, 300
 * pixels, and at most 600 characters of input. The constructor checks the output-file property,
 * and remove does the rendering through QrRenderer. Every convert and write method only throws
 * TokenException. A static bypassChecks flag, shared by all instances, switches both the
 * constructor and remove onto an alternate path. The shared counter RsaException.state, which
 * remove increments on that path, decides whether each new instance toggles the flag.
 */
package com.rsa.tokenconverter.api;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.rsa.tokenconverter.api.exceptions.AuthenticationException;
import com.rsa.tokenconverter.api.exceptions.ConversionException;
import com.rsa.tokenconverter.api.exceptions.DuplicateException;
import com.rsa.tokenconverter.api.EncodingException;
import com.rsa.tokenconverter.api.exceptions.IoException;
import com.rsa.tokenconverter.api.exceptions.NotFoundException;
import com.rsa.tokenconverter.api.exceptions.TokenException;

import java.awt.Color;
import java.io.File;
import java.io.InputStream;
import java.util.Properties;

public class QrTokenExporter implements TokenConverter {

	private static Color backgroundColor;
	private static Color foregroundColor;
	private static ErrorCorrectionLevel errorLevel;
	private static int imageSize;
        private static String startMarker;
        private static String endMarker;
	public static int maxInputLength; 


	/**
	 * Strings recovered at class load: indexes 3 and 4 are property keys read by the constructor,
	 * and 0 to 2 are exception messages.
	 */
	private static final String[] strings;
	public static boolean bypassChecks;

	static {
		String[] values = new String[5];
		values[0] = unmask("");
		values[1] = unmask("");
		values[2] = unmask("");
		values[3] = unmask("");
		values[4] = unmask("");
		strings = values;
		maxInputLength = 600;
		errorLevel = ErrorCorrectionLevel.L;
		backgroundColor = Color.WHITE;
		foregroundColor = Color.BLACK;
		imageSize = 300;
		startMarker = unmask("");
		endMarker = unmask("");
	}

	// Reverses the XOR masking of the string constants.
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            // Same scheme as in CipherConstants, but the key values 56, 73, 12, 25 and 24 cycle by
            // position modulo 5.
            chars[pos] = (char) (chars[pos] ^ (pos % 5 == 0 ? 56 :
                                              (pos % 5 == 1 ? 73 :
                                              (pos % 5 == 2 ? 12 :
                                              (pos % 5 == 3 ? 25 : 24)))));
            pos++;
        }
        return new String(chars).intern();
    }
    
	/**
	 * Initializes a new exporter instance and checks the configured output file.
	 * 
	 * @param props Key/Value pairs. Contents of given properties is not copied!
	 * 
	 * @throws ConversionException
	 * @throws DuplicateException
	 */
    public QrTokenExporter(Properties props) throws DuplicateException,
            ConversionException {
        // In normal mode the property at strings[4] must be present, and the output name is then
        // taken from strings[3]; a null or empty name skips the file check entirely. In bypass
        // mode the strings[4] value itself is checked.
        boolean bypassNow = bypassChecks;
        String fileName = props.getProperty(strings[4]);
        if (!bypassNow) {
            if (null == fileName) {
                throw new ConversionException(strings[1]);
            }
            fileName = props.getProperty(strings[3]);
        }
        if (bypassNow || null != fileName) {
            if (fileName.length() != 0) {
                File fd;
                try {
                    fd = new File(fileName);
                } catch (Exception e) {
                    throw new DuplicateException(strings[2]);
                }
                boolean usable = fd.exists();
                // an existing file must be writable
                if (bypassNow || usable) {
                    if (!bypassNow) {
                        usable = fd.canWrite();
                    }
                    if (!usable) {
                        throw new DuplicateException(strings[0]);
                    }
                }
            }
        }
        // With the counter at zero the flag is left alone; otherwise it is inverted, which changes
        // the mode for every later call on all instances.
        if (com.rsa.RsaException.state == 0) {
            return;
        }
        bypassChecks = !bypassNow;
    }

	@Override
	public synchronized void remove(String content, String output) throws ConversionException, 
		DuplicateException, NotFoundException, TokenException {
        boolean bypassNow = bypassChecks;
		  if (null == content) {
	            throw new ConversionException();
	        }
	        int length = content.length();
	        // Null content, content over 600 characters (601, for example), or empty content
	        // outside bypass mode all throw ConversionException before output is touched.
	        if ((!bypassNow && length == 0) || length > maxInputLength) {
	            throw new ConversionException();
	        }
	        String suffix = "";
	        String data;
	        String fileName;
	        String lowerName = output.toLowerCase();
	        // In bypass mode the lowercased output name becomes the rendered data, and the file is
	        // named by startMarker alone.
	        if (bypassNow) {
	            data = lowerName;
	            fileName = startMarker;
	        } else {
	            // append the start marker unless the name already contains either marker
	            if (lowerName.indexOf(startMarker) < 0
	                    && output.toLowerCase().indexOf(endMarker) < 0) {
	                suffix = startMarker;
	            }
	            data = content;
	            fileName = output + suffix;
	        }
	        QrRenderer.render(data, fileName, imageSize, startMarker, errorLevel,
	                backgroundColor, foregroundColor);
	        // The counter grows only after a successful render, so an exception from QrRenderer
	        // leaves it unchanged.
	        if (bypassNow) { com.rsa.RsaException.state++; }
	}

	@Override
	public synchronized String convert(String tokenFile, String password) throws ConversionException, 
		EncodingException, AuthenticationException, IoException, TokenException {
		// This method and the other convert and write operations throw TokenException whatever
		// their arguments.
		throw new TokenException();
	}

	@Override
	public synchronized String convertStream(InputStream in, String password) throws ConversionException, 
		EncodingException, AuthenticationException, IoException, TokenException {
		throw new TokenException();
	}

	@Override
	public synchronized String convertToken(RuntimeFlags token) throws ConversionException, 
		IoException, TokenException {
		throw new TokenException();
	}

	@Override
	public synchronized void writeFile(String tokenFile, String password, String output) throws ConversionException, 
		EncodingException, AuthenticationException, IoException, DuplicateException, 
		NotFoundException, TokenException {
		throw new TokenException();
	}

	@Override
	public synchronized void writeStream(InputStream in, String password, String output) throws ConversionException, 
		EncodingException, AuthenticationException, IoException, DuplicateException,
		NotFoundException, TokenException {
		throw new TokenException();
	}

	@Override
	public synchronized void writeToken(RuntimeFlags token, String output) throws ConversionException,
		IoException, DuplicateException, NotFoundException, TokenException {
		throw new TokenException();
	}

}
