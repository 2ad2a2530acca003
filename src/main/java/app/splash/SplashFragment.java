/*
 * Shows the splash screen while an ad is fetched, then opens the main tab activity. onCreateView
 * binds the views and starts the logo spin. onViewCreated picks speeds by network state, registers
 * receivers, and starts three loops on one Handler: frame swaps, a progress counter from 1 to 100,
 * and a timeout. navigateToMain is called directly when an ad is already ready or the ad_loaded
 * local broadcast arrives. TimeoutRunnable and AdLoadedListener are handed this fragment.
 * startMainActivity is the shared exit, and onDestroyView tears down the loops, receivers and
 * loader.
 */
package app.splash;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.util.ImageUtils;
import app.common.util.NetworkUtils;
import app.ads.core.FeatureFlags;
import app.ads.admob.AdChainLoader;
import themestore.launch.ThemeStoreUtils;
import app.ads.core.network.ConnectionSwitch;
import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.NotificationToolManager;
import app.util.PreferenceCache;

import java.util.Random;

public class SplashFragment extends Fragment {

    /**
     * Spins loadingView around its Y axis once every 1200 ms, endlessly, until cancelPending
     * cancels it.
     */
    private ValueAnimator rotateAnimator;
    private ImageView logoView;
    private ImageView loadingView;
    private TextView statusText;
    private ProgressBar progressBar;
    private TextView progressText;
    private AdChainLoader adLoader;
    private LocalBroadcastManager localBroadcastManager;
    private AdReceiver adReceiver;
    /**
     * Created once with the fragment and never recreated. After unregisterSystemDialogReceiver
     * nulls it, registerSystemDialogReceiver no longer registers anything.
     */
    private BroadcastReceiver systemDialogReceiver = new CloseDialogsReceiver(this);
    private boolean disableGoToMain = false;
    /**
     * Milliseconds before timeoutRunnable runs: 7000 online, 3000 offline, or 4000 when the online
     * branch finds an ad ready.
     */
    private int timeoutDelay;
    /**
     * Milliseconds between progress steps. With 100 steps, 70 ms online takes about 7000 ms and 30
     * ms offline about 3000 ms, so the bar fills close to the matching timeout.
     */
    private int progressDelay;
    private int progress;
    /**
     * All three loops post to this one Handler, which is bound to the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler;
    private Runnable frameRunnable;
    private Runnable progressRunnable;
    protected Runnable timeoutRunnable;
    boolean navigated;
    // Progress values at which the status text switches to the next message
    private static final int firstCheckpoint = 20 + new Random().nextInt(35);
    /**
     * Both checkpoints are static, so each is drawn once per process: the first falls in 20–54 and
     * the second in 55–79. The first message therefore always changes before the second.
     */
    private static final int secondCheckpoint = 55 + new Random().nextInt(25);
    private int imageIndex = 0;
    /**
     * Frames are cycled in order by nextFrame, wrapping back to the first after the fifth.
     */
    private int[] loadingImages = {R.drawable.loading1, R.drawable.loading2, R.drawable.loading3, R.drawable.loading4, R.drawable.loading5};

    /**
     * The runnables are built here, before any view exists, and each holds this fragment for the
     * loops started in onViewCreated.
     */
    public SplashFragment() {
        progress = 0;
        handler = new Handler();
        frameRunnable = new FrameRunnable(this);
        progressRunnable = new ProgressRunnable(this);
        timeoutRunnable = new TimeoutRunnable(this);
    }

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    private void startRotation() {
        rotateAnimator = ObjectAnimator.ofFloat(loadingView, "rotationY", 0.0f, 360.0f).setDuration(1200);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    /**
     * Each schedule method removes its runnable before posting it, so calling it again restarts
     * the delay instead of queuing a second copy.
     */
    private void scheduleFrame() {
        handler.removeCallbacks(frameRunnable);
        handler.postDelayed(frameRunnable, 600L);
    }

    private void scheduleTimeout() {
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, timeoutDelay);
    }

    private void scheduleProgress() {
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, progressDelay);
    }

    /**
     * Registers with the local broadcast manager fetched in onCreateView, so it must run after
     * that. An existing receiver instance is reused.
     */
    private void registerAdReceiver() {
        if (adReceiver == null) {
            adReceiver = new AdReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ad_loaded");
        intentFilter.addAction("ad_failed_to_load");
        localBroadcastManager.registerReceiver(adReceiver, intentFilter);
    }

    /**
     * The system sends CLOSE_SYSTEM_DIALOGS when system dialogs should close, for example on Home.
     * This receiver is registered on the context, not on the local manager.
     */
    private void registerSystemDialogReceiver() {
        if (systemDialogReceiver != null) {
            IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            getContext().registerReceiver(systemDialogReceiver, intentFilter);
        }
    }

    private void showLogo() {
        logoView.setImageResource(R.drawable.ic_icon);
    }

    /**
     * canNavigate is always true in this class, so the current Wi‑Fi state is always pushed to
     * NotificationToolManager unless a subclass overrides canNavigate.
     */
    private void reportLaunch() {
        if (canNavigate()) {
            NotificationToolManager.getDefaultInstance().setWifiEnabled(ConnectionSwitch.isWifiEnabled(App.getAppContext()));
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which the
     * catch swallows. Nulling the field makes later calls do nothing.
     */
    private void unregisterSystemDialogReceiver() {
        if (systemDialogReceiver != null) {
            try {
                getContext().unregisterReceiver(systemDialogReceiver);
                systemDialogReceiver = null;
            } catch (Exception ignored) {
            }
        }
    }

    final void nextFrame() {
        // The index wraps: from 4, (4 + 1) % 5 gives 0, so the first image comes back. The loop
        // reposts itself every 600 ms until its callbacks are removed.
        imageIndex = (imageIndex + 1) % loadingImages.length;
        loadingView.setImageResource(loadingImages[imageIndex]);
        scheduleFrame();
    }

    final void advanceProgress() {
        // Returning at 100 without rescheduling ends the progress loop.
        if (progress >= 100) {
            return;
        }
        progress++;
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
        // The status text changes only on exact checkpoint values. Progress rises by one per step,
        // so each checkpoint is hit once.
        if (progress == firstCheckpoint) {
            statusText.setText(R.string.check_progress_2);
        } else {
            if (progress == secondCheckpoint) {
                statusText.setText(R.string.check_progress_3);
            }
        }
        scheduleProgress();
    }

    protected boolean isAdLoading() {
        return AdManager.getInstance().isLoading();
    }

    /**
     * Whether an ad is loaded and not yet showing.
     */
    protected boolean isAdReady() {
        return AdManager.getInstance().isLoadedAndNotShowing();
    }

    /**
     * Skipped entirely when the cached noAd preference is true. Otherwise the shared
     * AdManager.loadState is set to LOADING before load() starts.
     */
    protected void loadAd() {
        boolean noAd = PreferenceCache.getBoolean(App.getAppContext(), "noAd", false);
        if (noAd) {
            return;
        }
        adLoader = new AdChainLoader("splash");
        adLoader.setListener(new DefaultBannerCallback(this));
        AdManager.loadState = AdManager.LoadState.LOADING;
        adLoader.load();
    }

    /**
     * Used both before navigating and when the view is destroyed. It removes all three pending
     * runnables, then stops the rotation and any animation on the loading image.
     */
    protected void cancelPending() {
        handler.removeCallbacks(frameRunnable);
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(timeoutRunnable);
        frameRunnable = null;
        progressRunnable = null;
        timeoutRunnable = null;
        rotateAnimator.cancel();
        loadingView.clearAnimation();
    }

    /**
     * The try/catch mirrors unregisterSystemDialogReceiver: a failed unregister is ignored, and
     * the field is nulled only on success.
     */
    protected void unregisterAdReceiver() {
        if (adReceiver != null) {
            try {
                localBroadcastManager.unregisterReceiver(adReceiver);
                adReceiver = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        ImageUtils.setBackground(this, R.drawable.splash_bg, view);
        logoView = view.findViewById(R.id.iv_keyboard_logo);
        loadingView = view.findViewById(R.id.iv_loading);
        statusText = view.findViewById(R.id.tv_status);
        progressBar = view.findViewById(R.id.pb_loading);
        progressText = view.findViewById(R.id.tv_progress);
        showLogo();
        startRotation();
        // Fetched here so that registerAdReceiver, called from onViewCreated, has a manager to
        // register with.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterAdReceiver();
        unregisterSystemDialogReceiver();
        cancelPending();
        if (adLoader != null) {
            adLoader.reset();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The flag comes only from the ARGUMENT_KEY_DISABLE_GO_TO_MAIN argument; missing
            // arguments mean false.
            disableGoToMain = bundle.getBoolean("ARGUMENT_KEY_DISABLE_GO_TO_MAIN");
        } else {
            disableGoToMain = false;
        }
        registerSystemDialogReceiver();
        // Online path: slower progress, a 7000 ms timeout, and ad handling. Offline path: faster
        // progress, a 3000 ms timeout, and a toast with no ad work.
        if (NetworkUtils.isConnected(getContext())) {
            progressDelay = 70;
            timeoutDelay = 7000;
            registerAdReceiver();
            // An ad that is already loaded and not showing ends the splash at once. The loops and
            // ad receiver are torn down, and the return skips scheduling any timers.
            if (isAdReady()) {
                cancelPending();
                unregisterAdReceiver();
                navigateToMain();
                return;
            }
            // While AdManager is already loading, an AdLoadedListener for this fragment is
            // attached instead of starting another load. Otherwise the timeout is shortened from
            // 7000 to 4000 ms if an ad is ready, or loadAd starts a new load.
            if (isAdLoading()) {
                AdManager.getInstance().setAdLoadedListener(new AdLoadedListener(this));
            } else {
                if (isAdReady()) {
                    timeoutDelay -= 3000;
                } else {
                    loadAd();
                }
            }
        } else {
            progressDelay = 30;
            timeoutDelay = 3000;
            Toast.makeText(getContext(), R.string.out_of_network, Toast.LENGTH_SHORT).show();
        }
        // Reached on both paths unless the ready-ad check returned early, and starts the frame,
        // progress and timeout loops together.
        scheduleFrame();
        scheduleProgress();
        scheduleTimeout();
        reportLaunch();
    }

    protected void navigateToMain() {
        navigateWithAd(null);
    }

    /**
     * A non-empty adId is forwarded as the ad_id extra; navigateToMain passes null, so no extra is
     * added.
     */
    protected void navigateWithAd(String adId) {
        startMainActivity(false, adId);
    }

    /**
     * Does nothing once the Home key has been pressed (navigated, set by CloseDialogsReceiver).
     */
    final void startMainActivity(boolean skipSplash, String adId) {
        if (navigated) {
            return;
        }
        // The system-dialog receiver is unregistered before the splash activity is finished.
        unregisterSystemDialogReceiver();
        Activity activity = getActivity();
        if (activity != null) {
            Class<?> activityClass = ThemeStoreUtils.getTabActivityClass();
            Intent mainIntent = new Intent(activity, activityClass);
            Intent incoming = activity.getIntent();
            // Push extras are forwarded only when data, openType and showAlert are all present.
            // openType is then replaced with SmartCross, and showAlert keeps its value, defaulting
            // to true.
            if (incoming.hasExtra("data")) {
                if (incoming.hasExtra("openType")) {
                    if (incoming.hasExtra("showAlert")) {
                        mainIntent.putExtra("data", incoming.getStringExtra("data"));
                        mainIntent.putExtra("openType", "SmartCross");
                        mainIntent.putExtra("showAlert", incoming.getBooleanExtra("showAlert", true));
                    }
                }
            }
            if (skipSplash) {
                mainIntent.putExtra("skip_splash", true);
            }
            if (!TextUtils.isEmpty(adId)) {
                mainIntent.putExtra("ad_id", adId);
            }
            // NEW_TASK with CLEAR_TOP starts the tab activity and removes any activities above an
            // existing instance of it in the task. The splash activity is finished right after.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // IS_LOCAL_PUSH is copied only when FeatureFlags.FLAG_FALSE_B is set, and defaults to
            // false when missing.
            if (FeatureFlags.FLAG_FALSE_B) {
                mainIntent.putExtra("IS_LOCAL_PUSH", incoming.getBooleanExtra("IS_LOCAL_PUSH", false));
            }
            startActivity(mainIntent);
            activity.finish();
        }
    }

    protected boolean canNavigate() {
        return true;
    }

    private class AdReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is matched by hash first, but each case still calls equals, so only the
            // exact action string sets matchIndex. Any other action falls to the default case and
            // does nothing.
            int code = action.hashCode();
            int matchIndex = -1;
            switch (code) {
                case 568902561:
                    boolean isLoaded = action.equals("ad_loaded");
                    if (isLoaded) matchIndex = 0;
                    break;
                case -275830332:
                    boolean isFailed = action.equals("ad_failed_to_load");
                    if (isFailed) matchIndex = 1;
                    break;
            }
            // Only a loaded ad ends the splash early; a failed load waits for the timeout
            switch (matchIndex) {
                case 0:
                    cancelPending();
                    navigateToMain();
                    break;
                case 1:
                    break;
                default:
                    break;
            }
        }
    }
}
