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

    @TempDir
    Path dir;

    private final CtfConverter converter = new CtfConverter(new Properties());

    @Test
    void plainTokenFileBecomesItsTokenString() throws Exception {
        final String token = converter.convert(PLAIN, null);
        assertEquals(80, token.length());
        final byte[] raw = new BigInteger("1" + token, 8).toByteArray();
        final byte[] bytes = Arrays.copyOfRange(raw, raw.length - 30, raw.length);
        assertEquals("000123456789", String.format("%02x%02x%02x%02x%02x%02x",
                bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5]));
        assertEquals(8, bytes[6]);
        assertEquals(60, bytes[7]);
        final long days = ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 1), LocalDate.of(2030, 12, 31));
        assertEquals(days, (bytes[8] & 0xFF) << 8 | bytes[9] & 0xFF);
        assertArrayEquals(Base64.getDecoder().decode("AAECAwQFBgcICQoLDA0ODw=="), Arrays.copyOfRange(bytes, 10, 26));
        assertArrayEquals(Arrays.copyOf(new Cmac().mac(Arrays.copyOf(bytes, 26)), 4), Arrays.copyOfRange(bytes, 26, 30));

        final Path changed = dir.resolve("changed.ctf");
        Files.writeString(changed, Files.readString(Path.of(PLAIN)).replace("AAECAw", "AAECBA"));
        assertNotEquals(token, converter.convert(changed.toString(), null));
    }

    @Test
    void unusableTokenFilesAreRefused() throws Exception {
        assertThrows(IoException.class, () -> converter.convert(dir.resolve("missing.ctf").toString(), null));
        final Path broken = dir.resolve("broken.ctf");
        Files.writeString(broken, Files.readString(Path.of(PLAIN)).replace("interval=60", "interval=600"));
        assertThrows(FormatException.class, () -> converter.convert(broken.toString(), null));
        Files.writeString(broken, Files.readString(Path.of(PLAIN)).replace("serial=000123456789", "serial=12345"));
        assertThrows(FormatException.class, () -> converter.convert(broken.toString(), null));
        assertThrows(AuthenticationException.class, () -> converter.convert(PROTECTED, null));
    }

    @Test
    void writeFileWritesTheTokenStringAsQrCode() throws Exception {
        final Path png = dir.resolve("token.png");
        converter.writeFile(PLAIN, null, png.toString());
        assertEquals(converter.convert(PLAIN, null), QrTest.readQr(png));
    }
}
