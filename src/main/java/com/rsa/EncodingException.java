/*
 * Checked RsaException with no message; SeedingCipher.reverse throws it when CipherHelper reports
 * a checksum failure.
 */
package com.rsa;

public class EncodingException extends RsaException
{
	public EncodingException ()
	{
	}
}
