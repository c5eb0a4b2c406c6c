/*
 * Checked RsaException with no message; AesCipherImpl throws it for wrong key, IV or block sizes.
 */
package com.rsa;

public class DataException extends RsaException
{
	public DataException ()
	{
	}
}
