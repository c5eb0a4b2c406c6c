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
    do {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    } while (++k < ca.length);
    settingName1 = new String(ca).intern();
  }

  public final static String settingName2;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    do {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    } while (++k < ca.length);
    settingName2 = new String(ca).intern();
  }

  public final static String settingName3;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    do {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    } while (++k < ca.length);
    settingName3 = new String(ca).intern();
  }

  public final static String settingName4;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    do {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    } while (++k < ca.length);
    settingName4 = new String(ca).intern();
  }

  public final static String settingName5;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    do {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    } while (++k < ca.length);
    settingName5 = new String(ca).intern();
  }

  public final static String settingName6;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    do {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    } while (++k < ca.length);
    settingName6 = new String(ca).intern();
  }

  public final static String settingName7;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    do {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    } while (++k < ca.length);
    settingName7 = new String(ca).intern();
  }

  public final static String settingName8;
  static {
    char[] ca = "".toCharArray();
    int k = 0;
    do {
      ca[k] ^= ((new char[] { 0x1A, 0x64, 0x74, 0x61, 0x35 })[k%5]);
    } while (++k < ca.length);
    settingName8 = new String(ca).intern();
  }

  public final static int settingCount = 3;
}
