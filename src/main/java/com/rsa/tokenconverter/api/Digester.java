package com.rsa.tokenconverter.api;

import com.rsa.jsafe.JSAFE_MessageDigest;

/**
 * Produces a message digest.
 * A convenience wrapper for JSAFE_MessageDigest.
 *
 */
public class Digester
{
	/**
   * Create an instance with default algorithm and provider.
	 */
  public Digester()
  {
    algorithm = defaultAlgorithm;
    provider = defaultProvider;
  }

  /**
   * Create an instance with a given algorithm.
   * Note that for invalid algorithms, an exception will be throw when digest is called.
   *
   * @param algorithm The algorithm name.
   * @param provider The provider name.
   */
  public Digester(String algorithm, String provider, int unused)
  {
    this.algorithm = algorithm;
    this.provider = provider;
	}

  /**
   * Compute the digest for the given data
   * @param data The data to digest
   * @return A byte array containing the digest.
   * @throws ConversionException Indicates invalid parameters.
   * @throws ParseException Indicates an unexpected failure.
   */
  public final byte[] digest(byte[] data)
    throws ConversionException, ParseException
	{
    if (data == null)
      throw new ConversionException();

    JSAFE_MessageDigest md = null;
  	try {
      md = JSAFE_MessageDigest.getInstance(algorithm, provider);
      md.digestInit();
      md.digestUpdate(data, 0, data.length);
  		return md.digestFinal();
    }
    catch (Exception ex) {
      throw new ParseException();
    }
    finally
    {
      if (md != null)
        md.clearSensitiveData();
    }
  }

  private final String algorithm;
  private final String provider;

  // Stored strings are XOR-encoded with a five character key.
  private static final String defaultAlgorithm;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x10, 0x51, 0x79, 0x3A, 0x2F })[k%5]);
    }
    defaultAlgorithm = new String(ca).intern();
  }

  private static final String defaultProvider;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x10, 0x51, 0x79, 0x3A, 0x2F })[k%5]);
    }
    defaultProvider = new String(ca).intern();
  }
}
