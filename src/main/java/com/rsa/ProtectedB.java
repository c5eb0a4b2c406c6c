package com.rsa;

import java.util.Arrays;

/**
 * Clears sensitive buffers.
 */
public final class ProtectedB
{
	/**
	 * Overwrites every byte of the buffer with zero.
	 */
	public static void wipe ( byte[] b )
	{
	Arrays.fill ( b, (byte)0 );
	}
}
