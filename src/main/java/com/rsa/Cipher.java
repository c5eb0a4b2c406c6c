package com.rsa;

/**
 * A cipher initialised with its key, transforming whole blocks of data.
 */
public interface Cipher
{
	byte[] encrypt ( byte[] data ) throws CipherException, DataException;
}
