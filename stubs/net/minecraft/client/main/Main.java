// Stand-in for Minecraft's client main: loads the mod as NeoForge does, then plays commands from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.lwjgl.glfw.GLFW;

public class Main {
    private static final Map<String, Integer> KEYS = Map.of("escape", GLFW.GLFW_KEY_ESCAPE, "enter", GLFW.GLFW_KEY_ENTER,
            "kp_enter", GLFW.GLFW_KEY_KP_ENTER, "backspace", GLFW.GLFW_KEY_BACKSPACE);

    private static final Minecraft mc = Minecraft.getInstance();
    private static final IEventBus bus = BusBuilder.builder().build();
    private static final ModContainer container = new ModContainer();
    private static final List<KeyMapping> keyMappings = new ArrayList<>();
    private static double mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        // --gameDir is read only as the first argument; Minecraft's launcher options may come in
        // any order.
        FMLPaths.gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run");
        loadMod();
        mc.player = new LocalPlayer();

        GuiGraphicsExtractor frame = new GuiGraphicsExtractor(mc.guiWidth);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            System.out.println("> " + line);
            String[] w = line.trim().split("\\s+");
            if (w[0].equals("render")) frame.drawn.forEach(System.out::println);
            else if (!run(w, line.trim())) System.out.println("not understood: " + line);

            // one tick, then one frame, as the game loop does
            bus.post(new ClientTickEvent.Post());
            frame = new GuiGraphicsExtractor(mc.guiWidth);
            if (mc.screen != null) {
                mc.screen.extractRenderState(frame, (int) mouseX, (int) mouseY, 0);
                // Only Render.Post is posted; NeoForge also fires ScreenEvent.Render.Pre before
                // the screen draws.
                bus.post(new ScreenEvent.Render.Post(mc.screen, frame));
            }
        }
    }

    /** Finds the mod by its mods.toml, loads its language, registers its subscribers and constructs its @Mod class. */
    private static void loadMod() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!id.find()) throw new IllegalStateException("no modId in " + toml);
        String modId = id.group(1);
        URL lang = loader.getResource("assets/" + modId + "/lang/en_us.json");
        if (lang != null) I18n.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(
                new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8), Map.class));

        Path root = Path.of(toml.toURI()).getParent().getParent();
        Class<?> modClass = null;
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
            Class<?> c = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = c;
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // Every client subscriber joins one bus, whereas NeoForge keeps each mod's event bus
            // apart from the game bus.
            if (sub != null && sub.modid().equals(modId) && Arrays.asList(sub.value()).contains(Dist.CLIENT)) bus.register(c);
        }
        if (modClass == null) throw new IllegalStateException("no @Mod(\"" + modId + "\") class");
        // The constructor gets only a ModContainer; NeoForge can also pass the mod's IEventBus and
        // Dist.
        modClass.getConstructor(ModContainer.class).newInstance(container);
        bus.post(new RegisterKeyMappingsEvent(keyMappings));
    }

    /** One command; false when it is not understood. */
    private static boolean run(String[] w, String line) {
        try {
            switch (w[0]) {
                case "give":
                    if (w.length < 3) return false;
                    String name = line.split("\\s+", 3)[2];
                    Item item = BuiltInRegistries.ITEM.getOrRegister(Identifier.parse(w[1]), () -> new Item(Component.literal(name)));
                    if (!mc.player.getInventory().add(new ItemStack(item))) System.out.println("inventory full");
                    return true;
                case "join":
                    bus.post(new ClientPlayerNetworkEvent.LoggingIn(mc.player));
                    return true;
                case "open":
                    if (w.length < 2) return false;
                    if (w[1].equals("inventory")) mc.setScreen(new InventoryScreen(mc.player.getInventory()));
                    else if (w[1].equals("creative")) mc.setScreen(new CreativeModeInventoryScreen(mc.player.getInventory()));
                    else return false;
                    return true;
                case "config":
                    mc.setScreen(container.getExtension(IConfigScreenFactory.class).createScreen(container, mc.screen));
                    return true;
                case "key":
                    return w.length > 1 && key(w[1]);
                case "type":
                    if (w.length < 2) return false;
                    // The screen's own character handler is never called, unlike NeoForge, which
                    // passes an uncancelled character on to the screen.
                    if (mc.screen != null) line.substring(5).codePoints().forEach(c -> bus.post(new ScreenEvent.CharacterTyped.Pre(mc.screen, c)));
                    return true;
                case "click": case "drag": case "release": case "scroll":
                    if (w.length < (w[0].equals("scroll") ? 4 : 3)) return false;
                    double x = Double.parseDouble(w[1]), y = Double.parseDouble(w[2]);
                    MouseButtonEvent event = new MouseButtonEvent(x, y, 0);
                    // No NeoForge mouse ScreenEvents are posted, and a double click is never
                    // reported.
                    if (mc.screen != null) switch (w[0]) {
                        case "click" -> mc.screen.mouseClicked(event, false);
                        case "drag" -> mc.screen.mouseDragged(event, x - mouseX, y - mouseY);
                        case "release" -> mc.screen.mouseReleased(event);
                        default -> mc.screen.mouseScrolled(x, y, 0, Double.parseDouble(w[3]));
                    }
                    mouseX = x;
                    mouseY = y;
                    return true;
                default:
                    return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** [ctrl+]name: to the open screen, or with none, a press for each key mapping bound to it. */
    private static boolean key(String spec) {
        boolean ctrl = spec.startsWith("ctrl+");
        String name = ctrl ? spec.substring(5) : spec;
        Integer code = name.matches("[a-z0-9]") ? (Integer) (int) Character.toUpperCase(name.charAt(0)) : KEYS.get(name);
        if (code == null) return false;
        mc.modifiers = ctrl ? GLFW.GLFW_MOD_CONTROL : 0;
        KeyEvent event = new KeyEvent(code, 0, mc.modifiers);
        if (mc.screen != null) {
            var screen = mc.screen;
            // Past an uncancelled event, only Escape acts, by closing the screen. In Minecraft the
            // key goes on to the screen's keyPressed, which handles Escape itself.
            if (!bus.post(new ScreenEvent.KeyPressed.Pre(screen, event)).isCanceled() && code == GLFW.GLFW_KEY_ESCAPE) screen.onClose();
        } else {
            for (KeyMapping mapping : keyMappings) mapping.click(InputConstants.getKey(event));
        }
        mc.modifiers = 0;
        return true;
    }
}
