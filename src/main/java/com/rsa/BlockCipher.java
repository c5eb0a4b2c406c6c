package com.rsa;

/**
 * A 10-round, 128-bit block cipher which utilizes a 128-bit key and operates
 * on 128-bit logical blocks of data (byte [] == 16.)
 */
public class BlockCipher
{
	//---------------Constants
	/**
	 * ROUNDS Max number of rounds to run the encryption block cipher.
	 */
	public static final int ROUNDS = 10;

	/**
	 * KEY_BITS Max size of the block cipher key.
	 */
	public static final int KEY_BITS = 128;

	/**
	 * BLOCK_BITS Max size of a block.
	 */
	public static final int BLOCK_BITS = 128;

	/**
	 * KEY_WORDS Max number of 32-bit words in a key.
	 */
	public static final int KEY_WORDS = KEY_BITS / 32;

	/**
	 * BLOCK_BYTES Size of a block in bytes.
	 */
	public static final int BLOCK_BYTES = BLOCK_BITS / 8;

	/**
	 * WORD_BYTES Number of bytes in a 32-bit word.
	 */
	public static final int WORD_BYTES = 4;

	/**
	 * IV_BYTES Number of bytes an IV must have.
	 */
	public static final int IV_BYTES = 16;

	/**
	 * SEED_WORDS Maximum number of seed words in the cipher function.
	 */
	public static final int SEED_WORDS = 4;

	/**
	 * TAG_WORDS Maximum number of tag words in the cipher function.
	 */
	public static final int TAG_WORDS = 4;

	/**
	 * NONCE_WORDS Maximum number of nonce words in the cipher function.
	 */
	public static final int NONCE_WORDS = 4;

	/**
	 * PAD_WORDS Number of pad words at the end of the expanded key used as
	 * padded bits.
	 */
	public static final int PAD_WORDS = 4;

	/**
	 * EXPANDED_WORDS Number of words in the expanded key K'.
	 */
	public static final int EXPANDED_WORDS = 22;

	/**
	 * STATE_BYTES Maximum number of bytes in the cipher state.
	 */
	public static final int STATE_BYTES = 16;

	/**
	 * shiftTable Shifting table for encryption.
	 */
	public static byte[] shiftTable = { 0,  1,  2,  3,  5,  6,  7,  8, 10, 
												11, 12, 13, 15, 16, 17, 18 };

	/**
	 * constantA
	 */
	public static byte[] constantA = { 80, 104, 18, -92, 95, 8, -56, -119, 
												-71, 127, 89, -128, 3, -117, -125, 89 };

	/**
	 * constantB
	 */
	public static byte[] constantB = { -40, -11, 50, 83, -126, -119, -17, 125,
												  6, -75, 6, -92, -3, 91, -23, -55 };

	public static boolean flag;
		private boolean first = true;
		private byte[] lastBlock = new byte[BLOCK_BYTES];
		private BlockCore core = new BlockCore ();

	public void init ( byte[] key, int offset, int bitLength, boolean encrypt )
	{
	if ( encrypt )
		{
		first = true;
		if ( flag )
		 first = false;
		}
	else
		{
		first = false;
		}
	System.arraycopy ( key, offset, lastBlock, 0, BLOCK_BYTES );
	core.init ( key, offset, encrypt );
	if ( RsaException.state != 0 )
		{
		flag = !flag;
		}
	}
	
	public int encryptBlock ( byte[] block )
		{
		return core.encrypt ( block, 0, block, 0 );
		}
		
	public int encrypt (
			byte[] in,
			int inOffset,
			byte[] out,
			int outOffset
			)
		{
		return core.encrypt ( in, inOffset, out, outOffset );
		}
		
	public int decryptBlock ( byte[] block )
		{
		return core.decrypt ( block, 0, block, 0 );
		}
		
	public int decrypt (
			byte[] in,
			int inOffset,
			byte[] out,
			int outOffset
			)
		{
		return core.decrypt ( in, inOffset, out, outOffset );
		}
		
	public void clear ()
		{
		zeroize ( lastBlock );
		}
		
	private void zeroize ( byte[] b )
		{
		int i;
		for ( i = 0; ( i < b.length ); i++ )
			b[i] = (byte)0;
		}
}
