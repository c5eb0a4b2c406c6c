package com.rsa.tokenconverter.api;

/**
 * Passed to SeedingTokenCipher; it reads no member of it.
 */
public class Options {
}
