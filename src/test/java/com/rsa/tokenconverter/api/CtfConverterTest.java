/*
 * Runs the CTF converter from TokenConverterFactory on a plain and a password-protected token
 * file, and on altered copies written to a temporary directory. Each token string is turned back
 * into its 30 bytes and checked field by field, including the 4-byte MAC prefix. Bad files must
 * raise the matching exception, and writeFile's PNG must decode to the same string.
 */
package com.rsa.tokenconverter.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.rsa.Cmac;
import com.rsa.tokenconverter.api.exceptions.AuthenticationException;
import com.rsa.tokenconverter.api.exceptions.FormatException;
import com.rsa.tokenconverter.api.exceptions.IoException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CtfConverterTest {

    private static final String PLAIN = "src/test/resources/plain.ctf";
    private static final String PROTECTED = "src/test/resources/protected.ctf";
    /**
     * The seed that both resource files must yield.
     */
    private static final byte[] SEED = Base64.getDecoder().decode("AAECAwQFBgcICQoLDA0ODw==");

    @TempDir
    Path dir;

    private final TokenConverter converter;

    CtfConverterTest() throws Exception {
        final Properties settings = new Properties();
        // The settings name only the CTF type, as ConverterOptions.configure fills them.
        settings.setProperty(TokenConverterSettings.settingName1, TokenType.CTF.name());
        converter = TokenConverterFactory.createConverter(settings);
    }

    /** The 30 bytes of a token string, after checking its length and serial. */
    private static byte[] bytes(final String token, final String serial) {
        assertEquals(80, token.length());
        // The leading 1 keeps leading zero digits: 1 plus 240 bits is a 241-bit number, which
        // toByteArray returns as 31 bytes, and the last 30 are the data.
        final byte[] raw = new BigInteger("1" + token, 8).toByteArray();
        final byte[] bytes = Arrays.copyOfRange(raw, raw.length - 30, raw.length);
        // %02x prints each BCD byte as its two decimal digits, e.g. 0x23 as 23, and Formatter
        // treats a negative byte such as 0x89 as unsigned.
        assertEquals(serial, String.format("%02x%02x%02x%02x%02x%02x",
                bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5]));
        return bytes;
    }

    @Test
    void plainTokenFileBecomesItsTokenString() throws Exception {
        final String token = converter.convert(PLAIN, null);
        final byte[] bytes = bytes(token, "000123456789");
        assertEquals(8, bytes[6]);
        assertEquals(60, bytes[7]);
        final long days = ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 1), LocalDate.of(2030, 12, 31));
        // & 0xFF stops sign extension so each byte joins as unsigned before the big-endian shift.
        assertEquals(days, (bytes[8] & 0xFF) << 8 | bytes[9] & 0xFF);
        assertArrayEquals(SEED, Arrays.copyOfRange(bytes, 10, 26));
        // Recomputes the MAC over bytes 0 to 25 and compares its first 4 bytes with bytes 26 to
        // 29.
        assertArrayEquals(Arrays.copyOf(new Cmac().mac(Arrays.copyOf(bytes, 26)), 4), Arrays.copyOfRange(bytes, 26, 30));

        final Path changed = dir.resolve("changed.ctf");
        // Changing the Base64 text changes the seed bytes, so the token string must change.
        Files.writeString(changed, Files.readString(Path.of(PLAIN)).replace("AAECAw", "AAECBA"));
        assertNotEquals(token, converter.convert(changed.toString(), null));
    }

    @Test
    void protectedTokenFileOpensWithItsPassword() throws Exception {
        final byte[] bytes = bytes(converter.convert(PROTECTED, "secret"), "000987654321");
        assertArrayEquals(SEED, Arrays.copyOfRange(bytes, 10, 26)); // protected.ctf seals the same seed
    }

    @Test
    void unusableTokenFilesAreRefused() throws Exception {
        assertThrows(IoException.class, () -> converter.convert(dir.resolve("missing.ctf").toString(), null));
        final Path broken = dir.resolve("broken.ctf");
        // 600 doesn't fit a byte, so byteField rejects it.
        Files.writeString(broken, Files.readString(Path.of(PLAIN)).replace("interval=60", "interval=600"));
        assertThrows(FormatException.class, () -> converter.convert(broken.toString(), null));
        // A 5-digit serial fails the 12-digit pattern.
        Files.writeString(broken, Files.readString(Path.of(PLAIN)).replace("serial=000123456789", "serial=12345"));
        assertThrows(FormatException.class, () -> converter.convert(broken.toString(), null));
        // A protected file with no password or a wrong one must both be authentication failures.
        assertThrows(AuthenticationException.class, () -> converter.convert(PROTECTED, null));
        assertThrows(AuthenticationException.class, () -> converter.convert(PROTECTED, "wrong"));
    }

    @Test
    void writeFileWritesTheTokenStringAsQrCode() throws Exception {
        final Path png = dir.resolve("token.png");
        converter.writeFile(PLAIN, null, png.toString());
        // QrTest.readQr decodes the image; the result must equal the direct conversion.
        assertEquals(converter.convert(PLAIN, null), QrTest.readQr(png));
    }
}
