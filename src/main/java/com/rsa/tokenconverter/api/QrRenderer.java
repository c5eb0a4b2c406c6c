package com.rsa.tokenconverter.api;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageConfig;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.rsa.tokenconverter.api.exceptions.ConversionException;
import com.rsa.tokenconverter.api.exceptions.NotFoundException;

import java.awt.Color;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.Map;

/**
 * Draws a QR code and writes it as a PNG image; QrEncoder and QrTokenExporter share it.
 */
class QrRenderer {

    /**
     * @param marker the image marker that the callers look for in the path; the image is PNG
     * @param light the ground colour
     * @param dark the colour of the modules
     */
    static void render(final String content, final String path, final int size, final String marker,
            final ErrorCorrectionLevel level, final Color light, final Color dark)
            throws ConversionException, NotFoundException {
        final BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
                    Map.of(EncodeHintType.ERROR_CORRECTION, level));
        } catch (WriterException ex) {
            throw new ConversionException();
        }
        try {
            MatrixToImageWriter.writeToPath(matrix, "PNG", Path.of(path),
                    new MatrixToImageConfig(dark.getRGB(), light.getRGB()));
        } catch (IOException | InvalidPathException ex) {
            throw new NotFoundException();
        }
    }
}
