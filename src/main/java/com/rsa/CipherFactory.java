/*
 * Makes Cipher objects for one algorithm: enciphers and deciphers take a key and IV, createCipher
 * takes only a key.
 */
package com.rsa;

/**
 * Creates ciphers of one block cipher algorithm.
 */
public interface CipherFactory
{
	Cipher createEncipher ( byte[] key, byte[] iv ) throws DataException, CipherException;

	Cipher createCipher ( byte[] key ) throws DataException, CipherException;

	Cipher createDecipher ( byte[] key, byte[] iv ) throws DataException, CipherException;

	int blockSize ();

	int keySize ();
}
