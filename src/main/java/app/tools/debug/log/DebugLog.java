package app.tools.debug.log;

import java.io.PrintStream;

/** Outlined logging of a text followed by a number. */
public final class DebugLog {
    /**
     * A null text prints as "null" in front of the number.
     */
    public static void logInt(String text, int value, PrintStream out) {
        out.println(text + value);
    }
}
