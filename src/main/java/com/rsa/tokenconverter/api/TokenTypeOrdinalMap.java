/*
 * Maps each TokenType ordinal to the case number the converter factory switches on; unset slots
 * stay 0, reaching its null-returning default.
 */
package com.rsa.tokenconverter.api;

/**
 * Used by the converter factory
 */
class TokenTypeOrdinalMap
{
  /**
   * The map.
   */
  static final int[] ordinalMap;

  static {
    ordinalMap = new int[TokenType.values().length];
    // If the loaded TokenType lacks this constant, NoSuchFieldError is caught and that slot stays
    // 0.
    try {
      ordinalMap[TokenType.CTF.ordinal()] = 1;
    }
    catch (NoSuchFieldError noFieldError) {}
    try {
      ordinalMap[TokenType.CTKIP.ordinal()] = 2;
    }
    catch (NoSuchFieldError noFieldError) {}
  }

}
