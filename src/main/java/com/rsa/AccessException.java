/*
 * Checked RsaException with no message or cause, declared by Channel's read methods.
 */
package com.rsa;

public class AccessException extends RsaException
{
	public AccessException ()
	{
	}
}
