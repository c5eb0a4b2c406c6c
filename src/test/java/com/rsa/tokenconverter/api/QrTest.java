/*
 * Tests QR image writing, the converter factory and the 3-bits-per-digit encoding, all checked by
 * decoding the written PNG back to text. readQr is the shared decoder, and the CLI test reuses it.
 * The tests write only into the per-test temporary directory.
 */
package com.rsa.tokenconverter.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rsa.BitArray;
import com.rsa.tokenconverter.api.exceptions.ConversionException;
import com.rsa.tokenconverter.api.exceptions.DuplicateException;
import com.rsa.tokenconverter.api.exceptions.TokenException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class QrTest {

    @TempDir
    Path dir;

    /** Reads a PNG QR code back to its text. */
    public static String readQr(final Path png) throws Exception {
        // The first four bytes must be the PNG signature. Arrays.copyOf pads a shorter file with
        // zeros, so a tiny file fails this assertion instead of throwing an index error.
        assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(Files.readAllBytes(png), 4));
        // HybridBinarizer turns the image into black and white. If no code is found, decode
        // throws, and that fails the calling test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new BufferedImageLuminanceSource(ImageIO.read(png.toFile()))))).getText();
    }

    @Test
    void saveQrImageWritesReadableCode() throws Exception {
        final Path png = dir.resolve("code.png");
        QrEncoder.saveQrImage("01234567", png.toString());
        assertEquals("01234567", readQr(png));
    }

    @Test
    void saveQrImageRefusesDirectoryAndBadContent() {
        final String path = dir.resolve("bad.png").toString();
        // Giving the existing temporary directory as the target path is expected to raise
        // DuplicateException.
        assertThrows(DuplicateException.class, () -> QrEncoder.saveQrImage("0123", dir.toString()));
        // Null, empty and 601-digit content are all expected to be rejected with TokenException. A
        // length of 601 is expected to be past what saveQrImage accepts.
        assertThrows(TokenException.class, () -> QrEncoder.saveQrImage(null, path));
        assertThrows(TokenException.class, () -> QrEncoder.saveQrImage("", path));
        assertThrows(TokenException.class, () -> QrEncoder.saveQrImage("7".repeat(601), path));
    }

    @Test
    void factoryCreatesConverterByType() throws Exception {
        final Properties settings = new Properties();
        // Settings that name no token type are expected to raise TokenException. An unknown type
        // name, tested next, instead yields null.
        assertThrows(TokenException.class, () -> TokenConverterFactory.createConverter(settings));
        settings.setProperty(TokenConverterSettings.settingName1, TokenType.CTF.name());
        assertInstanceOf(CtfConverter.class, TokenConverterFactory.createConverter(settings));
        settings.setProperty(TokenConverterSettings.settingName1, "UNKNOWN");
        assertNull(TokenConverterFactory.createConverter(settings));
        settings.setProperty(TokenConverterSettings.settingName1, TokenType.CTKIP.name());
        final TokenConverter exporter = TokenConverterFactory.createConverter(settings);
        assertInstanceOf(QrTokenExporter.class, exporter);

        final Path png = dir.resolve("exported.png");
        // For the CTKIP exporter, remove writes its first argument as a QR image at the given
        // path.
        exporter.remove("exported content", png.toString());
        assertEquals("exported content", readQr(png));
        // Through the exporter, the same bad inputs surface as ConversionException rather than
        // TokenException.
        assertThrows(ConversionException.class, () -> exporter.remove(null, png.toString()));
        assertThrows(ConversionException.class, () -> exporter.remove("", png.toString()));
        assertThrows(ConversionException.class, () -> exporter.remove("7".repeat(601), png.toString()));
    }

    @Test
    void toDigitBytesWritesThreeBitsADigit() {
        // The bits are 11111010 11000110 10001000. Read three at a time from the top, they give
        // 111 110 101 100 011 010 001 000, which is 7 to 0, as ASCII digits.
        final byte[] bits = { (byte) 0xFA, (byte) 0xC6, (byte) 0x88 };
        assertEquals("76543210", new String(QrEncoder.toDigitBytes(new BitArray(bits))));
    }
}
