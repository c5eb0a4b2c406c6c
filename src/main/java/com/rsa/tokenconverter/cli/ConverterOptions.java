/*
 * Turns the argument array into fields, then lets the caller check them, fill the converter
 * settings and read each value back. parse must run before configure and the getters: it records
 * the input, -o output, -p password and -qr, and returns 2 for a missing value, an unknown dash
 * option or a second input. configure rejects -qr without -o and always selects the CTF type. The
 * password is held as a char array, which wipePassword overwrites with zeros.
 */
package com.rsa.tokenconverter.cli;

import com.rsa.tokenconverter.api.TokenConverterSettings;
import com.rsa.tokenconverter.api.TokenType;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Command-line options of the token converter.
 */
class ConverterOptions {

    /**
     * Printed to standard output for -h and to standard error by printUsage.
     */
    private static final String USAGE = String.join(System.lineSeparator(),
            "Usage: java -jar tokenconverter.jar TOKENFILE [-p PASSWORD] [-o OUTFILE] [-qr]",
            "  -p PASSWORD  password of a protected token file",
            "  -o OUTFILE   write to OUTFILE instead of standard output",
            "  -qr          write the token string as a PNG QR code (needs -o)",
            "  -h           print this help");

    /** Answers every message key with one general line. */
    final ResourceBundle messages = new ResourceBundle() {
        @Override
        protected Object handleGetObject(String key) {
            // Never returns null, so getString finds every key and never throws
            // MissingResourceException.
            return "The token could not be converted; the exit code tells why.";
        }

        @Override
        public Enumeration<String> getKeys() {
            // Lists no keys, even though every key resolves.
            return Collections.emptyEnumeration();
        }
    };

    private String input;
    private String output;
    private char[] password;
    private boolean qr;

    /**
     * @return 0 when the arguments are usable (or -h printed the usage), 2 otherwise
     */
    int parse(String[] args) {
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "-h":
                    System.out.println(USAGE);
                    // Stops at once, so later arguments are ignored and input may still be null;
                    // hasInput tells this case apart.
                    return 0;
                case "-qr":
                    qr = true;
                    break;
                case "-p":
                case "-o":
                    if (i + 1 == args.length) {
                        // -p or -o as the last argument has no value to take.
                        return 2;
                    }
                    if (args[i].equals("-p")) {
                        // ++i consumes the next argument whatever it is, so in "-p -qr" the text
                        // -qr becomes the password, not an option.
                        password = args[++i].toCharArray();
                    } else {
                        output = args[++i];
                    }
                    break;
                default:
                    // A bare word is the input file; with arguments a.ctf b.ctf, parsing fails on
                    // b.ctf.
                    if (args[i].startsWith("-") || input != null) {
                        return 2;
                    }
                    input = args[i];
            }
        }
        // Empty arguments give 2, since no input was named.
        return input == null ? 2 : 0;
    }

    /**
     * Puts the input type into the converter settings.
     * @return 0, or 2 when -qr has no -o
     */
    int configure(Properties cfg) {
        if (qr && output == null) {
            return 2;
        }
        // The same setting CtfConverterTest gives TokenConverterFactory to get a CTF converter.
        cfg.setProperty(TokenConverterSettings.settingName1, TokenType.CTF.name());
        return 0;
    }

    boolean hasInput() {
        return input != null;
    }

    String inputFile() {
        return input;
    }

    String outputFile() {
        return output;
    }

    boolean hasPassword() {
        return password != null;
    }

    String password() {
        // Throws NullPointerException when no -p was given, so check hasPassword first.
        return new String(password);
    }

    boolean isQrOutput() {
        return qr;
    }

    boolean isStdout() {
        return output == null;
    }

    void printUsage() {
        System.err.println(USAGE);
    }

    /** Wipes the password held here. */
    void wipePassword() {
        // Same precondition: with no password, Arrays.fill gets null and throws.
        Arrays.fill(password, '\0');
    }

    void finish() {
        // Flushes both streams so that buffered text is written before the run ends.
        System.out.flush();
        System.err.flush();
    }
}
