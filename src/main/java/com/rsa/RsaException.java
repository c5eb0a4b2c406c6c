package com.rsa;

/**
 * Base exception of the com.rsa cipher classes.
 */
public class RsaException extends Exception
{
	/**
	 * state Shared cipher state flag read by BlockCipher and QrTokenExporter.
	 */
	public static int state;
}
