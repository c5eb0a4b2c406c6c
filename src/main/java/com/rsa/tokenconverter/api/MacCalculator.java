package com.rsa.tokenconverter.api;

import com.rsa.jsafe.JSAFE_InvalidParameterException;
import com.rsa.jsafe.JSAFE_MAC;
import com.rsa.jsafe.JSAFE_SecretKey;

/**
 * Message Authentication Code calculator.
 * A convenience class that uses JSAFE_MAC to produce a message authentication code.
 */
public class MacCalculator
{
  /**
  * Create an instance with default algorithm and provider.
  */
  public MacCalculator()
  {
    algorithm = defaultAlgorithm;
    provider = defaultProvider;
  }

  /**
   * Create an instance with a given algorithm.
   * Note that for invalid algorithms, an exception will be throw when computeMac is called.
   *
   * @param algorithm The algorithm name. The MAC prefix is prepended to this to get the JSAFE algorithm name.
   * @param provider The provider name.
   */
  public MacCalculator(String algorithm, String provider)
  {
    this.algorithm = algorithm;
    this.provider = provider;
  }

  /**
   * Compute a message authentication code.
   *
   * @param salt The data the mac is computed over.
   * @param key A private symmetric key used in calculating the mac.
   * @return A byte array containing the mac.
   * @throws ConversionException Indicates invalid parameters.
   * @throws MacException Indicates an unexpected failure.
   */
  public final byte[] computeMac(byte[] salt, byte[] key)
    throws ConversionException, MacException
  {
    if ((salt == null) || (key == null))
      throw new ConversionException();

    JSAFE_MAC md = null;
    JSAFE_SecretKey jsafeKey = null;
    try {
      md = JSAFE_MAC.getInstance(macPrefix + algorithm, provider);
      jsafeKey = md.getBlankKey();
      jsafeKey.setSecretKeyData(key, 0, key.length);
      byte[] mac = new byte[md.getMACSize()];
      md.macInit(jsafeKey, null);
      md.macUpdate(salt, 0, salt.length);
      md.macFinal(mac, 0);
      return mac;
    }
    catch (JSAFE_InvalidParameterException ex) {
      throw new ConversionException();
    }
    catch (Exception ex) {
      throw new MacException();
    }
    finally
    {
      if (jsafeKey != null)
        jsafeKey.clearSensitiveData();
      if (md != null)
        md.clearSensitiveData();
    }
  }

  // Stored strings are XOR-encoded with a five character key.
  private final static String macPrefix;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x1c, 0x69, 0x24, 0x52, 0x40 })[k%5]);
    }
    macPrefix = new String(ca).intern();
  }

  private static final String defaultAlgorithm;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x1c, 0x69, 0x24, 0x52, 0x40 })[k%5]);
    }
    defaultAlgorithm = new String(ca).intern();
  }

  private static final String defaultProvider;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x1c, 0x69, 0x24, 0x52, 0x40 })[k%5]);
    }
    defaultProvider = new String(ca).intern();
  }

  private final String algorithm;
  private final String provider;
}
