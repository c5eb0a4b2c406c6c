package com.rsa.tokenconverter.api;

import com.rsa.jsafe.JSAFE_SecureRandom;

/**
 * Used for generating random bytes.
 */
public class RandomGenerator
{
	/**
	 * Generate random bytes.
	 * @param limit Number of bytes to generate (up to 16).
	 * @return A random array of bytes.
	 * @throws RandomGenerationException Indicates a failure during the operation.
   * @throws ConversionException Indicates invalid parameters.
	 */
	public static final byte[] generateRandom(int limit)
		throws RandomGenerationException, ConversionException 
	{
    if (limit > 16)
      throw new ConversionException();
		
		byte[] buffer = new byte[limit];
    JSAFE_SecureRandom rand = null;
		try {

      rand = JSAFE_SecureRandom.getInstance(algorithm, provider);
      rand.nextBytes(buffer);
		}
		catch (Exception ex) {
      throw new RandomGenerationException();
    }
		finally {
      if (rand != null)
        rand.clearSensitiveData();
		}
		return buffer;
	}

  private static final int bufferLimit = 256;

  // Stored strings are XOR-encoded with a five character key.
  private static final String algorithm;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x30, 0x4B, 0x0C, 0x1D, 0x34 })[k%5]);
    }
    algorithm = new String(ca).intern();
  }

  private static final String provider;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x30, 0x4B, 0x0C, 0x1D, 0x34 })[k%5]);
    }
    provider = new String(ca).intern();
  }
}
