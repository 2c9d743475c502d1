/*
 * When the local player logs in, this sends one chat message with a clickable link to a support
 * page, but only if State's shown flag is still false. It calls State.init first so the stored
 * flag is loaded, then sets and saves the flag before building and sending the message.
 */
package net.mcreator.itemsearch;

import java.net.URI;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

/**
 * Ko-fiへの支援(サポート)を促すメッセージを、プレイヤーのワールド参加時に1回だけ送る。
 *
 * - 何度も出ないよう「表示済み」フラグを JSON に永続化（State が保持）。
 * - 副作用はフラグの保存とプレイヤーへのチャット表示のみ。
 */
@EventBusSubscriber(modid = "itemsearch", value = Dist.CLIENT)
public final class Support {

    /**
     * Used both as the click target and as the hover text of the link.
     */
    public static final String KOFI_URL = "https://support.example/itemsearch";

    /**
     * Holds only a static event handler and is never instantiated.
     */
    private Support() {}

    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        State.init(); // ここでも設定を読み込む(読み込み済みなら何もしない)

        if (State.supportMessageShown) return;       // 既に表示済み＝毎回は出さない
        if (event.getPlayer() == null) return;        // 送れないなら表示扱いにせず次回に

        // 表示済みフラグを立てて永続化(次回以降は出ない)
        State.supportMessageShown = true;
        // Saved before sending, so the message is never repeated even if sending fails.
        State.save();

        // クリック可能な [Support] リンク(Ko-fiを開く)
        var link = Component.translatableWithFallback("gui.itemsearch.support_link", "[Support on Ko-fi]")
                .withStyle(s -> s
                        .withColor(ChatFormatting.AQUA).withUnderlined(true)
                        .withClickEvent(new ClickEvent.OpenUrl(URI.create(KOFI_URL)))
                        .withHoverEvent(new HoverEvent.ShowText(Component.literal(KOFI_URL))));

        var msg = Component.literal("[ItemSearch] ").withStyle(ChatFormatting.YELLOW)
                .append(Component.translatableWithFallback("gui.itemsearch.support_message",
                        "Thanks for using ItemSearch! Support the developer:").withStyle(ChatFormatting.WHITE))
                .append(Component.literal(" "))
                .append(link);

        // The message goes to this player through sendSystemMessage.
        event.getPlayer().sendSystemMessage(msg);
    }
}
