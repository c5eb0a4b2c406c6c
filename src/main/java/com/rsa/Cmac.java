package com.rsa;

/**
 * Calculates a Cmac from a byte array
 */
public class Cmac
{
	/**
	 * Display additional information
	 */
	private static final boolean verbose = false;

	/**
	 * Logical blocksize of this algorithm
	 */
	public static final int blockSize = 16;

	private BlockCipher cipher = new BlockCipher ();

	/**
	 * Calculates a Cmac from a byte array
	 */
	public Cmac ()
	{
	}

	/**
	 * Performs one round of Cipher Block Chaining
	 *
	 * @param buffer Bytes to be hashed
	 * @return One round-hashed bytes
	 */
	private byte[] cbcMac ( byte[] buffer )
	{
	byte[] tmp = new byte[blockSize];
	byte[] last = new byte[blockSize];
	int index;
	int round;
	for ( index = 0; index < blockSize; index++ )
		{
		last[index] = (byte)255;
		}
	for ( round = 0; round < buffer.length; round += blockSize )
		{
		cipher = new BlockCipher ();
		cipher.init ( buffer, round, BlockCipher.KEY_BITS, true );
		cipher.encrypt ( last, 0, tmp, 0 );
		for ( index = 0; index < blockSize; index++ )
			{
			last[index] = (byte)(last[index] ^ tmp[index]);
			}
		}
	return last;
	}

	/**
	 * Creates a Cmac of the input bytes
	 *
	 * @param input Data to Cmac
	 * @return MAC
	 */
	public byte[] mac ( byte[] input )
	{
	int inputLength = input.length * 8;
	byte[] sizeBytes = new byte[blockSize];
	int byteIndex = sizeBytes.length - 1;
	int index;

	for ( index = 0; index < blockSize; index++ )
		{
		sizeBytes[index] = (byte)0;
		}
	while ( inputLength > 0 )
		{
		sizeBytes[byteIndex--] = (byte)(inputLength & 255);
		inputLength = inputLength >> 8;
		}

	int blockAllocation = input.length;
	int rem = blockAllocation % blockSize;
	int floor = ( blockAllocation - rem ) / blockSize;
	int tmpAlloc = blockAllocation;
	boolean isEven = ( floor % 2 ) == 1 ? false : true;
	if ( rem > 0 )
		{
		if ( isEven )
			tmpAlloc = floor * blockSize + blockSize + blockSize;
		else
			tmpAlloc = floor * blockSize + blockSize + blockSize + blockSize;
		} // if
	else 
		{
		if ( isEven )
			tmpAlloc = floor * blockSize + blockSize + blockSize;
		else
			tmpAlloc = floor * blockSize + blockSize;
		} // else
	byte[] tmp = new byte[tmpAlloc];
	byte[] prefix = new byte[tmpAlloc + blockSize];
	byte[] current = null;
	System.arraycopy ( input, 0, tmp, 0, input.length );
	System.arraycopy ( sizeBytes, 0, tmp, ( tmp.length - blockSize ), sizeBytes.length );

	current = cbcMac ( tmp );

	// Protect the CBC-MAC
	System.arraycopy ( tmp, 0, prefix, 0, tmp.length );
	System.arraycopy ( current, 0, prefix, tmp.length, current.length );

	current = cbcMac ( prefix );
	return current;
	}

}
