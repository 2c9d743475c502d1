/*
 * Writes a settings file into a fresh game directory before the client starts, then reads the
 * values the settings screen shows.
 */
package net.mcreator.itemsearch;

import static net.mcreator.itemsearch.Client.renders;
import static net.mcreator.itemsearch.Client.start;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StateTest {
    @TempDir
    Path dir;

    private String settingsShownAtStart(String json) throws Exception {
        Path file = Files.createDirectories(dir.resolve("config/itemsearch")).resolve("settings.json");
        Files.writeString(file, json);
        return renders(start(dir, "config", "render")).get(0);
    }

    @Test
    void savedSettingsAreReadAndClamped() throws Exception {
        // Out-of-range values are clamped on load: dim strength 150 shows as 90%, and box size 9
        // shows as 3.0x.
        String f = settingsShownAtStart("{\"enabled\": false, \"matchById\": false, \"dimStrength\": 150, \"boxScale\": 9}");
        for (String s : new String[] {"Feature: OFF", "Match item ID: OFF", "Dim strength: 90%", "Box size: 3.0x"})
            assertTrue(f.contains(s), s + " in\n" + f);
    }

    @Test
    void brokenFileLeavesDefaults() throws Exception {
        // The truncated JSON is dropped whole: even enabled, which comes before the break, keeps
        // its default ON.
        String f = settingsShownAtStart("{\"enabled\": false, \"dimStrength\": ");
        for (String s : new String[] {"Feature: ON", "Dim strength: 75%", "Box size: 1.0x"})
            assertTrue(f.contains(s), s + " in\n" + f);
    }
}
