package com.rsa;

/**
 * Read-only view of a byte array as bits; bit 0 is the most significant bit
 * of byte 0.
 */
public class BitArray
{
	private final byte[] bytes;

	public BitArray ( byte[] bytes )
	{
	this.bytes = bytes;
	}

	/**
	 * @return Number of bits.
	 */
	public int size ()
	{
	return bytes.length * 8;
	}

	public boolean get ( int index )
	{
	return ( bytes[index / 8] & ( 0x80 >>> ( index % 8 ) ) ) != 0;
	}
}
