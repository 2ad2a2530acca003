/*
 * Builds lock-screen wallpaper promotions: each pick chooses up to five distinct image indexes at
 * random and pairs each chosen image, in pick order, with one of five drawable patterns.
 * pickRandomPromotions draws from the built-in image URL table and refills one static list that
 * every caller shares. pickPromotions draws from caller-supplied images and package names and
 * returns a new list, falling back to the built-in set when no images are given. Both use a
 * SparseIntArray whose keys are 0, 1, 2 and so on in insertion order, so valueAt(i) is the i-th
 * image picked.
 */
package app.locker.promotion;

import android.util.SparseIntArray;

import app.locker.model.PromotionInfo;
import app.res.DrawableIds;
import app.res.PromotionLockResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PromotionWallpapers {

    public static final List<PromotionInfo> promotions = new ArrayList<>();

    /**
     * Grows only through select(), and after each pickRandomPromotions call it holds exactly five
     * entries.
     */
    private static final List<PromotionInfo> selected = new ArrayList<>();

    /**
     * Every promotion built in this class is tagged PROMOTION_WALLPAPER.
     */
    public enum PromotionType {
        PROMOTION_WALLPAPER,
        PROMOTION_HILOCKER,
    }

    /**
     * Five entries, one per display position: position i uses patternIds[i] as both of the first
     * two PromotionInfo arguments. Neither pick method creates more than five positions, so i
     * stays in range.
     */
    public static final int[] patternIds = new int[]{
            DrawableIds.promotion_lock_view_pattern_default,
            DrawableIds.promotion_lock_view_pattern_four,
            DrawableIds.promotion_lock_view_pattern_two,
            DrawableIds.promotion_lock_view_pattern_one,
            DrawableIds.promotion_lock_view_pattern_three,
    };

    /**
     * Built-in image pool for pickRandomPromotions. It must hold at least five entries, or the
     * distinct-pick loop there never ends.
     */
    public static final String[] imageUrls = {
            "http://wallpaper-cdn.example/images/67c784948e12ce501337be7cd6b193cb_1800x1600.jpg",
            "http://wallpaper-cdn.example/images/645b834b09b2aa354cf4b9736123b1fe_1800x1600.jpg",
            "http://wallpaper-cdn.example/images/01e974397605bc5b04fceb09c999f267_1432x1273.jpg",
            "http://wallpaper-cdn.example/images/b4395efa99de94ae760e74e0907c5509_1351x1201.jpg",
            "http://wallpaper-cdn.example/images/7f6f5c15269b0144f2eae5dbe0f70a56_2612x2322.jpg",
            "http://wallpaper-cdn.example/images/248b1f5025d67aed694ec5d29a34ab36_1351x1201.jpg",
            "http://wallpaper-cdn.example/images/113a611d60bc66673ee94a62668d7c57_1350x1200.jpg",
            "http://wallpaper-cdn.example/images/6e4918aa014a4b3285e6a37bdf71affe_1422x1264.jpg",
            "http://wallpaper-cdn.example/images/547e25dfeebe0ab7f03267d80a44c4f0_1350x1200.jpg",
            "http://wallpaper-cdn.example/images/2e3354d9083d9891708425a7b9878071_1079x959.jpg",
            "http://wallpaper-cdn.example/images/378f7cc3a80eb5fe8f290b5c20fa4201_1440x1280.jpg",
            "http://wallpaper-cdn.example/images/7c5bb888c7e941b9ece7d82dccbc44ec_1140x1013.jpg",
            "http://wallpaper-cdn.example/images/ca9218e6da7f0880bc6568595de6355d_1440x1280.jpg",
            "http://wallpaper-cdn.example/images/0677b34198075194057d208e53f1ca95_1344x1195.jpg",
            "http://wallpaper-cdn.example/images/30c87318c07a7b86214464b01871b2ba_1596x1419.jpg",
            "http://wallpaper-cdn.example/images/df2cfe97b32d85c8407c50b489864218_1800x1600.jpg",
            "http://wallpaper-cdn.example/images/7ddd129392ddf6143817834414600e6e_1526x1356.jpg",
            "http://wallpaper-cdn.example/images/e34327b81a8b771a6530d19df496d795_1528x1358.jpg",
            "http://wallpaper-cdn.example/images/301ab96ca9a8b019c0193212a23a3f3f_1336x1187.jpg",
            "http://wallpaper-cdn.example/images/74163bc5ceff721c79af21c1c3a5c1f2_1266x1125.jpg",
            "http://wallpaper-cdn.example/images/f4b15a820475a7cbcdb0833e9ae87680_1536x1365.jpg",
            "http://wallpaper-cdn.example/images/c0e4f73f088f4cbfd2a1a866f9a6c670_1433x1274.jpg",
            "http://wallpaper-cdn.example/images/30d8b4f4c6efa5f3fd9effc63d5ebe8c_1440x1280.jpg",
            "http://wallpaper-cdn.example/images/958327ad96737b55298ab901bc1b55e3_1426x1267.jpg",
            "http://wallpaper-cdn.example/images/d4edfa7ce002a002b59d2f5e11e56a94_1350x1200.jpg",
            "http://wallpaper-cdn.example/images/c2f5e477bb8e1d116d2408abbd7cccea_1426x1267.jpg",
            "http://wallpaper-cdn.example/images/935dee5d4c8d2da77a030fddb896afe7_1351x1201.jpg",
            "http://wallpaper-cdn.example/images/393ed790dcbc06b5f711f1e764ab1bff_1519x1350.jpg",
            "http://wallpaper-cdn.example/images/c186a8b31c9a51a67bccb6cfcead7092_1350x1200.jpg",
            "http://wallpaper-cdn.example/images/ad99eefbc64e030a157bf8183f0facff_1828x1625.jpg",
            "http://wallpaper-cdn.example/images/ccd3cc0bdc6abeab05e8f8b607923c66_1387x1233.jpg",
            "http://wallpaper-cdn.example/images/bc91302b9e047211d0f390453f196b9c_1346x1196.jpg",
            "http://wallpaper-cdn.example/images/ad6683cbf24d3338cbdd8e119c10d8b4_1437x1277.jpg",
            "http://wallpaper-cdn.example/images/92c51d9ef85e2b5945df630363222e7f_1440x1280.jpg",
            "http://wallpaper-cdn.example/images/02cda1bab804f53d440992a6ba73366c_1351x1201.jpg",
            "http://wallpaper-cdn.example/images/4c3470b1e92aeb7ca285b174fe258b33_1800x1600.jpg",
            "http://wallpaper-cdn.example/images/49871523a2270db69d1dc3b00c62e26c_1266x1125.jpg",
            "http://wallpaper-cdn.example/images/4bd70ccdc542f2906a18e26143288cd0_1567x1393.jpg",
            "http://wallpaper-cdn.example/images/9638be123bcbf8744ed6b1e763922aa2_1440x1280.jpg",
            "http://wallpaper-cdn.example/images/b8db736c27f4ec70e3f5a1692c6ee562_2158x1918.jpg",
            "http://wallpaper-cdn.example/images/67f2a72f389c042e063e1a7f47304522_1408x1251.jpg",
            "http://wallpaper-cdn.example/images/c03c41c54a47c5c518e522f8c72b2c56_1152x1024.jpg",
            "http://wallpaper-cdn.example/images/29aee3e76db92dd6ae4a31cca4ceffaf_1440x1280.jpg",
            "http://wallpaper-cdn.example/images/94dca26a4f81160ccfa020ef1a5a744e_1440x1280.jpg",
            "http://wallpaper-cdn.example/images/c40318225ed90c0e403cecddcee381be_1436x1277.jpg",
            "http://wallpaper-cdn.example/images/24cdfa5df29cbaece8572567e75c3bf1_2880x2560.jpg",
            "http://wallpaper-cdn.example/images/21cdde014ca170da9d6565b14478b2e7_1351x1201.jpg",
            "http://wallpaper-cdn.example/images/736b33bb291706943ea286f5737540cc_1438x1278.jpg",
            "http://wallpaper-cdn.example/images/e36b228f84d7c6050efd17dd720725cc_1800x1600.jpg",
            "http://wallpaper-cdn.example/images/dbfb9f93d2478892e191c81abce42cdd_1140x1013.jpg",
            "http://wallpaper-cdn.example/images/69f4722eef482167fa4b97321e25eb06_1351x1201.jpg",
            "http://wallpaper-cdn.example/images/a0b8ccd7f9948fc7fbf19687e31eee54_1800x1600.jpg",
            "http://wallpaper-cdn.example/images/888158f4ccefc49a2b06df0c5564d6dd_1440x1280.jpg",
            "http://wallpaper-cdn.example/images/f23c7079941505081dc1ac14027e6412_1440x1280.jpg",
            "http://wallpaper-cdn.example/images/9c4c4b8954b255dc6e9c23b0d114bdad_2048x1820.jpg",
            "http://wallpaper-cdn.example/images/cdd0a6a86d48e6e83dc5245f7e952e8d_2160x1920.jpg",
            "http://wallpaper-cdn.example/images/ae85e2c02d89c0a73e81156d59e00513_1730x1538.jpg",
            "http://wallpaper-cdn.example/images/f7b7e6ffe977b3568671d5a33d7493b8_2160x1920.jpg",
            "http://wallpaper-cdn.example/images/1ada25bf776e879210a20a080627420f_1800x1600.jpg",
            "http://wallpaper-cdn.example/images/441666e1fb3478ca90aa1ae6c5dcbb7b_1440x1280.jpg",
            "http://wallpaper-cdn.example/images/d45aceeb33fc93da3b2df8869fd3f4dc_1800x1600.jpg",
            "https://i.pinimg.com/736x/2e/95/19/2e95194a44a3e99fef6e5a3a7feedd83--visionary-art-phone-wallpapers.jpg",
            "https://i.pinimg.com/736x/bb/b8/e3/bbb8e38a274d52ccab231c3f59ae2ea3.jpg",
            "https://i.pinimg.com/736x/8a/d3/71/8ad371d7df485e30e9be2e4bebb7232a--anchor-wallpaper-galaxy-wallpaper.jpg",
            "https://i.pinimg.com/736x/12/be/c1/12bec15fa4ab6a48fb0e27f48ca350e2--galaxy-wallpaper-phone-wallpapers.jpg",
            "https://i.pinimg.com/736x/f7/d8/de/f7d8ded5ac0ab432c97090eff3af0745--a-mermaid-the-fog.jpg",
            "https://i.pinimg.com/736x/c7/9a/85/c79a85f42e2968a314fb8b86d7548b27--unicorn-painting-galaxy-painting.jpg",
            "https://i.pinimg.com/736x/62/65/c6/6265c6930e0b991c2fc3a00baa190b87.jpg",
    };

    /**
     * The build methods pass these same font paths as string literals, so changing an array here
     * does not change the promotions they build.
     */
    public static final String[] thinFonts = new String[]{
            "fonts/Helvetica_LT_33_Thin_Extended.ttf"
    };
    public static final String[] ultraLightFonts = new String[]{
            "fonts/Helvetica_LT_23_Ultra_Light_Extended.ttf"
    };
    public static final String[] thinFallbackFonts = new String[]{
            "fonts/Helvetica_LT_33_Thin_Extended.ttf"
    };

    private static void select(PromotionInfo pi) {
        selected.add(pi);
    }

    /**
     * Builds position posId from the built-in pool, where imgIds.valueAt(posId) is an index into
     * imageUrls. Unlike buildPromotionFromLists it supplies no package name and uses the
     * constructor without that argument.
     */
    private static PromotionInfo buildPromotion(int posId, SparseIntArray imgIds) {
        final int patternId = patternIds[posId];
        return new PromotionInfo(
                patternId,
                patternId,
                PromotionType.PROMOTION_WALLPAPER,
                PromotionLockResources.locker,
                imageUrls[imgIds.valueAt(posId)],
                "fonts/Helvetica_LT_33_Thin_Extended.ttf",
                "fonts/Helvetica_LT_23_Ultra_Light_Extended.ttf",
                "fonts/Helvetica_LT_33_Thin_Extended.ttf"
        );
    }

    // Picks 5 distinct built-in wallpapers at random; the returned list is shared and refilled on each call
    public static List<PromotionInfo> pickRandomPromotions() {
        // Key is the pick order and value is the image index. size() doubles as the next key, so
        // put always appends.
        final SparseIntArray imgIds = new SparseIntArray(5);
        Random random = new Random();
        // Retries whenever an index repeats, until five distinct ones are held; the table has
        // dozens of entries, so repeats are rare. Example: draws 12, 40, 12, 3, 7, 55 keep 12, 40,
        // 3, 7, 55 at keys 0 to 4.
        while (imgIds.size() < 5) {
            int next = random.nextInt(imageUrls.length);
            // indexOfValue is a linear scan, which costs little for at most five values.
            if (imgIds.indexOfValue(next) == -1) {
                imgIds.put(imgIds.size(), next);
            }
        }
        // Clearing here replaces the previous result inside the shared list that earlier callers
        // may still hold.
        selected.clear();
        // Positions are built in pick order, so position 0 always gets the default pattern and the
        // first image drawn.
        for(int i = 0; i < 5; i++) {
            select(buildPromotion(i , imgIds));
        }
        return selected;
    }

    /**
     * imgUrls must not be null. pkgNames must be at least as long as imgUrls, because the same
     * picked index reads both lists.
     */
    public static List<PromotionInfo> pickPromotions(List<String> imgUrls, List<String> pkgNames) {
        // Caps the count at five to stay inside patternIds. Example: 8 URLs give len 5, while 3
        // URLs give len 3, and each index 0 to 2 is then picked once in random order.
        final int len = Math.min(imgUrls.size(), 5);
        // An empty list falls back to the built-in pool, so the caller then gets the shared static
        // list instead of a fresh one.
        if(len == 0) {
            return pickRandomPromotions();
        }

        List<PromotionInfo> list = new ArrayList<>();
        final SparseIntArray imgIds = new SparseIntArray(len);
        Random random = new Random();
        // Draws from the whole list, not only its first len entries. Because len never exceeds
        // size(), enough distinct indexes always exist and the loop ends. Equal URL strings at
        // different indexes count as distinct picks.
        while (imgIds.size() < len) {
            int next = random.nextInt(imgUrls.size());
            if (imgIds.indexOfValue(next) == -1) {
                imgIds.put(imgIds.size(), next);
            }
        }

        for(int i = 0; i < len; i++) {
            list.add(buildPromotionFromLists(i, imgIds, imgUrls, pkgNames));
        }

        return list;
    }

    /**
     * Builds position posId from the caller's lists, taking the pattern from patternIds[posId].
     * Example: with picks {0:2, 1:0} and posId 0 it uses patternIds[0], imgUrls.get(2) and
     * pkgNames.get(2).
     */
    private static PromotionInfo buildPromotionFromLists(int posId,
                                                         SparseIntArray randomPickIds,
                                                         List<String> imgUrls,
                                                         List<String> pkgNames) {

        final int patternId = patternIds[posId];
        // One picked index selects both the image and its package, which keeps each image paired
        // with its own app.
        final int next = randomPickIds.valueAt(posId);
        return new PromotionInfo(
                patternId,
                patternId,
                PromotionType.PROMOTION_WALLPAPER,
                PromotionLockResources.locker,
                imgUrls.get(next),
                pkgNames.get(next),
                "fonts/Helvetica_LT_33_Thin_Extended.ttf",
                "fonts/Helvetica_LT_23_Ultra_Light_Extended.ttf",
                "fonts/Helvetica_LT_33_Thin_Extended.ttf"
        );
    }
}
