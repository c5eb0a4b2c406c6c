package com.rsa;

/**
 * Block cipher algorithm constants.
 */
public interface Constants
{
/** Number of rounds in the block cipher. */
public static final int ROUND_COUNT = 30;

/** Number of words in expanded key K'. */
public static final int EXPANDED_KEY_WORDS = ROUND_COUNT + 1;

/** Start of round keys. */
public static final int ROUND_KEY_START = 32;

/** Start of pad keys. */
public static final int PAD_KEY_START = ROUND_KEY_START + 1;

/** Length of Tag T for deriving round keys. */
public static final int TAG_LENGTH = 12;

/** Start of round keys in bytes. */
public static final int ROUND_KEY_BYTE_START = 32;

/** Start of pad keys in bytes. */
public static final int PAD_KEY_BYTE_START = 24;

/** Number of cipher rounds. */
public static final int CIPHER_ROUNDS = 16;

/** Length of a byte[](). */
public static final int ARRAY_LENGTH = 8;

/** Length of a byte[](). */
public static final int SHORT_ARRAY_LENGTH = 4;

/** Length of a state (byte[] array). */
public static final int STATE_LENGTH = 1024;

/** Length of the expanded key K'. */
public static final int EXPANDED_KEY_LENGTH = 40;

/** Length of a state (byte[] array). */
public static final int SMALL_STATE_LENGTH = ( CIPHER_ROUNDS * ARRAY_LENGTH ) / 2;

/** Hex value 0x100 */
public static final int BYTE_RANGE = 256;

/** Hex value 0x1000 */
public static final int LARGE_BUFFER_LENGTH = 4096;

/** Hex value 0x800 */
public static final int MEDIUM_BUFFER_LENGTH = 2048;

}
