/*
 * Checked RsaException with no message; AesCipherImpl throws it on JCA failures or use before
 * init.
 */
package com.rsa;

public class CipherException extends RsaException
{
	public CipherException ()
	{
	}
}
