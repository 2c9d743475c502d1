/*
 * Runs the stub client in a child JVM with a given game directory, feeds it a command script and
 * returns its printed output, plus helpers that cut that output into render frames and count
 * substrings.
 */
package net.mcreator.itemsearch;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Starts the stand-in client with the mod (as `mvn exec:java` does), plays the commands and returns what it prints. */
final class Client {
    /**
     * Closing stdin after writing ends the client's read loop, and stderr is merged into the
     * returned text.
     */
    static String start(Path gameDir, Map<String, String> env, String... commands) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", gameDir.toString());
        pb.environment().putAll(env);
        Process p = pb.redirectErrorStream(true).start();
        p.getOutputStream().write(String.join("\n", commands).getBytes(StandardCharsets.UTF_8));
        p.getOutputStream().close();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return out;
    }

    static String start(Path gameDir, String... commands) throws Exception {
        return start(gameDir, Map.of(), commands);
    }

    /** What each `render` printed, in order. */
    static List<String> renders(String out) {
        List<String> frames = new ArrayList<>();
        // Part 0 comes before the first render and is dropped; each frame is cut off at the next
        // echoed command.
        String[] parts = out.split("(?m)^> render\n", -1);
        for (int i = 1; i < parts.length; i++) frames.add(parts[i].split("(?m)^> ", 2)[0]);
        return frames;
    }

    static int count(String text, String part) {
        // Limit -1 keeps trailing empty parts, so parts minus one is the match count: "aXbX" split
        // on X gives 3 parts, so 2 matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
