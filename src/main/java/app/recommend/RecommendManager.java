/*
 * Fetches recommendations and locker images on construction, then launches the promotion screen
 * with whatever the repository currently holds. showRecommendations reads copies of both cached
 * lists, so if the requests have not finished yet, the screen launches with empty lists.
 * tryRequest lets one launch through until reset, and reset also cancels the repository's tracked
 * network calls.
 */
package app.recommend;

import android.os.CountDownTimer;

import app.locker.LockerPromotionLauncher;

import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.HiLockerInfo;
import com.bralerix.plugin.request.model.Recommend;

import java.util.ArrayList;
import java.util.List;

public class RecommendManager {

    private CountDownTimer cooldownTimer;

    private int requestCount = 0;

    int cooldownState;

    public RecommendManager() {
        initTimer();
        RecommendRepository.getInstance().requestRecommends();
        RecommendRepository.getInstance().requestHiLockers();
    }

    public static void showRecommendations() {
        showRecommendations(0);
    }

    private void initTimer() {
        if (cooldownTimer == null) {
            // Created at most once per manager; the countdown length and the tick interval are
            // both 10 000 ms.
            cooldownTimer = new CooldownTimer(this, 10 * 1000, 10 * 1000);
        }
    }

    /**
     * Allows one request until reset; with requestCount limited to 0 before incrementing, the page
     * is always 1 here.
     */
    public boolean tryRequest() {
        if (requestCount < 1) {
            ++requestCount;
            int page = (requestCount >= 1) ? 1 : 0;
            showRecommendations(page);
            return true;
        }
        return false;
    }

    public void reset() {
        // Only the counter and the pending calls are reset; cached recommendations and lockers
        // stay in the repository.
        requestCount = 0;
        RecommendRepository.getInstance().cancelRequests();
    }

    private static void showRecommendations(int initialPage) {
        ArrayList<String> imgs = new ArrayList<>();
        ArrayList<String> hiLockers = new ArrayList<>();
        ArrayList<String> pkgs = new ArrayList<>();
        List<Recommend> recommendList = RecommendRepository.getInstance().getRecommends();
        List<HiLockerInfo> hiLockerList = RecommendRepository.getInstance().getHiLockers();
        if (recommendList != null) {
            // A null entry is skipped for both imgs and pkgs, so the two lists stay index-aligned:
            // image i belongs to package i.
            for (Recommend recommend : recommendList) {
                if (recommend == null) {
                    continue;
                }
                imgs.add(recommend.getImg());
                pkgs.add(recommend.getPkg_name());
            }
        }

        if (hiLockerList != null) {
            for (HiLockerInfo lockerInfo : hiLockerList) {
                if (lockerInfo == null) {
                    continue;
                }
                hiLockers.add(lockerInfo.getImage_url());
            }
        }
        // initialPage is 0 when called from the public overload and 1 when called from tryRequest.
        LockerPromotionLauncher.launch(App.getAppContext(), imgs, pkgs, hiLockers, initialPage);
    }

    public static boolean isEnabled() {
        return true;
    }
}
