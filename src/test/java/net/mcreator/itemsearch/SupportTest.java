/*
 * Checks that the support chat message and its link appear once per game directory, across
 * repeated joins and restarts.
 */
package net.mcreator.itemsearch;

import static net.mcreator.itemsearch.Client.count;
import static net.mcreator.itemsearch.Client.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SupportTest {
    @TempDir
    Path dir;

    @Test
    void supportMessageOnlyOnce() throws Exception {
        String first = start(dir, "join", "join");
        assertEquals(1, count(first, "chat: [ItemSearch] "), first);
        assertEquals(1, count(first, "chat link: https://support.example/itemsearch\n"), first);
        // A second run on the same directory must print no chat, so the once-shown state is kept
        // on disk.
        String next = start(dir, "join");
        assertFalse(next.contains("chat:"), next);
    }
}
