/*
 * Reads a token file as Properties, checks and decodes its fields into a RuntimeFlags, and packs
 * them into a 30-byte record that becomes octal digits. convert opens the file, convertStream
 * parses it through readToken, and convertToken builds the string. The write methods run the same
 * chain and hand the string to remove, which draws the QR image. A 48-byte seed is decrypted with
 * a key derived from the password before use, while a 16-byte seed is used as stored. No state is
 * kept beyond two constants.
 */
package com.rsa.tokenconverter.api;

import com.rsa.BitArray;
import com.rsa.Cmac;
import com.rsa.tokenconverter.api.exceptions.AuthenticationException;
import com.rsa.tokenconverter.api.exceptions.ConversionException;
import com.rsa.tokenconverter.api.exceptions.DuplicateException;
import com.rsa.tokenconverter.api.exceptions.FormatException;
import com.rsa.tokenconverter.api.exceptions.IoException;
import com.rsa.tokenconverter.api.exceptions.NotFoundException;
import com.rsa.tokenconverter.api.exceptions.TokenException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

/**
 * Converts a CTF token file (java.util.Properties text: serial, seed, digits,
 * interval, expires) into its token string of 80 digits '0' to '7', or into a
 * QR code of that string.
 */
public class CtfConverter implements TokenConverter {

    /**
     * Day zero of the two-byte expiry field; for example, 2000-01-11 is stored as 10.
     */
    private static final LocalDate EPOCH = LocalDate.of(2000, 1, 1);
    /**
     * Length of a plain seed and of each of the three 16-byte parts of a protected one.
     */
    private static final int SEED_LENGTH = 16;

    /**
     * @param properties the converter settings; a CTF token needs none beyond its type
     */
    public CtfConverter(final Properties properties) {
    }

    @Override
    public String convert(final String tokenFile, final String password)
            throws ConversionException, FormatException, AuthenticationException, IoException, TokenException {
        // try-with-resources closes the file even when parsing throws; a missing or unreadable
        // file raises IOException, which becomes IoException.
        try (InputStream in = new FileInputStream(tokenFile)) {
            return convertStream(in, password);
        } catch (IOException ex) {
            throw new IoException();
        }
    }

    @Override
    public String convertStream(final InputStream in, final String password)
            throws ConversionException, FormatException, AuthenticationException, IoException, TokenException {
        return convertToken(readToken(in, password));
    }

    /**
     * Token string: 30 bytes (serial as 6 BCD bytes, digits, interval, days from
     * 2000-01-01 to expiry big-endian, seed, first 4 bytes of the Cmac over the
     * 26 bytes before it) written three bits a digit.
     */
    @Override
    public String convertToken(final RuntimeFlags token) throws ConversionException, IoException, TokenException {
        final byte[] data = new byte[30];
        // Packs two decimal digits per byte, high nibble first: serial 000123456789 gives bytes 00
        // 01 23 45 67 89. readToken guarantees twelve digits, and a RuntimeFlags built elsewhere
        // must also hold twelve.
        for (int i = 0; i < 6; i++) {
            data[i] = (byte) (Character.digit(token.serial.charAt(2 * i), 10) << 4
                    | Character.digit(token.serial.charAt(2 * i + 1), 10));
        }
        // Both fit a byte because byteField limits them to 0 through 255.
        data[6] = (byte) token.digits;
        data[7] = (byte) token.interval;
        // For example, expiry 2000-03-01 is 60 days after EPOCH and is stored as 00 3C; readToken
        // caps the count at 0xFFFF, so two bytes hold it.
        final int days = (int) ChronoUnit.DAYS.between(EPOCH, token.expiry);
        data[8] = (byte) (days >> 8);
        data[9] = (byte) days;
        // unprotect always returns exactly 16 bytes, which fill bytes 10 to 25.
        System.arraycopy(token.seed, 0, data, 10, SEED_LENGTH);
        // The MAC covers bytes 0 to 25 only, since it can't include its own field; its first 4
        // bytes fill bytes 26 to 29.
        System.arraycopy(new Cmac().mac(Arrays.copyOf(data, 26)), 0, data, 26, 4);
        // The 240 bits, at three bits per digit, give the 80 digits.
        return new String(QrEncoder.toDigitBytes(new BitArray(data)), StandardCharsets.US_ASCII);
    }

    @Override
    public void writeFile(final String tokenFile, final String password, final String output)
            throws ConversionException, FormatException, AuthenticationException, IoException, DuplicateException,
            NotFoundException, TokenException {
        // Every parse error surfaces before the image path is touched.
        remove(convert(tokenFile, password), output);
    }

    @Override
    public void writeStream(final InputStream in, final String password, final String output)
            throws ConversionException, FormatException, AuthenticationException, IoException, DuplicateException,
            NotFoundException, TokenException {
        remove(convertStream(in, password), output);
    }

    @Override
    public void writeToken(final RuntimeFlags token, final String output)
            throws ConversionException, IoException, DuplicateException, NotFoundException, TokenException {
        remove(convertToken(token), output);
    }

    /**
     * Writes content as a PNG QR code at output.
     */
    @Override
    public void remove(final String content, final String output)
            throws ConversionException, DuplicateException, NotFoundException, TokenException {
        QrEncoder.saveQrImage(content, output);
    }

    private static RuntimeFlags readToken(final InputStream in, final String password)
            throws FormatException, AuthenticationException, IoException {
        final Properties file = new Properties();
        try {
            file.load(in);
        } catch (IOException ex) {
            throw new IoException();
        } catch (IllegalArgumentException ex) {
            throw new FormatException();
        }
        final String serial = file.getProperty("serial");
        final String encodedSeed = file.getProperty("seed");
        final String expires = file.getProperty("expires");
        // digits and interval are checked later by byteField; a serial such as 12345, or one with
        // letters, fails the 12-digit pattern.
        if (serial == null || !serial.matches("[0-9]{12}") || encodedSeed == null || expires == null) {
            throw new FormatException();
        }
        final byte[] seed;
        final LocalDate expiry;
        try {
            // Bad Base64 throws IllegalArgumentException and a date not in ISO form like
            // 2030-12-31 throws DateTimeParseException; both are format errors.
            seed = Base64.getDecoder().decode(encodedSeed);
            expiry = LocalDate.parse(expires);
        } catch (IllegalArgumentException | DateTimeParseException ex) {
            throw new FormatException();
        }
        final long days = ChronoUnit.DAYS.between(EPOCH, expiry);
        // A date before 2000-01-01, or more than 65535 days after it, can't fit the two expiry
        // bytes.
        if (days < 0 || days > 0xFFFF) {
            throw new FormatException();
        }
        // Arguments are evaluated left to right, so a bad password is reported before a bad digits
        // or interval field.
        return new RuntimeFlags(serial, unprotect(seed, password), byteField(file, "digits"),
                byteField(file, "interval"), expiry);
    }

    /**
     * A 16-byte seed is plain; 48 bytes are an IV and the seed as CipherHelper
     * encrypts it under the first 16 bytes of the password's digest.
     */
    private static byte[] unprotect(final byte[] seed, final String password)
            throws FormatException, AuthenticationException {
        if (seed.length == SEED_LENGTH) {
            return seed;
        }
        // Any length other than 16 or 48 is a format error, and it is reported before the password
        // is looked at.
        if (seed.length != 3 * SEED_LENGTH) {
            throw new FormatException();
        }
        // A protected seed with no password is an authentication failure, not a format failure.
        if (password == null) {
            throw new AuthenticationException();
        }
        final byte[] plain;
        try {
            // The key is the first 16 bytes of the digest; CryptoTest shows Digester gives
            // SHA-256, so 32 bytes are cut to 16.
            final byte[] key = Arrays.copyOf(new Digester().digest(password.getBytes(StandardCharsets.UTF_8)),
                    SEED_LENGTH);
            // Bytes 0 to 15 are the IV and bytes 16 to 47 are the encrypted seed.
            plain = new CipherHelper().decrypt(Arrays.copyOfRange(seed, SEED_LENGTH, seed.length),
                    Arrays.copyOf(seed, SEED_LENGTH), key);
        } catch (ConverterException ex) {
            // Any ConverterException from digesting or decrypting, including a checksum mismatch
            // from a wrong password, ends here.
            throw new AuthenticationException();
        }
        // Rejects a decryption that succeeds but yields a seed of the wrong size.
        if (plain.length != SEED_LENGTH) {
            throw new AuthenticationException();
        }
        return plain;
    }

    /**
     * A missing property makes parseInt get null, which throws NumberFormatException and is also a
     * format error; interval=600 fails the range check instead.
     */
    private static int byteField(final Properties file, final String name) throws FormatException {
        try {
            final int value = Integer.parseInt(file.getProperty(name));
            if (value < 0 || value > 0xFF) {
                throw new FormatException();
            }
            return value;
        } catch (NumberFormatException ex) {
            throw new FormatException();
        }
    }
}
