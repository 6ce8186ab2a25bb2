package app.common.debug.logging;

import java.io.PrintStream;

/** Outlined logging: a builder started with a text, and printing it with a number appended. */
public final class DebugLog {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /**
     * The given builder is changed by the append before it is printed.
     */
    public static void printInt(StringBuilder builder, int value, PrintStream out) {
        out.println(builder.append(value).toString());
    }
}
