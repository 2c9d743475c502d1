/*
 * Client-only search for container screens: a key mapping opens a search box, typed characters
 * build a query, and each post-render pass darkens the 16x16 area of every filled slot whose
 * display name or registry id does not contain the query. The box also shows a match count. Static
 * state (searchOpen, query, matchCount, activeScreen) is shared by the key, character and render
 * handlers, and the render handler resets it whenever the screen object changes. A config screen
 * edits the static Config fields and lets the box be dragged and scaled over a live preview drawn
 * by the same renderSearchBox. It saves through State when closed. Key registration also triggers
 * State.init.
 */
package net.mcreator.itemsearch;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;
import org.lwjgl.glfw.GLFW;

/**
 * ItemSearch クライアント側の本体。
 *
 * <ul>
 *   <li>インベントリ画面で <b>Ctrl+F</b> でサーチボックス表示切替</li>
 *   <li>Open Config キー(既定: <b>K</b>)で設定画面</li>
 *   <li>マッチしないスロットを暗く覆う(名前 / ID 部分一致)</li>
 *   <li>検索ボックスは設定画面でドラッグ移動＆サイズ変更可能</li>
 *   <li>設定は JSON で永続化</li>
 * </ul>
 *
 * クライアント専用。サーバーへ送る情報はなし。読み取り＆ローカル描画のみ。
 */
@EventBusSubscriber(modid = "itemsearch", value = Dist.CLIENT)
public class ItemSearch {

    // ---------------------------------------------------------------------
    // 設定値(実体) — JSON永続化はここを読み書きする
    // ---------------------------------------------------------------------
    public static class Config {
        public static boolean enabled = true;            // 機能ON/OFF
        /**
         * Kept within MIN_DIM..MAX_DIM by setDim and clamped again in dimColor; the config buttons
         * change it in steps of 5.
         */
        public static int dimStrength = 75;              // 暗転度 0..90%
        public static boolean matchById = true;          // 名前に加えIDも部分一致で見る

        // 検索ボックスの位置(px、画面中央基準の水平オフセット/上端Y)とスケール(倍率)
        public static int boxOffsetX = 0;
        /**
         * Y of the box's top edge in GUI pixels; clampBox keeps it between 0 and screen height
         * minus the scaled box height.
         */
        public static int boxTop = 6;
        /**
         * Rounded to hundredths and held within MIN_SCALE..MAX_SCALE by setScale.
         */
        public static float boxScale = 1.0f;
    }

    /**
     * Capping dim at 90 keeps the overlay alpha at most 230 (0xE6), so a dimmed item never
     * disappears completely.
     */
    public static final int MIN_DIM = 0;
    public static final int MAX_DIM = 90;
    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 3.0f;

    // 検索ボックスの基本寸法(スケール1.0時)。描画と設定画面のヒットテストで共有。
    private static final int BOX_W = 152;
    /**
     * renderSearchBox draws with these unscaled sizes inside a scaled pose, while the hit test
     * multiplies them by boxScale, so both give the same on-screen rectangle.
     */
    private static final int BOX_H = 14;

    // 検索文字列の最大長
    private static final int MAX_QUERY = 50;

    // ---------------------------------------------------------------------
    // 自前ステート(設定と独立: 操作状態・現在開いているUI)
    // ---------------------------------------------------------------------
    private static boolean searchOpen = false;
    /**
     * Raw typed text in its original case, at most MAX_QUERY chars; onRender lowercases a copy
     * each frame.
     */
    private static String query = "";
    /**
     * Written only by onRender, which resets it to 0 every frame; it stays 0 while the query is
     * empty.
     */
    private static int matchCount = 0;          // 現在のマッチ数(可視スロット集計)
    /**
     * Compared by identity, so reopening the inventory (a new Screen instance) closes the search
     * and clears the query.
     */
    private static Screen activeScreen = null;  // 画面を跨いで状態をクリアする

    // ---------------------------------------------------------------------
    // Key mappings（Minecraft.getInstance() をstatic初期化で呼ばない）
    // ---------------------------------------------------------------------
    public static KeyMapping searchKey;
    /**
     * Both mappings stay null until registerKeyMappings runs, which is why onClientTick and
     * onKeyPressed check for null.
     */
    public static KeyMapping openConfigKey;

    // ---------------------------------------------------------------------
    // RegisterKeyMappingsでキー登録
    // ---------------------------------------------------------------------
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // 検索開始/終了：Ctrl+F（インベントリGUI内限定）
        searchKey = new KeyMapping(
                "key.itemsearch.search",
                KeyConflictContext.GUI,
                KeyModifier.CONTROL,
                InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_F),
                KeyMapping.Category.INVENTORY
        );
        // 設定画面を開くキー(既定: K)。画面が開いていない時だけ反応する(onClientTick参照)。
        openConfigKey = new KeyMapping(
                "key.itemsearch.open_config",
                GLFW.GLFW_KEY_K,
                KeyMapping.Category.INVENTORY
        );
        // The CONTROL modifier and GUI context on searchKey mean isActiveAndMatches accepts F only
        // while Ctrl is held and a screen is open.
        event.register(searchKey);
        event.register(openConfigKey);
        ItemsearchMod.LOGGER.info("[ItemSearch] Key mappings registered");

        // キー登録のタイミングで設定を読み込む
        State.init();
    }

    // ---------------------------------------------------------------------
    // マッチ判定(部分一致。検索文字列は呼び出し側で小文字済み)
    // ---------------------------------------------------------------------
    private static boolean matches(ItemStack stack, String q) {
        // onRender never calls this with an empty query, but if it did, every stack would count as
        // a match.
        if (q.isEmpty()) return true;

        // The query is already lowercase, so matching ignores case: "ore" matches a hover name of
        // "Iron Ore".
        String name = stack.getHoverName().getString().toLowerCase(Locale.ROOT);
        if (name.contains(q)) return true;

        // The registry key string has the form namespace:path, so a query like "iron_" or
        // "minecraft:" can match even when the display name does not contain it.
        if (Config.matchById) {
            Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
            // getKey may return null, and that case simply counts as no id match.
            if (id != null && id.toString().contains(q)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------------
    // 暗転色(ARGB) が含む不透明度は dimStrength(0..90) 由来
    // ---------------------------------------------------------------------
    private static int dimColor() {
        // Config fields are public and also set by the JSON persistence, so the value is clamped
        // again here instead of trusting setDim.
        int s = Math.max(MIN_DIM, Math.min(MAX_DIM, Config.dimStrength));
        // Example: 75 gives 0.75 * 255 = 191.25, which rounds to 191 (0xBF); the result is
        // 0xBF0A0A0C.
        int alpha = (int) Math.round(s / 100.0 * 255.0); // 0..0xE6
        return (alpha << 24) | 0x000A0A0C;                // かすかにほぼ黒
    }

    // ---------------------------------------------------------------------
    // 検索ボックスの位置・スケール
    // ---------------------------------------------------------------------
    private static double boxW() { return BOX_W * Config.boxScale; }
    private static double boxH() { return BOX_H * Config.boxScale; }

    /** 画面中央を基準にしたボックスの左端X。 */
    private static double boxLeft(int screenW) {
        // Example: screen width 400, offset 0, scale 1 gives 200 - 76 = 124; at scale 2 the box is
        // 304 wide, so the left edge is 200 - 152 = 48.
        return (screenW / 2.0) + Config.boxOffsetX - boxW() / 2.0;
    }

    // ---------------------------------------------------------------------
    // 検索ボックス描画
    // scale/translate した PoseStack 上に描く。濃い背景＋枠線。
    // ---------------------------------------------------------------------
    static void renderSearchBox(GuiGraphicsExtractor g, Minecraft mc, String text, boolean caret, int matchCnt, boolean filtering) {
        int sw = g.guiWidth();

        // Translate then scale, so the drawing below uses unscaled box-local coordinates from 0 to
        // BOX_W; popMatrix restores the pose for whatever draws after.
        g.pose().pushMatrix();
        g.pose().translate((float) boxLeft(sw), Config.boxTop);
        g.pose().scale(Config.boxScale, Config.boxScale);

        // A black rectangle one pixel larger on each side, then the dark fill over it, leaves a
        // 1px border.
        g.fill(-1, -1, BOX_W + 1, BOX_H + 1, 0xFF000000);
        g.fill(0, 0, BOX_W, BOX_H, 0xFF181818);

        String prefix = I18n.get("gui.itemsearch.prefix");
        String body = text.isEmpty() ? I18n.get("gui.itemsearch.placeholder") : text;
        // Grey for the placeholder, white for real text; both are plain RGB values passed to
        // TextColor.fromRgb.
        int color = text.isEmpty() ? 0x00A0A0A0 : 0x00FFFFFF;

        ActiveTextCollector tr = g.textRenderer();
        // Prefix, text and a "_" caret on blinking frames are drawn as one string, 3px inside the
        // box.
        tr.accept(TextAlignment.LEFT, 3, 3,
                Component.literal(prefix + body + (caret ? "_" : ""))
                        .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(color))));

        // The count appears only while filtering, right-aligned 3px from the box edge; if the
        // count text is 10px wide it starts at x = 152 - 10 - 3 = 139.
        if (filtering) {
            String cnt = String.valueOf(matchCnt);
            int cntColor = matchCnt > 0 ? 0x0080FF80 : 0x00FF8080; // 0マッチは赤系で警告
            tr.accept(TextAlignment.LEFT, BOX_W - mc.font.width(cnt) - 3, 3,
                    Component.literal(cnt).withStyle(Style.EMPTY.withColor(TextColor.fromRgb(cntColor))));
        }

        g.pose().popMatrix();
    }

    // =====================================================================
    // イベント
    // =====================================================================
    @EventBusSubscriber(modid = "itemsearch", value = Dist.CLIENT)
    public static class ClientEvents {

        /**
         * Any container screen qualifies, except the creative screen, which qualifies only when
         * its menu holds a slot backed by the local player's Inventory.
         */
        private static boolean isActiveOn(Screen scr) {
            if (!(scr instanceof AbstractContainerScreen)) return false;
            if (scr instanceof CreativeModeInventoryScreen) return creativeShowsPlayerInv((AbstractContainerScreen<?>) scr);
            return true;
        }
        private static boolean creativeShowsPlayerInv(AbstractContainerScreen<?> acs) {
            Minecraft mc = Minecraft.getInstance();
            Inventory inv = (mc.player != null) ? mc.player.getInventory() : null;
            // Without a player there is no inventory to compare against, so creative screens are
            // treated as inactive.
            if (inv == null) return false;
            // Identity comparison: only slots whose container is this exact Inventory object
            // count.
            for (Slot s : acs.getMenu().slots) if (s.container == inv) return true;
            return false;
        }

        // ---------------------------------------------------------------------
        // Open Config キー押下で設定画面を開く
        // ---------------------------------------------------------------------
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            // Ticks can arrive before key registration, while the mapping is still null.
            if (openConfigKey == null) return;
            Minecraft mc = Minecraft.getInstance();
            // 溜まった押下をすべて消費する
            while (openConfigKey.consumeClick()) {
                // Presses made while a screen is open are still consumed, so they cannot open the
                // config screen later once the GUI closes.
                if (mc.screen != null) continue; // 他のGUIを開いている間は邪魔しない
                // A null parent makes onClose return to no screen.
                mc.setScreen(new ConfigScreen(null));
            }
        }

        @SubscribeEvent
        public static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
            // When disabled, every key passes through to the screen untouched.
            if (!Config.enabled) return;
            Screen scr = event.getScreen();

            if (isActiveOn(scr)) {
                int key = event.getKeyCode();

                // Ctrl+F: 検索開始/終了（インベントリGUI内限定）
                if (searchKey != null && searchKey.isActiveAndMatches(InputConstants.getKey(event.getKeyEvent()))) {
                    // Closing with Ctrl+F clears the query; cancelling keeps the screen from
                    // seeing the key.
                    searchOpen = !searchOpen;
                    if (!searchOpen) query = "";
                    event.setCanceled(true);
                    return;
                }

                // While the search is closed, keys reach the screen as usual, e.g. the inventory
                // key still closes it.
                if (!searchOpen) return;

                // Escape and Enter both close and clear the search; cancelling Escape keeps the
                // container screen open.
                switch (key) {
                    case GLFW.GLFW_KEY_ESCAPE:
                    case GLFW.GLFW_KEY_ENTER:
                    case GLFW.GLFW_KEY_KP_ENTER:
                        searchOpen = false; query = ""; event.setCanceled(true); return;
                    case GLFW.GLFW_KEY_BACKSPACE:
                        // Removes the last char; on an empty query it does nothing, but the key is
                        // still cancelled.
                        if (!query.isEmpty()) query = query.substring(0, query.length() - 1);
                        event.setCanceled(true); return;
                }
                // Example: pressing E while searching adds "e" through onCharTyped and does not
                // close the inventory.
                event.setCanceled(true); // 検索中は他キーを吸う(文字はCharacterTypedへ)
                return;
            }
        }

        @SubscribeEvent
        public static void onCharTyped(ScreenEvent.CharacterTyped.Pre event) {
            // Checked before the screen test so that typing reaches other screens normally when
            // the search is closed.
            if (!Config.enabled || !searchOpen) return;
            Screen scr = event.getScreen();
            if (!isActiveOn(scr)) return;

            char c = (char) event.getCodePoint();
            // Control characters below space and DEL are dropped; after 50 chars further input is
            // ignored but still cancelled below.
            if (c >= 0x20 && c != 0x7F && query.length() < MAX_QUERY) query += c;
            event.setCanceled(true);
        }

        // ---------------------------------------------------------------------
        // 描画: 非マッチスロットを暗転し、検索ボックスを重ねる
        // ---------------------------------------------------------------------
        @SubscribeEvent
        public static void onRender(ScreenEvent.Render.Post event) {
            Screen scr = event.getScreen();
            // 画面が切り替わったらクエリをクリア
            if (scr != activeScreen) {
                // This reset runs before the enabled check, so screen changes are tracked even
                // while the feature is off.
                activeScreen = scr;
                searchOpen = false;
                query = "";
            }

            // 機能OFF・検索中でない・対象外画面では何もしない
            if (!Config.enabled) return;
            if (!searchOpen) return;
            if (!isActiveOn(scr)) return;
            AbstractContainerScreen<?> acs = (AbstractContainerScreen<?>) scr;

            Minecraft mc = Minecraft.getInstance();
            GuiGraphicsExtractor g = event.getGuiGraphics();

            // Lowercased once per frame, so matches can compare directly.
            String q = query.toLowerCase(Locale.ROOT);
            matchCount = 0; // このフレームのマッチ数を再集計(可視アクティブスロットのみ)

            // 暗転＆マッチ集計
            if (!q.isEmpty()) {
                // Slot x/y are relative to the container's origin, so the GUI left/top are added
                // to get screen coordinates.
                int gl = acs.getGuiLeft();
                int gt = acs.getGuiTop();
                int color = dimColor();
                boolean creativeScreen = scr instanceof CreativeModeInventoryScreen;
                Inventory playerInv = (mc.player != null) ? mc.player.getInventory() : null;

                for (Slot slot : acs.getMenu().slots) {
                    // Inactive slots are neither dimmed nor counted.
                    if (!slot.isActive()) continue;
                    // On the creative screen, slots outside the player's inventory are neither
                    // dimmed nor counted.
                    if (creativeScreen && slot.container != playerInv) continue; // クリエは自インベだけ
                    ItemStack st = slot.getItem();
                    // Empty slots are never dimmed and never counted.
                    if (st.isEmpty()) continue;

                    if (matches(st, q)) {
                        matchCount++;
                    } else {
                        int x = gl + slot.x;
                        int y = gt + slot.y;
                        // 16x16 matches the item icon area at the slot's top-left corner.
                        g.fill(x, y, x + 16, y + 16, color);
                    }
                }
            }

            // 検索ボックス(スケール/位置追従)。点滅カーソル付き、空なら灰色のプレースホルダ。
            boolean caret = (System.currentTimeMillis() / 500) % 2 == 0;
            // Caret blinks every 500 ms: at 1200 ms, 1200/500 = 2 (even) so it shows; at 1700 ms
            // it is 3, so it is hidden. With an empty query the box still draws the placeholder,
            // without a count.
            renderSearchBox(g, mc, query, caret, matchCount, !q.isEmpty());
        }
    }

    // =====================================================================
    // 設定画面
    // =====================================================================
    public static class ConfigScreen extends Screen {
        /**
         * Screen to return to in onClose; it is null when opened from the config key.
         */
        private final Screen parent;
        private boolean dragging = false;
        /**
         * Offset from the grab point to the box's left and top edges, kept so the box does not
         * jump to the cursor while dragging.
         */
        private double dragDX, dragDY; // 掴んだ点から左端・上端までの差分

        public ConfigScreen(Screen parent) {
            // t is static, so it can be used in the super call before instance fields exist.
            super(t("config.title", "ItemSearch Settings"));
            this.parent = parent;
        }

        /**
         * Keys are prefixed "gui.itemsearch."; the fallback text is used when the language file
         * has no entry.
         */
        private static MutableComponent t(String key, String fallback, Object... args) {
            return Component.translatableWithFallback("gui.itemsearch." + key, fallback, args);
        }
        private static MutableComponent onOff(boolean b) {
            return t(b ? "on" : "off", b ? "ON" : "OFF");
        }

        @Override
        protected void init() {
            super.init();
            // Widgets are laid out around the horizontal centre, 156px wide, at fixed Y values
            // from 44 to 172.
            int cx = this.width / 2;

            // 機能ON/OFF トグル
            this.addRenderableWidget(Button.builder(enabledLabel(), b -> {
                // Config changes apply at once, since the handlers read Config on every event;
                // they are written to disk only in onClose.
                Config.enabled = !Config.enabled;
                b.setMessage(enabledLabel());
            }).bounds(cx - 78, 44, 156, 20).build());

            // ID検索 トグル
            this.addRenderableWidget(Button.builder(matchIdLabel(), b -> {
                Config.matchById = !Config.matchById;
                b.setMessage(matchIdLabel());
            }).bounds(cx - 78, 68, 156, 20).build());

            // 暗転度 -5 / +5
            this.addRenderableWidget(Button.builder(Component.literal("-"), b -> setDim(Config.dimStrength - 5))
                    .bounds(cx - 78, 96, 50, 20).build());
            // Clamped by setDim, so at 90 a further "+" leaves it at 90.
            this.addRenderableWidget(Button.builder(Component.literal("+"), b -> setDim(Config.dimStrength + 5))
                    .bounds(cx + 28, 96, 50, 20).build());

            // サイズ -0.1 / +0.1
            this.addRenderableWidget(Button.builder(Component.literal("-"), b -> setScale(Config.boxScale - 0.1f))
                    .bounds(cx - 78, 120, 50, 20).build());
            // Clamped and rounded by setScale, which also re-clamps the box position for the new
            // size.
            this.addRenderableWidget(Button.builder(Component.literal("+"), b -> setScale(Config.boxScale + 0.1f))
                    .bounds(cx + 28, 120, 50, 20).build());

            // 位置リセット
            this.addRenderableWidget(Button.builder(t("config.reset", "Reset position & size"), b -> resetBox())
                    .bounds(cx - 78, 148, 156, 20).build());

            // Done / Ko-fi
            this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                    .bounds(cx - 78, 172, 76, 20).build());
            // Opens the support page through openKofi on a background thread; the tooltip shows
            // the address.
            this.addRenderableWidget(Button.builder(Component.literal("§d♥ Ko-fi"), b -> openKofi())
                    .tooltip(Tooltip.create(Component.literal("https://support.example/itemsearch")))
                    .bounds(cx + 2, 172, 76, 20).build());
        }

        /**
         * Rebuilt after each toggle so the label shows the current state.
         */
        private Component enabledLabel() {
            return t("config.enabled", "Feature: %s", onOff(Config.enabled));
        }
        private Component matchIdLabel() {
            return t("config.match_id", "Match item ID: %s", onOff(Config.matchById));
        }
        private void setDim(int v) {
            // Example: 5 - 5 = 0 stays at 0, and a further "-" giving -5 is raised to 0.
            Config.dimStrength = Math.max(MIN_DIM, Math.min(MAX_DIM, v));
        }
        /**
         * Example: 1.0 + 0.1 gives 1.1f, and 1.1f * 100 rounds to 110, so it stores 1.1f exactly.
         * clampBox follows because a larger box can extend past the screen edge.
         */
        private void setScale(float v) {
            // 0.01 刻みに丸める(浮動小数の累積ドリフト対策)
            Config.boxScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, Math.round(v * 100f) / 100f));
            clampBox();
        }
        /**
         * Same values as the Config field initializers.
         */
        private void resetBox() {
            Config.boxOffsetX = 0;
            Config.boxTop = 6;
            Config.boxScale = 1.0f;
        }
        private void clampBox() {
            // Example: width 400 and box width 152 give (400 - 152) / 2 = 124, so the offset stays
            // within -124..124; a box wider than the screen is forced to the centre.
            int maxOff = (int) Math.round((this.width - boxW()) / 2.0);
            if (maxOff < 0) maxOff = 0;
            Config.boxOffsetX = Math.max(-maxOff, Math.min(maxOff, Config.boxOffsetX));
            // Example: height 240 and box height 14 allow a top of at most 226.
            int maxTop = (int) Math.round(this.height - boxH());
            if (maxTop < 0) maxTop = 0;
            Config.boxTop = Math.max(0, Math.min(maxTop, Config.boxTop));
        }

        /**
         * Half-open test in screen coordinates against the scaled box size.
         */
        private boolean insideBox(double mx, double my) {
            double l = boxLeft(this.width);
            double t = Config.boxTop;
            return mx >= l && mx < l + boxW() && my >= t && my < t + boxH();
        }

        // --- ドラッグ移動 ---
        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // Buttons get the click first, so clicking a widget never starts a drag.
            if (super.mouseClicked(event, doubleClick)) return true;
            if (event.button() == 0 && insideBox(event.x(), event.y())) {
                dragging = true;
                // Records where inside the box it was grabbed.
                dragDX = event.x() - boxLeft(this.width);
                dragDY = event.y() - Config.boxTop;
                return true;
            }
            return false;
        }

        @Override
        public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
            if (dragging && event.button() == 0) {
                double newLeft = event.x() - dragDX;
                double newTop = event.y() - dragDY;
                // Converts the new left edge back to a centre offset: width 400, box width 152,
                // left 100 gives 100 + 76 - 200 = -24.
                Config.boxOffsetX = (int) Math.round(newLeft + boxW() / 2.0 - this.width / 2.0);
                Config.boxTop = (int) Math.round(newTop);
                // Keeps the dragged box fully on screen.
                clampBox();
                return true;
            }
            return super.mouseDragged(event, dragX, dragY);
        }

        @Override
        public boolean mouseReleased(MouseButtonEvent event) {
            // Only releasing the left button ends a drag that was started by this screen.
            if (dragging && event.button() == 0) {
                dragging = false;
                return true;
            }
            return super.mouseReleased(event);
        }

        // --- ホイールでサイズ変更 ---
        @Override
        public boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) {
            // Scrolling anywhere on the screen resizes the box by one 0.1 step per event, whatever
            // the scroll magnitude.
            if (scrollY != 0) {
                setScale(Config.boxScale + (scrollY > 0 ? 0.1f : -0.1f));
                return true;
            }
            return super.mouseScrolled(mx, my, scrollX, scrollY);
        }

        // ---------------------------------------------------------------------
        // 描画
        // ---------------------------------------------------------------------
        @Override
        public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
            // Background and widgets are drawn first, so the preview box and labels appear on top
            // of them.
            super.extractRenderState(g, mouseX, mouseY, partialTick);

            // プレビュー検索ボックス(現在の位置・サイズそのまま)
            boolean caret = (System.currentTimeMillis() / 500) % 2 == 0;
            // Uses the in-game drawing with empty text (placeholder) and no count, so the preview
            // matches the box's real position and size.
            renderSearchBox(g, this.minecraft, "", caret, 0, false);

            int cx = this.width / 2;
            ActiveTextCollector tr = g.textRenderer();
            tr.accept(TextAlignment.CENTER, cx, 24, this.title);
            // "%%" shows a literal percent sign after the number.
            tr.accept(TextAlignment.CENTER, cx, 102, t("config.dim", "Dim strength: %s%%", Config.dimStrength));
            // The scale is shown with one decimal.
            tr.accept(TextAlignment.CENTER, cx, 126, t("config.size", "Box size: %sx", String.format("%.1f", Config.boxScale)));
            tr.accept(TextAlignment.CENTER, cx, this.height - 26,
                    t("config.hint2", "Drag the box to move  /  Scroll to resize")
                            .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0x00A0A0A0))));
        }

        @Override
        public void onClose() {
            // Saves before leaving, so settings persist however the screen is closed through
            // onClose.
            State.save();
            if (this.minecraft != null) this.minecraft.setScreen(this.parent);
        }

        /**
         * Returning false keeps a singleplayer game running while this screen is open.
         */
        @Override
        public boolean isPauseScreen() { return false; }

        // ---------------------------------------------------------------------
        // Ko-fi ページを既定ブラウザで開く：
        //   - GUIスレッドを止めないよう別スレッドで OS のコマンドを実行する
        //     (mac: open / win: explorer、失敗時 cmd /c start / その他: xdg-open)。
        //   - 失敗してもゲームは止めず、標準エラーに出力するだけ。
        // ---------------------------------------------------------------------
        private static void openKofi() {
            final String url = "https://support.example/itemsearch";
            // If the property is missing the default is empty, which falls through to the xdg-open
            // branch.
            final String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
            // exec runs on its own thread, so launching the browser does not stall the render
            // thread.
            Thread t = new Thread(() -> {
                try {
                    if (os.contains("mac")) {
                        Runtime.getRuntime().exec(new String[]{"open", url});
                    } else if (os.contains("win")) {
                        // Windows: まず explorer.exe を試し、だめなら cmd /c start
                        try {
                            // If launching explorer throws, the cmd start command is tried
                            // instead; a failure there reaches the outer catch.
                            Runtime.getRuntime().exec(new String[]{"explorer", url});
                        } catch (Throwable e) {
                            Runtime.getRuntime().exec(new String[]{"cmd", "/c", "start", "", url});
                        }
                    } else {
                        Runtime.getRuntime().exec(new String[]{"xdg-open", url});
                    }
                } catch (Throwable ignored) {
                    // 開けなくてもゲームは止めない
                    System.err.println("[ItemSearch] Ko-fiリンクを開けませんでした: " + url + " (" + ignored + ")");
                }
            }, "ItemSearch-Kofi");
            // The thread is not joined; any error only goes to stderr.
            t.start();
        }
    }
}
