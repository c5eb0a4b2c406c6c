package com.rsa.tokenconverter.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TokenConverterTest {

    /** Runs main in a child JVM (it calls System.exit); returns the exit code and standard error. */
    private static String run(final String... args) throws Exception {
        final List<String> command = new ArrayList<>(List.of(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), TokenConverter.class.getName()));
        command.addAll(List.of(args));
        final Process process = new ProcessBuilder(command).start();
        final String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        return process.waitFor() + " " + err;
    }

    @Test
    void usageErrorsExitWithTwo() throws Exception {
        for (String[] args : new String[][] { {}, { "-x", "t.ctf" }, { "t.ctf", "-p" }, { "t.ctf", "-qr" } }) {
            final String result = run(args);
            assertEquals("2", result.substring(0, 1), String.join(" ", args));
            assertTrue(result.contains("Usage:"), result);
        }
    }
}
