package com.rsa;

import java.util.Vector;

/**
 * A channel that protects token data under a key.
 */
public interface Channel
{
	byte[] transform ( byte[] data, byte[] key ) throws CipherException, DataException;

	byte[] reverse ( byte[] data, byte[] key ) throws EncodingException, DataException;

	byte[] read () throws AccessException;

	Vector<byte[]> readAll () throws AccessException;

	void update ( byte[] b ) throws CipherException;
}
