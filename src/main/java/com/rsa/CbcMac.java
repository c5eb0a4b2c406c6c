/*
 * Computes a CBC-MAC over data supplied in pieces. init checks that the key and IV are one block
 * long, copies the IV into the chaining value and creates the cipher. update encrypts each
 * completed block chained with the previous ciphertext. doFinal zero-pads any remaining bytes,
 * encrypts them and returns the last ciphertext block. update and doFinal throw CipherException
 * until init has run; bufferOffset, buffer and iv carry state between calls.
 */
package com.rsa;

import java.util.Arrays;

public final class CbcMac
{
	/**
	 * Initialize CBC-MAC processing with the specified key and IV.
	 */
	public void init (byte[] key, byte[] iv) throws CipherException, DataException
	{
	if (null == key || null == iv
		|| (key.length != cipherFactory.blockSize())
		|| (iv.length != cipherFactory.blockSize()))
		throw new DataException ();

	bufferOffset = 0;

	System.arraycopy ( iv, 0, this.iv, 0, cipherFactory.blockSize() );

	transform = cipherFactory.createCipher ( key );

	initialized = true;
	}
	
	/**
	 * Continue CBC-MAC processing with new data.
	 */
	public void update ( byte[] data, int dataLen )	throws CipherException, DataException
	{
	if ( null == data )
		throw new DataException ();

	if ( !initialized || dataLen < 0 )
		throw new CipherException ();

	int dataPos = 0;
	// dataLen becomes the total pending bytes. Example with block size 16: 10 buffered plus 20 new
	// gives 30, so the loop runs once using 6 new bytes, and the remaining 14 are buffered with
	// bufferOffset 14.
	dataLen += bufferOffset;
	int blockSize = cipherFactory.blockSize();
	
	// The strict comparison keeps an exactly full block buffered, with bufferOffset equal to
	// blockSize, so doFinal encrypts it instead of this loop.
	while ( dataLen > blockSize )
		{
		int numCopied = blockSize - bufferOffset;
		copyBlock ( buffer, bufferOffset, data, dataPos, numCopied );
		xorBlock ( buffer, iv, blockSize );
		scratch = transform.encrypt ( buffer );
		System.arraycopy ( scratch, 0, buffer, 0, blockSize );
		dataPos += numCopied;
		bufferOffset = 0;
		dataLen -= blockSize;
		// The new ciphertext becomes the chaining value XORed into the next block.
		System.arraycopy ( buffer, 0, iv, 0, blockSize );
		}

	if ( dataLen > 0 )
		{
		copyBlock ( buffer, bufferOffset, data, dataPos, dataLen - bufferOffset );
		bufferOffset = dataLen;
		}
	}
	
	/**
	 * Finish the CBC-MAC processing and return the final signature.
	 */
	public byte[] doFinal () throws CipherException, DataException
	{
	if ( !initialized )
		throw new CipherException ();

	int blockSize = cipherFactory.blockSize();

	// we use the offset to determine if we have data to process
	if ( bufferOffset > 0 )
		{
		// Zero-pads the tail of a partial block before the final encryption.
		Arrays.fill ( buffer, bufferOffset, blockSize, (byte)0 );
		xorBlock ( buffer, iv, blockSize );
		scratch = transform.encrypt ( buffer );
		System.arraycopy ( scratch, 0, buffer, 0, blockSize );
		bufferOffset = 0;
		System.arraycopy ( buffer, 0, iv, 0, blockSize );
		}

	// Returns a copy so later calls cannot change the returned tag.
	return buffer.clone ();
	}

	/**
	 * Clears all sensitive data and the buffered input.
	 */
	public void reset ()
	{
	// Only the chaining value, buffer and scratch are zeroed; initialized and the cipher are kept,
	// so update can resume with a zero chaining value without calling init again.
	int byteNum = cipherFactory.blockSize() - 1;

	while ( byteNum >= 0 )
		{
		iv[byteNum] = buffer[byteNum] = scratch[byteNum] = (byte)0;
		--byteNum;
		}

	bufferOffset = 0;
	}

	//--- Utility Methods
	

	private void xorBlock ( byte[] in1, byte[] in2, int numBytes )
	{
	int index;

	for ( index = 0; index < numBytes; index++ )
		in1[index] = (byte)(in1[index] ^ in2[index]);
	}

	private void copyBlock 
		(
		byte[] out, int outPos,
		byte[] in, int inPos, 
		int copyLen
		)
	{
	int index, limit;
	int outLen = out.length;
	int inLen = in.length;
	
	// Copies the smallest of copyLen, the room left in out and the bytes left in in; if in is
	// short, the target range is zeroed first so the uncopied bytes read as zero.
	if ( (outLen - outPos) > (inLen - inPos) )
		limit = inLen - inPos;
	else
		limit = outLen - outPos;

	if ( limit > copyLen )
		limit = copyLen;

	// input too short: clear the target range first
	if ( (inLen - inPos) < copyLen )
		{
		int clearLen = copyLen;

		if ( clearLen > (outLen - outPos) )
			clearLen = outLen - outPos;

		for ( index = 0; index < clearLen; index++ )
			out[index + outPos] = 0;
		}

	for ( index = 0; index < limit; index++ )
		out[index + outPos] = in[index + inPos];
	}
	
	public CbcMac ( CipherFactory cipherFactory ) throws DataException
	{
	if ( null == cipherFactory )
		throw new DataException ();

	int blockSize = cipherFactory.blockSize();

	// All three arrays are one block long, which reset and xorBlock rely on.
	iv = new byte[blockSize];
	buffer = new byte[blockSize];
	scratch = new byte[blockSize];
	this.cipherFactory = cipherFactory;
	}
	
	//---------------Properties

	private int bufferOffset;
	private boolean initialized = false;
	private Cipher transform;
	private CipherFactory cipherFactory;
	private byte[] iv = null;
	private byte[] buffer = null;
	private byte[] scratch = null;

}
