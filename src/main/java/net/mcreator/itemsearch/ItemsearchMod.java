/*
 * Entry point for the "itemsearch" mod, whose constructor registers a factory that builds
 * ItemSearch.ConfigScreen as the mod's configuration screen.
 */
package net.mcreator.itemsearch;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("itemsearch")
public class ItemsearchMod {
	public static final Logger LOGGER = LogManager.getLogger(ItemsearchMod.class);
	public static final String MODID = "itemsearch";

	public ItemsearchMod(final ModContainer modContainer) {
		// The factory gets the client and the screen opening it, and passes only that parent
		// screen to ItemSearch.ConfigScreen.
		modContainer.registerExtensionPoint(IConfigScreenFactory.class,
				(client, parent) -> new ItemSearch.ConfigScreen(parent));
	}

}
