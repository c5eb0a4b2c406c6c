package com.rsa.tokenconverter.api;

import com.rsa.tokenconverter.api.exceptions.ConversionFailedException;
import com.rsa.tokenconverter.api.exceptions.TokenException;
import java.util.Properties;

/**
 * Creates the appropriate converter for a serialized token.
 */
public class TokenConverterFactory
{
  /**
   * Create the appropriate converter for the type of data passed in.
   * @param properties Additional parameters.
   * @return A TokenConverter object appropriate for the type of data passed in, or
   *  null if instance cannot be created for the incoming data type..
   * @throws ConversionFailedException General failure.
   * @throws TokenException The input type property is missing or empty.
   */
  public static TokenConverter createConverter(Properties properties)
    throws ConversionFailedException, TokenException
  {
    String inputType = properties.getProperty(converterProperty);
		if ((inputType == null) || (inputType.length() == 0))
			throw new TokenException();

		try {
      switch (TokenTypeOrdinalMap.ordinalMap[TokenType.valueOf(inputType).ordinal()]) {

        case 1: return new CtfConverter(properties);

        case 2: return new QrTokenExporter(properties);

        default: return null;  // Can't create converter object for this type of input
      }
		}
		catch (ConversionException ex) {
			throw new ConversionFailedException(ex.getMessage());
		}
		catch (Exception ex) {
      return null; // Can't create converter object for this type of input
		}
  }

   // Stored string is XOR-encoded with a five character key.
   private static final String converterProperty;
   static {
     char[] ca = "".toCharArray();
     int k = 0;
     for (; k < ca.length; ++k) {
       ca[k] ^= ((new char[] { 0x6C, 0x12, 0x0D, 0x7F, 0x4C })[k%5]);
     }
     converterProperty = new String(ca).intern();
   }


}
