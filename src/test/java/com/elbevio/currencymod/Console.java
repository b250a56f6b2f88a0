package com.elbevio.currencymod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.MinecraftServer;

/** A started server with the mod loaded, driven by console lines. */
class Console {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * All server output goes to this buffer, so run can hand back what its lines printed.
     */
    final MinecraftServer server = new MinecraftServer(new PrintStream(output, true, StandardCharsets.UTF_8));

    /** Runs the lines and returns what they printed. */
    String run(String... lines) {
        // Resetting first keeps each result to this run's lines. The server itself keeps its state
        // between runs.
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /**
     * Checks only that each text appears somewhere, in any order.
     */
    static void assertPrints(String out, String... expected) {
        for (String text : expected) {
            assertTrue(out.contains(text), "expected '" + text + "' in:\n" + out);
        }
    }
}
