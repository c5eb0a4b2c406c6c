package com.rsa;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

/**
 * The AES-128 block transform behind BlockCipher: one 16-byte block at a time.
 */
public class BlockCore
{
	private SecretKeySpec key;

	/**
	 * Takes the 16 key bytes at offset. Each call of encrypt or decrypt
	 * chooses its own direction.
	 */
	public void init ( byte[] key, int offset, boolean encrypt )
	{
	this.key = new SecretKeySpec ( key, offset, 16, "AES" );
	}

	public int encrypt ( byte[] in, int inOffset, byte[] out, int outOffset )
	{
	return transform ( javax.crypto.Cipher.ENCRYPT_MODE, in, inOffset, out, outOffset );
	}

	public int decrypt ( byte[] in, int inOffset, byte[] out, int outOffset )
	{
	return transform ( javax.crypto.Cipher.DECRYPT_MODE, in, inOffset, out, outOffset );
	}

	private int transform ( int mode, byte[] in, int inOffset, byte[] out, int outOffset )
	{
	try
		{
		javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance ( "AES/ECB/NoPadding" );
		aes.init ( mode, key );
		return aes.doFinal ( in, inOffset, 16, out, outOffset );
		}
	catch ( GeneralSecurityException ex )
		{
		throw new IllegalStateException ( ex );
		}
	}
}
