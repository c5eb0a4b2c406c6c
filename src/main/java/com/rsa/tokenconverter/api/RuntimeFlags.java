package com.rsa.tokenconverter.api;

import java.time.LocalDate;

/**
 * A token as read from a token file, ready for conversion.
 */
public class RuntimeFlags {

    /** 12 decimal digits. */
    public final String serial;
    /** The 16-byte seed, decrypted. */
    public final byte[] seed;
    public final int digits;
    public final int interval;
    public final LocalDate expiry;

    public RuntimeFlags(final String serial, final byte[] seed, final int digits, final int interval,
            final LocalDate expiry) {
        this.serial = serial;
        this.seed = seed;
        this.digits = digits;
        this.interval = interval;
        this.expiry = expiry;
    }
}
