package net.mcreator.itemsearch;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

/**
 * 設定の永続化(JSON)。.../config/itemsearch/settings.json に保存。
 *
 * フェイルセーフ設計：
 *   - 読み込み失敗・欠損はすべて既定値のまま（クラッシュさせない）
 *   - 読み込んだ暗転度・サイズは範囲内にクランプする
 *   - 保存先の親ディレクトリは必ず作成してからファイルを書く
 */
public final class State {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    // クラス初期化時はパス解決だけする（ディレクトリ生成は保存時のcreateDirectoriesで行う）
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("itemsearch").resolve("settings.json");

    /** サポートメッセージを表示済みか(永続化)。 */
    public static boolean supportMessageShown = false;

    private static boolean loaded = false;

    private State() {}

    /** 1回だけ読み込む。失敗時はデフォルトのまま(握りつぶす)。 */
    public static synchronized void init() {
        if (loaded) return;
        // Set before reading, so a failed or partial load is never retried. Later calls keep
        // whatever was already applied.
        loaded = true;
        if (!Files.exists(FILE)) return;
        try (Reader r = Files.newBufferedReader(FILE)) {
            // Keys missing from the file keep Data's initializer values.
            Data d = GSON.fromJson(r, Data.class);
            if (d == null) return; // 空ファイル等は採用しない
            ItemSearch.Config.enabled = d.enabled;
            ItemSearch.Config.dimStrength = Math.max(ItemSearch.MIN_DIM, Math.min(ItemSearch.MAX_DIM, d.dimStrength));
            ItemSearch.Config.matchById = d.matchById;
            ItemSearch.Config.boxOffsetX = d.boxOffsetX;
            ItemSearch.Config.boxTop = d.boxTop;
            ItemSearch.Config.boxScale = Math.max(ItemSearch.MIN_SCALE, Math.min(ItemSearch.MAX_SCALE, d.boxScale));
            supportMessageShown = d.supportMessageShown;
        } catch (Exception ignored) {
            // 設定が読めない＝既定値で起動する。
        }
    }

    /** 現在の設定をJSONへ保存。失敗は無視する。 */
    public static void save() {
        Data d = new Data();
        d.enabled = ItemSearch.Config.enabled;
        d.dimStrength = ItemSearch.Config.dimStrength;
        d.matchById = ItemSearch.Config.matchById;
        d.boxOffsetX = ItemSearch.Config.boxOffsetX;
        d.boxTop = ItemSearch.Config.boxTop;
        d.boxScale = ItemSearch.Config.boxScale;
        d.supportMessageShown = supportMessageShown;
        try {
            // 親ディレクトリがまだ無い場合に備えて作成
            Files.createDirectories(FILE.getParent());
            // newBufferedWriter truncates the file, so every save rewrites all settings.
            try (Writer w = Files.newBufferedWriter(FILE)) {
                GSON.toJson(d, w);
            }
        } catch (Exception ignored) {
            // 書けなくても動き続ける
        }
    }

    /** JSON形。フィールド名＝設定ファイルのキー。 */
    private static final class Data {
        /**
         * These defaults should match ItemSearch.Config's initial values, since they fill in keys
         * missing from the file.
         */
        boolean enabled = true;
        int dimStrength = 75;
        boolean matchById = true;
        int boxOffsetX = 0;
        int boxTop = 6;
        float boxScale = 1.0f;
        boolean supportMessageShown = false;
    }
}
