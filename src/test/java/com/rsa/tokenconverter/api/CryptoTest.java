/*
 * Checks the cipher building blocks with known answers and round trips. BlockCipher is checked
 * against an AES-128 example, and CbcMac against a two-block chain rebuilt by hand with
 * BlockCipher. CipherHelper and SeedingTokenCipher must decrypt what they encrypt. Digester and
 * MacCalculator are checked against SHA-256 and HMAC-SHA256 vectors, RandomGenerator by sizes and
 * uniqueness, and TokenConstants by offsets. The tests share only the key and a hex formatter, so
 * each runs on its own.
 */
package com.rsa.tokenconverter.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.rsa.BlockCipher;
import com.rsa.CbcMac;
import com.rsa.Cmac;
import com.rsa.DataException;
import java.util.Arrays;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

class CryptoTest {

    private static final HexFormat HEX = HexFormat.of();
    /**
     * Sixteen bytes counting up from 00 to 0f; it keys AES, CbcMac and the helpers below.
     */
    private static final byte[] KEY = HEX.parseHex("000102030405060708090a0b0c0d0e0f");

    @Test
    void blockCipherIsAes128AndCmacFollowsItsInput() {
        final byte[] block = HEX.parseHex("00112233445566778899aabbccddeeff");
        final BlockCipher cipher = new BlockCipher();
        cipher.init(KEY, 0, 128, true);
        // Works in place, so the same array is checked after the call.
        cipher.encryptBlock(block);
        assertEquals("69c4e0d86a7b0430d8cdb78070b4c55a", HEX.formatHex(block)); // FIPS-197 C.1
        final byte[] keyAtOffset = new byte[32];
        // Places the key at offset 16 of a 32-byte array to show the offset argument is honoured.
        System.arraycopy(KEY, 0, keyAtOffset, 16, 16);
        cipher.init(keyAtOffset, 16, 128, false);
        // Decrypting with the key read from offset 16 must restore the original plaintext.
        cipher.decryptBlock(block);
        assertEquals("00112233445566778899aabbccddeeff", HEX.formatHex(block));

        final byte[] mac = new Cmac().mac("token data".getBytes());
        assertEquals(16, mac.length);
        // Two instances give equal MACs with no key argument, and changing one letter changes the
        // result.
        assertArrayEquals(mac, new Cmac().mac("token data".getBytes()));
        assertFalse(Arrays.equals(mac, new Cmac().mac("token datb".getBytes())));
    }

    @Test
    void cbcMacChainsBlocksThroughCipherProvider() throws Exception {
        final byte[] data = HEX.parseHex("00112233445566778899aabbccddeeff0f0e0d0c0b0a09080706050403020100");
        final CipherProvider provider = new CipherProvider();
        final CbcMac cbcMac = new CbcMac(provider);
        // IV of sixteen zero bytes, so the expected value below is a plain CBC chain.
        cbcMac.init(KEY, new byte[16]);
        cbcMac.update(data, data.length);
        final byte[] mac = cbcMac.doFinal();
        // Cloning the first result keeps the comparison meaningful even if doFinal hands back the
        // same array each time.
        assertArrayEquals(mac.clone(), cbcMac.doFinal());
        cbcMac.reset();

        // Rebuilds the MAC by hand: encrypt block one, XOR in block two, encrypt again; the last
        // cipher block is the MAC.
        final byte[] expected = Arrays.copyOf(data, 16);
        final BlockCipher cipher = new BlockCipher();
        cipher.init(KEY, 0, 128, true);
        cipher.encryptBlock(expected);
        for (int i = 0; i < 16; i++) {
            expected[i] ^= data[16 + i];
        }
        cipher.encryptBlock(expected);
        assertArrayEquals(expected, mac);

        final CbcMac other = new CbcMac(new CipherProvider());
        other.init(KEY, new byte[16]);
        other.update(new byte[32], 32);
        // Thirty-two zero bytes must give a different MAC from the test data under the same key.
        assertFalse(Arrays.equals(mac, other.doFinal()));
        // A 5-byte key is refused.
        assertThrows(DataException.class, () -> other.init(new byte[5], new byte[16]));

        final byte[] iv = Arrays.copyOfRange(data, 16, 32);
        // The second data block serves as IV; createDecipher's Cipher decrypts through encrypt, so
        // the pair round-trips.
        final byte[] enciphered = provider.createEncipher(KEY, iv).encrypt(data);
        assertFalse(Arrays.equals(data, enciphered));
        assertArrayEquals(data, provider.createDecipher(KEY, iv).encrypt(enciphered));
    }

    @Test
    void cipherHelperDecryptsWhatItEncrypts() throws Exception {
        final byte[] message = "a sixteen byte s".getBytes();
        final byte[] iv = new byte[16];
        final CipherHelper helper = new CipherHelper();
        final byte[] encrypted = helper.encrypt(message, iv, KEY);
        assertFalse(Arrays.equals(message, Arrays.copyOf(encrypted, 16)));
        assertArrayEquals(message, helper.decrypt(encrypted, iv, KEY));

        // A different key makes decrypt fail its checksum rather than return wrong bytes.
        assertThrows(ChecksumException.class, () -> helper.decrypt(encrypted, iv, new byte[16]));
        // Null data, a null key and a 5-byte key are input errors, kept apart from checksum
        // errors.
        assertThrows(InvalidInputException.class, () -> helper.encrypt(null, iv, KEY));
        assertThrows(InvalidInputException.class, () -> helper.decrypt(encrypted, iv, null));
        assertThrows(InvalidInputException.class, () -> helper.encrypt(message, iv, new byte[5]));
    }

    @Test
    void seedingTokenCipherReversesTransform() throws Exception {
        final byte[] data = "seed material".getBytes();
        // Covers both constructors: a fixed 16-byte seed and a random one.
        for (SeedingTokenCipher cipher : new SeedingTokenCipher[] {
                new SeedingTokenCipher(new TokenBootstrap(), new Options(), new byte[16]),
                new SeedingTokenCipher(new TokenBootstrap(), new Options()) }) {
            final byte[] transformed = cipher.transform(data, KEY);
            assertFalse(Arrays.equals(data, transformed));
            assertArrayEquals(data, cipher.reverse(transformed, KEY));
        }
    }

    @Test
    void digesterDigestsItsInput() throws Exception {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                HEX.formatHex(new Digester().digest("abc".getBytes()))); // SHA-256, FIPS 180-2
        assertThrows(ConversionException.class, () -> new Digester().digest(null));
    }

    @Test
    void macCalculatorComputesMacOfSaltUnderKey() throws Exception {
        // Data comes first and key second: the message is the data and "Jefe" is the key.
        final byte[] mac = new MacCalculator().computeMac("what do ya want for nothing?".getBytes(), "Jefe".getBytes());
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843", HEX.formatHex(mac)); // RFC 4231
        assertThrows(ConversionException.class, () -> new MacCalculator().computeMac(null, KEY));
    }

    @Test
    void randomGeneratorGivesFreshBytesUpToSixteen() throws Exception {
        // Two 16-byte draws must differ, 5 bytes are allowed and 17 are refused, so one call
        // serves at most 16 bytes.
        final byte[] first = RandomGenerator.generateRandom(16);
        assertEquals(16, first.length);
        assertFalse(Arrays.equals(first, RandomGenerator.generateRandom(16)));
        assertEquals(5, RandomGenerator.generateRandom(5).length);
        assertThrows(ConversionException.class, () -> RandomGenerator.generateRandom(17));
    }

    @Test
    void tokenConstantsLayOutTwentyParts() {
        assertEquals(3, TokenConstants.getOffset(TokenConstants.FIELD_INDEX_H));
        assertEquals(83, TokenConstants.getHeaderLength());
        assertEquals(160, TokenConstants.getTailLength());
        assertEquals(259, TokenConstants.getOffset(TokenConstants.FIELD_INDEX_C));
        // With twenty parts the indexes run 0 to 19, so 20 reports -1 rather than throwing.
        assertEquals(-1, TokenConstants.getOffset(20));
        assertEquals(291, TokenConstants.getTotalLength());
    }
}
