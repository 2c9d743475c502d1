/*
 * Plays scripted sessions through the stub client and checks the mod's search overlay and settings
 * screen from what the client prints. The checks cover dimming fills, the search line with its
 * coloured match count, screen changes and the saved settings file. A frame shows the state left
 * by the command just before render, because the client rebuilds its frame after each command.
 */
package net.mcreator.itemsearch;

import static net.mcreator.itemsearch.Client.count;
import static net.mcreator.itemsearch.Client.renders;
import static net.mcreator.itemsearch.Client.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemSearchTest {
    /**
     * Counting this fill in a frame counts the dimmed slots; alpha BF is 191 of 255.
     */
    private static final String DIM = "#BF0A0A0C"; // 75% 暗転
    private static final String DONE = "click 180 176";

    /**
     * Each test gets a fresh game directory, so no settings or once-only state carries over.
     */
    @TempDir
    Path dir;

    @Test
    void inventorySearch() throws Exception {
        // Stone and Cobblestone contain "stone", so Oak Log is the one dimmed slot and the count
        // is 2. "stonx" matches nothing, so all 3 filled slots are dimmed and none of the 33 empty
        // ones.
        String out = start(dir, "give minecraft:stone Stone", "give minecraft:oak_log Oak Log", "give minecraft:cobblestone Cobblestone",
                "open inventory", "key f", "render",
                "key ctrl+f", "type stone", "render",
                "key backspace", "type x", "render",
                "key escape", "render",
                "key ctrl+f", "key enter", "render",
                "key ctrl+f", "type " + "a".repeat(60), "render");
        List<String> f = renders(out);
        assertEquals("", f.get(0), "plain F opens nothing");
        assertEquals(1, count(f.get(1), DIM));
        // Slot index 1 sits at 26,84 in the image; adding the left edge (480-176)/2 = 152 and top
        // (270-166)/2 = 52 gives 178,136.
        assertTrue(f.get(1).contains("fill 178 136 194 152 " + DIM), "the oak log slot is dimmed");
        assertTrue(f.get(1).contains("Search: stone") && f.get(1).contains("#80FF80 2"), f.get(1));
        assertEquals(3, count(f.get(2), DIM));
        assertTrue(f.get(2).contains("Search: stonx") && f.get(2).contains("#FF8080 0"), f.get(2));
        assertEquals("", f.get(3));
        assertEquals("", f.get(4));
        // Closing the screen would print screen: none.
        assertFalse(out.contains("screen: none"), "Escape and Enter close only the search");
        assertTrue(f.get(5).matches("(?s).*Search: a{50}_?\n.*"), "the query stops at 50 characters: " + f.get(5));
    }

    @Test
    void searchRules() throws Exception {
        // The clicks at 240 74 and 240 50 turn off item ID matching and then the feature. Each
        // pair of Escapes first leaves the search and then closes the screen.
        String out = start(dir, "give minecraft:oak_log Oak Log", "give minecraft:stone Stone",
                "open creative", "key ctrl+f", "type oak_log", "render", "key escape", "key escape",
                "config", "click 240 74", DONE, "open inventory", "key ctrl+f", "type oak_log", "render", "key escape", "key escape",
                "config", "click 240 50", DONE, "open inventory", "key ctrl+f", "render", "key escape");
        List<String> f = renders(out);
        // クリエは自インベ(ホットバー)だけ: 石だけ暗転、原木1件
        assertEquals(1, count(f.get(0), DIM));
        // Hotbar slot 1 is drawn at 152+26, 52+142 = 178,194; the creative grid's registry slots
        // stay undimmed here.
        assertTrue(f.get(0).contains("fill 178 194 194 210 " + DIM) && f.get(0).contains("#80FF80 1"), f.get(0));
        // ID 検索 OFF: ID だけの一致は数えない
        assertEquals(2, count(f.get(1), DIM));
        // "Oak Log" has a space, so "oak_log" matches neither name.
        assertTrue(f.get(1).contains("#FF8080 0"), f.get(1));
        // 機能 OFF: Ctrl+F は何もしない(Escape はそのまま画面を閉じる)
        assertEquals("", f.get(2));
        assertTrue(out.endsWith("screen: none\n"), out);
    }

    @Test
    void settingsKey() throws Exception {
        // K with no screen open opens the settings screen, and Escape closes it. K over the open
        // inventory opens nothing.
        String out = start(dir, "key k", "key escape", "open inventory", "key k");
        assertEquals(List.of("screen: ConfigScreen", "screen: none", "screen: InventoryScreen"),
                out.lines().filter(l -> l.startsWith("screen:")).toList());
    }

    @Test
    void settingsScreen() throws Exception {
        // The toggles are switched off, and repeated clicks set dim strength to 90% and box size
        // to 0.6x before the first render.
        String out = start(dir, "open inventory", "config", "click 240 50", "click 240 74",
                "click 300 100", "click 300 100", "click 300 100", "click 300 100",
                "click 170 124", "click 170 124", "click 170 124", "click 170 124", "click 170 124", "click 170 124",
                "scroll 10 10 1", "click 200 10", "drag 200 500", "drag 900 500", "release 900 500", "render",
                "click 240 152", "render", DONE);
        List<String> f = renders(out);
        for (String s : new String[] {"Feature: OFF", "Match item ID: OFF", "Dim strength: 90%", "Box size: 0.6x", "fill 388 261 480 271 #FF000000"})
            assertTrue(f.get(0).contains(s), s + " in\n" + f.get(0));
        // The click at 240 152 sets box size to 1.0x, which is the value saved afterwards.
        assertTrue(f.get(1).contains("fill 163 5 317 21 #FF000000") && f.get(1).contains("Box size: 1.0x"), f.get(1));
        assertTrue(out.endsWith("screen: InventoryScreen\n"), "Done returns to the parent");
        JsonObject saved = JsonParser.parseString(Files.readString(dir.resolve("config/itemsearch/settings.json"))).getAsJsonObject();
        assertFalse(saved.get("enabled").getAsBoolean());
        assertFalse(saved.get("matchById").getAsBoolean());
        assertEquals(90, saved.get("dimStrength").getAsInt());
        assertEquals(1.0f, saved.get("boxScale").getAsFloat());
    }

    @Test
    void kofiButtonOpensThePage() throws Exception {
        Path bin = Files.createDirectories(dir.resolve("bin"));
        // The fake opener writes its argument into bin/opened. Putting bin first on PATH makes the
        // client run it, which needs sh and a ':' path separator.
        Path xdgOpen = Files.writeString(bin.resolve("xdg-open"), "#!/bin/sh\necho \"$1\" > \"$(dirname \"$0\")/opened\"\n");
        xdgOpen.toFile().setExecutable(true);
        start(dir, Map.of("PATH", bin + ":" + System.getenv("PATH")), "config", "click 300 176");
        Path opened = bin.resolve("opened");
        // Polls up to 50 times 100 ms, about 5 s, in case the file appears late.
        for (int i = 0; i < 50 && !Files.exists(opened); i++) Thread.sleep(100);
        assertEquals("https://support.example/itemsearch\n", Files.readString(opened));
    }
}
