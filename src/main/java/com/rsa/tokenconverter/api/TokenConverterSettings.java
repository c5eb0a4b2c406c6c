/*
 * Holds eight public setting-name constants, each rebuilt once at class load by its own static
 * block from a stored character string. Every block reverses the same XOR encoding with one shared
 * five-character key, then interns the result so callers can match names by reference as well as
 * by equals.
 */
package com.rsa.tokenconverter.api;

/**
 * Constant names of TokenConverter settings.
 */
public class TokenConverterSettings
{
  // Stored strings are XOR-encoded with a five character key.
  public final static String settingName1;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    // Each character is XORed with the key entry at k%5, so the key repeats every five characters;
    // for example index 7 uses entry 2, value 0x74, and applying the same XOR twice restores the
    // original character.
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    }
    // Interning returns the canonical pooled instance, so equal names from other code share one
    // reference.
    settingName1 = new String(ca).intern();
  }

  public final static String settingName2;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    }
    settingName2 = new String(ca).intern();
  }

  public final static String settingName3;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    }
    settingName3 = new String(ca).intern();
  }

  public final static String settingName4;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    }
    settingName4 = new String(ca).intern();
  }

  public final static String settingName5;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    }
    settingName5 = new String(ca).intern();
  }

  public final static String settingName6;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    }
    settingName6 = new String(ca).intern();
  }

  public final static String settingName7;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    }
    settingName7 = new String(ca).intern();
  }

  public final static String settingName8;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    for (; k < ca.length; ++k) {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    }
    settingName8 = new String(ca).intern();
  }

  public final static int settingCount = 3;
}
