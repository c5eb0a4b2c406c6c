/*
 * Runs the command-line converter as a separate process and checks its exit code and output. The
 * process is separate because main ends the JVM. Each run result is the exit code, a space, then
 * the stripped text of one output stream. A code of 0 followed by nothing means that stream was
 * empty.
 */
package com.rsa.tokenconverter.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rsa.tokenconverter.api.QrTest;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TokenConverterTest {

    /**
     * These paths are relative to the working directory, so the tests expect to run from the
     * project root.
     */
    private static final String PLAIN = "src/test/resources/plain.ctf";
    private static final String PROTECTED = "src/test/resources/protected.ctf";

    @TempDir
    Path dir;

    /** Runs main in a child JVM (it calls System.exit); returns the exit code and standard error. */
    private static String run(final String... args) throws Exception {
        return run(false, args);
    }

    /** The same, returning standard output in place of standard error when {@code stdout} is set. */
    private static String run(final boolean stdout, final String... args) throws Exception {
        // The child uses the same java binary and class path as the test JVM, so it finds the
        // compiled converter classes.
        final List<String> command = new ArrayList<>(List.of(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), TokenConverter.class.getName()));
        command.addAll(List.of(args));
        final Process process = new ProcessBuilder(command).start();
        // The chosen stream is read to its end before waitFor collects the exit code.
        final String text = new String((stdout ? process.getInputStream() : process.getErrorStream()).readAllBytes(),
                StandardCharsets.UTF_8);
        return process.waitFor() + " " + text.strip();
    }

    @Test
    void tokenFileBecomesItsStringOrQrCode() throws Exception {
        final String plain = run(true, PLAIN);
        // A successful run prints exactly 80 octal digits.
        assertTrue(plain.matches("0 [0-7]{80}"), plain);
        final String secret = run(true, PROTECTED, "-p", "secret");
        assertTrue(secret.matches("0 [0-7]{80}"), secret);
        // The password-protected file, opened with its password, yields a different string than
        // the plain one.
        assertNotEquals(plain, secret);

        final Path png = dir.resolve("token.png");
        // With -qr and -o, standard error stays empty. substring(2) on the next line drops the
        // leading exit code and space so the printed digits can be compared with the decoded QR
        // text.
        assertEquals("0 ", run(PLAIN, "-qr", "-o", png.toString()));
        assertEquals(plain.substring(2), QrTest.readQr(png));
        assertTrue(run(true, "-h").startsWith("0 Usage:"));
    }

    @Test
    void failuresExitWithTheirCodes() throws Exception {
        final Path broken = dir.resolve("broken.ctf");
        // A file holding only a serial line is expected to be rejected as malformed.
        Files.writeString(broken, "serial=12\n");
        // The expected codes are 8 for a wrong or absent password, 6 for a missing file and 7 for
        // a malformed one. Using -o without -qr is expected to give 10.
        assertTrue(run(PROTECTED, "-p", "wrong").startsWith("8 "));
        assertTrue(run(PROTECTED).startsWith("8 "));
        assertTrue(run(dir.resolve("missing.ctf").toString()).startsWith("6 "));
        assertTrue(run(broken.toString()).startsWith("7 "));
        assertTrue(run(PLAIN, "-o", dir.resolve("token.txt").toString()).startsWith("10 "));
    }

    @Test
    void usageErrorsExitWithTwo() throws Exception {
        // The usage errors tested are no arguments, an unknown option, -p without a value and -qr
        // without -o. Each must exit 2 and print usage on standard error.
        for (String[] args : new String[][] { {}, { "-x", "t.ctf" }, { "t.ctf", "-p" }, { "t.ctf", "-qr" } }) {
            final String result = run(args);
            assertEquals("2", result.substring(0, 1), String.join(" ", args));
            assertTrue(result.contains("Usage:"), result);
        }
    }
}
