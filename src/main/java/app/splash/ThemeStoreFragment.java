/*
 * Theme store screen: a two-column grid whose header holds a preview pager, an activate or
 * download button, a banner ad container and a recommended-theme icon. The theme list is cached in
 * shared preferences for six hours. initViews builds the views, starts the banner load, the
 * notification service and optionally a guard service, and handles push intents. onResume then
 * either shows an ad, reopens SplashActivity, or calls onThemeReady, which dismisses the
 * theme-apply helper, restarts animations and loads the native apply ad chain. The adShown,
 * pendingAd and statusCode fields carry state between handleIntent, activateTheme and onResume.
 */
package app.splash;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ViewStubCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.activity.SplashActivity;
import com.bralerix.plugin.cleaner.OptimizeStateNotifier;
import com.bralerix.plugin.keeplive.GuardService;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.InstallGuideManager;
import com.bralerix.plugin.manager.ResourceCache;
import com.bralerix.plugin.manager.ToolModelFactory;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.Theme;
import com.bralerix.plugin.service.ActiveNotificationService;
import com.bralerix.plugin.ui.contract.Callback2;
import com.bralerix.plugin.ui.contract.Listener;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.plugin.view.callback.ViewCallback;
import com.smartcross.app.SmartCrossHelper;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

import app.ads.core.FeatureFlags;
import app.ads.admob.AdChainLoader;
import app.ads.admob.AdPlacement;
import app.ads.admob.AdmobAdManager;
import app.guide.GuideController;
import app.ads.handler.BaseAdHandler;
import app.theme.list.ThemeRepository;
import app.themestore.adapter.ThemeBannerPagerAdapter;
import app.themestore.adapter.ThemeGridAdapter;
import themestore.launch.ThemeStoreUtils;
import app.prefs.SharedPreferencesUtils;
import stats.common.StatsParams;
import app.common.analytics.Analytics;
import lib.common.util.ContextUtils;
import app.common.util.PackageUtils;
import app.keyboard.match.KeyboardMatcherRegistry;
import app.keyboard.match.KeyboardState;
import app.util.PreferenceCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ThemeStoreFragment extends BaseFragment implements View.OnClickListener, ViewCallback, Listener, Callback2 {
  private View headerView;
  private ViewGroup rootView;
  private RecyclerView itemList;
  private TextView activeButton;
  private TextView moreThemeButton;
  private FrameLayout adContainer;
  private ViewStubCompat guideStub;
  private AdView adView;
  /**
   * Created and paused in initViews; onDestroy resets it, so onDestroy depends on initViews having
   * run.
   */
  public app.keyboard.guide.GuideController keyboardGuide;
  private ImageView promotionLockerView;
  /**
   * Native ad chain for the "apply" placement. It is replaced on each onThemeReady and reset
   * before each replacement and in onDestroy.
   */
  private AdChainLoader applyLoader;
  ViewPager previewPager;
  ImageView fingerImage;
  RippleTextView installButton;
  FrameLayout installLayout;
  RelativeLayout themeLayout;
  ImageView themeIconView;
  ImageView themeAdView;
  View redDot;
  ThemeGridAdapter adapter;
  ThemeBannerPagerAdapter previewAdapter;
  /**
   * Filled from the cached JSON or from the repository; selectedPosition indexes into it.
   */
  List<Theme> themes;
  String themeKey;
  Item currentItem;
  int itemIndex;
  /**
   * Return value of adHelper.show in activateTheme. When it is 142 or 144 the helper is dismissed
   * (in activateTheme with noAd set, or in onResume and onThemeReady) and the value becomes 146,
   * so the dismissal happens once.
   */
  private int statusCode;
  private BaseAdHandler adHelper;
  /**
   * True once an ad was shown for this visit; onResume skips its ad logic while it is set, and
   * resetAdFlags clears it for push launches.
   */
  boolean adShown = false;
  /**
   * Held weakly so this fragment does not keep the dialog alive; nulled after dismissal, so a
   * second dismiss does nothing.
   */
  private WeakReference<Dialog> installDialogRef = null;
  /**
   * Set by resetAdFlags for push launches; the next onResume then shows an ad through the pending
   * branch and clears it.
   */
  private boolean pendingAd = false;
  private boolean hasShown;
  /**
   * While false, onThemeReady restarts any view animation on the promotion icon.
   */
  boolean animationEnabled;

  /**
   * Created with the fragment, registered at the end of initViews and removed in onDestroy.
   */
  private OptimizeStateNotifier.OptimizeListener cleanerListener =
      new CleanerEventListener(this);

  /**
   * -1 means no selection; checkInstalledTheme ignores any index outside the themes list.
   */
  int selectedPosition = -1;

  private void openDeveloperApp() {
    // Any exception, including one from a missing launch intent, falls back to opening the
    // developer page and logs a different event label.
    try {
      AdManager.getInstance().requestSplash(null);
      Intent intent = hostActivity.getPackageManager().getLaunchIntentForPackage(KeyboardMatcherRegistry.getInstance().updateState(getAppContext()).getPackageName());
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("key_source", "theme");
      startActivity(intent);
      Analytics.logEvent(getAppContext(), "more_click", "item_more_open_app");
    } catch (Exception e) {
      e.printStackTrace();
      PackageUtils.openUrl(getAppContext(), "https://play.google.com/store/apps/developer?id=Sample+Studio");
      Analytics.logEvent(getAppContext(), "more_click", "item_more_url");
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // show preview icon
    loadCachedThemes();
  }

  public static ThemeStoreFragment newInstance() {
    return new ThemeStoreFragment();
  }

  private void loadCachedThemes() {
    long savedMillis = SharedPreferencesUtils.getLong(getContext(), "theme_card_last");
    // The cache is fresh for 6 * 3600 * 1000 = 21,600,000 ms. Data saved 5 hours ago uses the
    // cached JSON; data saved 7 hours ago is refetched.
    if (System.currentTimeMillis() - savedMillis < 6 * 3600 * 1000L) {
      String jsonStr = SharedPreferencesUtils.getString(getContext(), "theme_icon_card_1");
      if (TextUtils.isEmpty(jsonStr)) {
        loadThemeList();
      } else {
        try {
          Gson gson = new Gson();
          themes = new ArrayList<>(Arrays.asList(gson.fromJson(jsonStr, Theme[].class)));
          // A cached first theme with no pushIcon is treated as stale and refetched. Otherwise the
          // icons show on the long delay. Malformed JSON also falls back to loadThemeList.
          if (themes != null && themes.size() > 0 && TextUtils.isEmpty(themes.get(0).pushIcon)) {
            loadThemeList();
          } else {
            showThemeIcons(false);
          }
        } catch (Exception e) {
          loadThemeList();
        }
      }
    } else {
      loadThemeList();
    }
  }

  /**
   * Only the activate and more-theme buttons register this fragment as their click listener.
   */
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_active:
        onActivateClicked();
        break;
      case R.id.more_theme:
        openDeveloperApp();
        break;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The empty reason is logged only if a dialog is still held.
    dismissInstallDialog("");
    // Removing the listener added in initViews stops the notifier from holding this fragment after
    // destroy.
    OptimizeStateNotifier.getInstance().removeListener(cleanerListener);
    if (adView != null) {
      adView.destroy();
    }
    // keyboardGuide is created in initViews; onDestroy assumes initViews ran.
    keyboardGuide.reset();
    if (promotionLockerView != null) {
      promotionLockerView.clearAnimation();
    }
    // onPause has already cancelled the animator; dropping the reference here makes any later
    // startFingerAnimation build a new one.
    if (fingerAnimator != null) {
      fingerImage.clearAnimation();
      fingerAnimator = null;
    }
    if (applyLoader != null) {
      applyLoader.reset();
    }
  }

  /**
   * Loads the main placement into the AdView that initViews added; MainBannerAdListener receives
   * the result.
   */
  private void loadMainBannerAd() {
    AdManager.getInstance().loadBannerAd(AdPlacement.Banner_main.ordinal(), adView,
        new MainBannerAdListener(this));
  }

  /**
   * removeAdView destroys the view and nulls adView, so addAdView must run before the load to give
   * it a fresh, non-null view.
   */
  final void reloadBannerAd() {
    removeAdView();
    addAdView();
    AdManager.getInstance().loadBannerAd(AdPlacement.Banner_main_default.ordinal(), adView,
        new DefaultBannerAdListener(this));
  }

  final void markFirstShown() {
    if (!hasShown) {
      hasShown = true;
    }
  }

  private void removeAdView() {
    if (adView == null) {
      return;
    }
    // A removal error is ignored so that destroy and nulling still run.
    try {
      adContainer.removeView(adView);
    } catch (Exception ignored) {
    }
    adView.destroy();
    adView = null;
  }

  @Override public void onPause() {
    super.onPause();
    // Both animations are cancelled here; onThemeReady restarts them on the next resume.
    Animation animation = promotionLockerView.getAnimation();
    if (animation != null) {
      animation.cancel();
    }
    if (fingerAnimator != null) {
      fingerAnimator.cancel();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Re-shows the recommended icon first if the selected theme was clicked earlier.
    checkInstalledTheme();
    KeyboardState keyboardState =
        KeyboardMatcherRegistry.getInstance().updateState(getAppContext());
    int stateCode = keyboardState.getState();
    // Keyboard state 4 closes any install dialog with the activated reason and clears the guide's
    // show history.
    if (stateCode == 4) {
      dismissInstallDialog(DISMISS_REASON_ACTIVATED);
      InstallGuideManager.getInstance().clearShowHistory(hostActivity);
    }
    boolean showInstallGuide = InstallGuideManager.getInstance().shouldShowInstallGuide(hostActivity);
    // Branches are tried in order. A pending push ad comes first. Next, a due install guide with
    // keyboard state 1 restarts SplashActivity and finishes the host without reaching
    // onThemeReady. Otherwise the normal ad path runs.
    if (FeatureFlags.PUSH_AD_ENABLED && pendingAd) {
      boolean shouldDisplayAd = !PreferenceCache.getBoolean(hostActivity, "noAd", false);
      if (shouldDisplayAd) {
        adShown = AdManager.getInstance().showAd(null, true);
      }
    } else if (showInstallGuide && stateCode == 1) {
      Intent splashIntent = new Intent(hostActivity, SplashActivity.class);
      splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(splashIntent);
      finishHost();
    } else {
      // While the helper from activateTheme is still at 142 or 144, no ad is tried; onThemeReady
      // dismisses it right away.
      if (adHelper != null && (statusCode == 142
          || statusCode == 144)) {
        pendingAd = false;
        onThemeReady();
        return;
      }

      // Runs only if no ad was shown yet and noAd is off. A loaded ad is shown: native if the
      // launching intent carries ad_id, interstitial otherwise. With no loaded ad but a request
      // due, SplashActivity opens unless skip_splash is true, and onThemeReady is skipped.
      if (!adShown && !PreferenceCache.getBoolean(getActivity(), "noAd", false)) {
        if (AdManager.getInstance().isLoadedAndNotShowing()) {
          Activity currentActivity = getActivity();
          boolean hasIntent = currentActivity != null && currentActivity.getIntent() != null;
          // An ad_id extra with an empty value shows nothing and leaves adShown unchanged.
          if (hasIntent && currentActivity.getIntent().hasExtra("ad_id")) {
            String adId = currentActivity.getIntent().getStringExtra("ad_id");
            if (!TextUtils.isEmpty(adId)) {
              AdManager.loadState = AdManager.LoadState.SHOWED;
              adShown = AdmobAdManager.getInstance()
                  .showNativeAd(App.getAppContext(), adId, true,
                      App.getAppContext().getPackageName());
            }
          } else {
            adShown = AdManager.getInstance().showInterstitialAd(null, true);
          }
        } else if (AdManager.getInstance().shouldRequest()) {
          Intent activityIntent = getActivity().getIntent();
          boolean shouldShowSplash;
          if (activityIntent != null) {
            shouldShowSplash = !activityIntent.getBooleanExtra("skip_splash", false);
          } else {
            shouldShowSplash = true;
          }
          if (shouldShowSplash) {
            openSplash();
            return;
          }
        }
      } else {
        // adShown is cleared here, so with noAd off the next resume runs the ad path again.
        adShown = false;
      }
    }
    // Every path that reaches here clears pendingAd, so a push ad is tried on one resume only.
    pendingAd = false;
    onThemeReady();
  }

  /**
   * Runs after initViews. The parameter is the same view that onCreateView returned as
   * this.contentView, so both lookups search the fragment layout.
   */
  @Override public void onViewCreated(View contentView, Bundle savedInstanceState) {
    themeIconView = contentView.findViewById(R.id.iv_theme_icon);
    themeAdView = contentView.findViewById(R.id.iv_theme_ad);
    themeLayout = this.contentView.findViewById(R.id.rl_theme);
    redDot = contentView.findViewById(R.id.v_red_dot);
    themeLayout.setOnClickListener(previewClickListener);
  }

  /**
   * True for a null item or for the active-preview key; onActivateClicked then activates the theme
   * instead of opening the item's package.
   */
  boolean isThemeInstalledOrApplied(Item item) {
    return (item != null) ? KEY_ACTIVE.equals(item.key) : true;
  }

  private void openSplash() {
    // Does nothing once the context is unavailable; otherwise starts SplashActivity with request
    // code 101 and finishes the host right away.
    if (ContextUtils.isAvailable(getContext())) {
      Intent splashIntent = new Intent(hostActivity, SplashActivity.class);
      splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivityForResult(splashIntent, 101);
      finishHost();
    }
  }

  private void openItemPackage(Item item) {
    // Null items are ignored; the package opens with the source tag "bottom_button".
    if (item != null) {
      AdManager.getInstance().requestSplash(null);
      PackageUtils.openPackage(getAppContext(), item.pkgName, "bottom_button");
    }
  }

  private void onActivateClicked() {
    // Any dialog still showing is closed first and logged with the destroy reason.
    dismissInstallDialog(DISMISS_REASON_DESTROY);
    KeyboardState keyboardState = KeyboardMatcherRegistry.getInstance().updateState(hostActivity);
    // If the install guide was shown and keyboard state is 1, a new install dialog opens.
    // Otherwise an active-preview item, or no item, activates the theme. Any other item opens its
    // package.
    if (InstallGuideManager.getInstance().isShown()
        && keyboardState != null
        && keyboardState.getState() == 1) {
      GetItNowClickListener getItNowClickListener =
          new GetItNowClickListener(this);
      CardCloseClickListener cardViewClickListener =
          new CardCloseClickListener(this);
      ThemeDialogShowListener showListener =
          new ThemeDialogShowListener(this);
      try {
        Dialog installDialog = InstallGuideManager.getInstance()
            .createInstallDialog(hostActivity, showListener, null,
                null, getItNowClickListener, cardViewClickListener,
                R.string.tap_to_install_kika);
        // Creation errors are swallowed and leave the earlier null reference in place.
        installDialogRef = new WeakReference<>(installDialog);
      } catch (Exception ignored) {
      }
    } else if (isThemeInstalledOrApplied(currentItem)) {
      activateTheme();
      Analytics.logEvent(App.getAppContext(), "active_click", "item_button");
    } else {
      openItemPackage(currentItem);
      Analytics.logEvent(App.getAppContext(), "guess_click", "item_button");
    }
  }

  public void activateTheme() {
    // Each call makes a new helper; its show status drives the dismissal later in onResume and
    // onThemeReady.
    adHelper = ToolModelFactory.createModel(null);
    statusCode = adHelper.show(hostActivity, themeKey);
    ActiveNotificationService.setActive(true);
    // With noAd set, a 142 or 144 status is dismissed at once and recorded as 146, so onResume
    // does not take its early return.
    if (PreferenceCache.getBoolean(hostActivity, "noAd", false)
        && adHelper != null
        && (statusCode == 142
        || statusCode == 144)) {
      adHelper.dismiss();
      statusCode = 146;
    }
  }

  public void onThemeReady() {
    // Marking 146 after the dismissal means a later call skips it.
    if (adHelper != null && (statusCode == 142
        || statusCode == 144)) {
      adHelper.dismiss();
      statusCode = 146;
    }
    // Restarts the promotion icon's view animation cancelled in onPause unless animationEnabled is
    // set.
    if (!animationEnabled) {
      Animation animation = promotionLockerView.getAnimation();
      if (animation != null) {
        animation.start();
      }
    }

    if (FeatureFlags.NATIVE_THEME_ENABLED) {
      // onThemeReady runs on most resumes, so the previous chain is reset before each new one
      // replaces it.
      if (applyLoader != null) {
        applyLoader.reset();
      }
      applyLoader = new AdChainLoader("apply");
      applyLoader.setListener(new ThemeApplyCallback(this));
      applyLoader.load();
    }
    if (!isDetached()) {
      PreferenceCache.putBoolean(hostActivity, "KEY_MAIN_PAGED_SHOWED", true);
    }
    startFingerAnimation();
  }

  private void startFingerAnimation() {
    // The animator is built once, with its listener, and reused across resumes.
    if (fingerAnimator == null) {
      // The offset is scaleHeight(8f). On a screen 1920 px tall, 1920 * 8 / 1080 = 14.2, truncated
      // to 14, so the finger moves 14 px up and left over each 1000 ms cycle and restarts.
      fingerAnimator = createPulseAnimator(fingerImage, scaleHeight(8f), 1000L);
      fingerAnimator.addListener(new PreviewAnimatorListener(this));
    }
    fingerAnimator.start();
  }

  public void setActivateLabel() {
    // Text and color go on activeButton while the background goes on installButton, so both must
    // be bound in initViews first; setDownloadLabel follows the same split.
    activeButton.setText(R.string.activate_theme);
    installButton.setBackgroundResource(R.drawable.btn_apply_color_24dp);
    activeButton.setTextColor(
        ResourcesCompat.getColor(getResources(), R.color.text_color_apply, null));
  }

  public void setDownloadLabel() {
    activeButton.setText(R.string.download);
    installButton.setBackgroundResource(R.drawable.btn_download_corner_24dp);
    activeButton.setTextColor(
        ResourcesCompat.getColor(getResources(), R.color.btn_text_color, null));
  }

  private void setupPagerListener() {
    previewPager.addOnPageChangeListener(new PagePositionListener(this));
  }

  private void showGuide() {
    GuideController guideController = new GuideController();
    guideController.initGuide(guideStub);
  }

  public void addAdView() {
    adView = new AdView(hostActivity);
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    // Index 0 makes the ad the first child, drawn beneath the container's other children and
    // aligned to the bottom.
    adContainer.addView(adView, 0, layoutParams);
  }

  private void setupActivateButton() {
    this.activeButton.setOnClickListener(this);
    this.setActivateLabel();
  }

  private void setupMoreButton() {
    this.moreThemeButton.setOnClickListener(this);
  }

  void removeInstalledItems(List<Item> list) {
    // Installed packages are re-read on each call and matched by exact pkgName.
    List<String> installedPackages =
        ThemeRepository.INSTANCE.getInstalledPackages();
    Iterator<Item> iterator = list.iterator();
    while (iterator.hasNext()) {
      Item item = iterator.next();
      // Drops items whose package is installed; the list is edited in place through its
      // iterator.
      if (installedPackages.contains(item.pkgName)) {
        iterator.remove();
      }
    }
  }

  private void loadThemeList() {
    // Used whenever the six-hour cache is stale, empty, missing pushIcon or unparsable.
    ThemeRepository.INSTANCE
        .getResourceList(new ThemeListCallback(this));
  }

  boolean isThemeClicked(String pkgName) {
    // Reads the JSON array that saveClickedTheme writes; a missing or empty entry means nothing
    // was clicked.
    String jsonString = SharedPreferencesUtils.getString(getContext(), "theme_icon_show_1");
    if (TextUtils.isEmpty(jsonString)) {
      return false;
    } else {
      Gson gson = new Gson();
      List<String> clickedPackages = gson.fromJson(jsonString, List.class);
      return clickedPackages.contains(pkgName);
    }
  }

  void saveClickedTheme(String pkgName) {
    // Empty names are never recorded.
    if (TextUtils.isEmpty(pkgName)) {
      return;
    }
    String jsonString = SharedPreferencesUtils.getString(getContext(), "theme_icon_show_1");
    // The first click creates a one-element list. Saving "a" then "b" stores ["a","b"]; saving "a"
    // again writes nothing.
    if (TextUtils.isEmpty(jsonString)) {
      List<String> clickedPackages = new ArrayList<>(1);
      clickedPackages.add(pkgName);
      SharedPreferencesUtils.setString(getContext(), "theme_icon_show_1", new Gson().toJson(clickedPackages));
    } else {
      Gson gson = new Gson();
      List<String> clickedPackages = gson.fromJson(jsonString, List.class);
      // Duplicates are skipped, so each pkgName is recorded at most once.
      if (clickedPackages != null && !clickedPackages.contains(pkgName)) {
        clickedPackages.add(pkgName);
        SharedPreferencesUtils.setString(getContext(), "theme_icon_show_1", new Gson().toJson(clickedPackages));
      }
    }
  }

  /** 显示主题 */
  final void showThemeIcons(final boolean shortDelay) {
    // Returns when there is no activity or the fragment is not added. runOnUiThread runs the task
    // at once on the UI thread and posts it from any other thread, passing shortDelay through.
    if (getActivity() == null || !isAdded()) {
      return;
    }
    getActivity().runOnUiThread(new ThemeListFilterTask(this, shortDelay));
  }

  private void checkInstalledTheme() {
    // Re-shows icons on the short delay only when the selected theme exists, has a package name
    // and was recorded as clicked; every other case returns unchanged.
    if (themes == null || themes.isEmpty()) {
      return;
    }
    if (selectedPosition < 0 || selectedPosition >= themes.size()) {
      return;
    }
    Theme currentTheme = themes.get(selectedPosition);
    if (currentTheme == null
        || TextUtils.isEmpty(currentTheme.pkgName)
        || !isThemeClicked(currentTheme.pkgName)) {
      return;
    }
    showThemeIcons(true);
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    // The layout root must be a ViewGroup; it also hosts SmartCross push content in handleIntent.
    rootView = (ViewGroup) contentView;
    itemList = findView(R.id.list_item);
    // The header is inflated without attaching and given to the grid adapter, so header views
    // below are found through headerView, not findView.
    headerView =
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_theme_header, rootView, false);
    itemList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    adapter = new ThemeGridAdapter();
    adapter.setHeaderView(headerView);
    itemList.setAdapter(adapter);

    previewPager = headerView.findViewById(R.id.theme_item_preview);
    previewPager.setPageMargin((int) getResources().getDimension(R.dimen.theme_store_item_margin));
    previewPager.setPadding((int) getResources().getDimension(R.dimen.dialog_guide_rate_icon_size), 0,
        (int) getResources().getDimension(R.dimen.dialog_guide_rate_icon_size), 0);
    // Keeps one page on each side of the current preview page.
    previewPager.setOffscreenPageLimit(1);
    previewAdapter = new ThemeBannerPagerAdapter(ThemeStoreUtils.createPreviewList(), this);
    headerView.setOnTouchListener(new TouchForwarder(this));
    // Starts a repository load with ThemeLoadCallback, separate from the cached icon load in
    // onActivityCreated.
    ThemeRepository.INSTANCE.getResourceList(new ThemeLoadCallback(this));
    fingerImage = headerView.findViewById(R.id.finger);
    installButton = headerView.findViewById(R.id.install);
    installLayout = headerView.findViewById(R.id.install_Layout);
    activeButton = headerView.findViewById(R.id.btn_active);
    adContainer = headerView.findViewById(R.id.ad_container);
    // With noAd set, only the container is hidden.
    boolean shouldShowAdView = !PreferenceCache.getBoolean(getAppContext(), "noAd", false);
    if (!shouldShowAdView) {
      adContainer.setVisibility(View.GONE);
    }
    moreThemeButton = headerView.findViewById(R.id.more_theme);
    guideStub = findView(R.id.guide);
    promotionLockerView = findView(R.id.promotion_locker);
    setupPagerListener();
    // Must run before loadMainBannerAd, which loads into the adView created here.
    addAdView();
    setupActivateButton();
    setupMoreButton();
    showGuide();
    startPromotionLock(promotionLockerView);
    // The launching intent is handled during view creation, so flags set by resetAdFlags are in
    // place before the first onResume.
    handleIntent(hostActivity.getIntent());
    // A SecurityException from starting the service is printed and setup continues.
    try {
      ActiveNotificationService.start();
    } catch (SecurityException e) {
      e.printStackTrace();
    }
    keyboardGuide = new app.keyboard.guide.GuideController(hostActivity);
    keyboardGuide.pause();
    // The guard service starts only with keep-alive enabled and not skipped.
    if (!FeatureFlags.SKIP_KEEP_ALIVE
        && FeatureFlags.KEEP_ALIVE_ENABLED) {
      GuardService.start(getAppContext());
    }
    loadMainBannerAd();
    // Paired with removeListener in onDestroy.
    OptimizeStateNotifier.getInstance().addListener(cleanerListener);
  }

  /**
   * Built lazily by startFingerAnimation, cancelled in onPause and dropped in onDestroy.
   */
  private Animator fingerAnimator;

  void showThemeIcon(boolean shortDelay) {
    // The short path waits 10 ms and the other waits 1500 ms before ShowContentRunnable runs on
    // the icon view.
    themeIconView.postDelayed(new ShowContentRunnable(this), shortDelay ? 10 : 1500);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_theme;
  }

  /**
   * The field initializer runs when the fragment is constructed, before onViewCreated attaches it
   * to themeLayout.
   */
  private View.OnClickListener previewClickListener = new RecommendIconClickListener(this);

  /**
   * Setting this to true makes onResume skip its ad branch on the next resume.
   */
  public void setAdShown(boolean isShown) {
    this.adShown = isShown;
  }

  /**
   * Divisor that scaleHeight applies to the screen height in pixels.
   */
  private static final int SCALE_UI_WIDTH = 1080;

  private Animator createPulseAnimator(View target, float scale, long duration) {
    PropertyValuesHolder translationY =
        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -scale);
    PropertyValuesHolder translationX =
        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -scale);
    ObjectAnimator pulseAnimator =
        ObjectAnimator.ofPropertyValuesHolder(target, translationX, translationY);
    pulseAnimator.setDuration(duration);
    pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    pulseAnimator.setRepeatMode(ObjectAnimator.RESTART);
    return pulseAnimator;
  }

  public int scaleHeight(float base) {
    // Needs a non-null context, so call it only while the fragment is attached.
    DisplayMetrics metrics = new DisplayMetrics();
    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        .getMetrics(metrics);
    return (int) ((metrics.heightPixels) * (base / SCALE_UI_WIDTH));
  }

  public void handleIntent(Intent intent) {
    if (intent == null) {
      return;
    }
    String openType = intent.getStringExtra("openType");
    boolean isLocalPush = intent.getBooleanExtra("IS_LOCAL_PUSH", false);
    // A SmartCross open type takes adShown from showAlert (true if absent) and shows the push
    // content in rootView. Both this case and a local push then call resetAdFlags, which may
    // override adShown.
    if (!TextUtils.isEmpty(openType) && "SmartCross".equals(openType)) {
      adShown = intent.getBooleanExtra("showAlert", true);
      String smartCrossData = intent.getStringExtra("data");
      Gson gson = ResourceCache.getInstance().getGson();
      PushMsgContentSmartCrossList pushMsgContentSmartCrossList =
          gson.fromJson(smartCrossData, PushMsgContentSmartCrossList.class);
      SmartCrossHelper.showPushContent(hostActivity, pushMsgContentSmartCrossList, rootView);
      resetAdFlags();
    } else if (isLocalPush) {
      resetAdFlags();
    }
  }

  private void resetAdFlags() {
    // Acts only with push ads enabled and no install guide due. It clears adShown and sets
    // pendingAd, so the next onResume shows an ad through the pending branch.
    if (FeatureFlags.PUSH_AD_ENABLED) {
      boolean shouldShowInstallGuide =
          InstallGuideManager.getInstance().shouldShowInstallGuide(App.getAppContext());
      if (!shouldShowInstallGuide) {
        adShown = false;
        pendingAd = true;
      }
    }
  }

  private void startPromotionLock(ImageView img) {
    img.setVisibility(View.VISIBLE);
    // The cast requires the resource to be an AnimationDrawable; the click listener is attached
    // only when a drawable is returned.
    AnimationDrawable drawable = (AnimationDrawable) App.getAppContext()
        .getResources()
        .getDrawable(R.drawable.anim_promotion_lock_unlock);
    if (null != drawable) {
      img.setImageDrawable(drawable);
      drawable.start();
      img.setOnClickListener(new PromotionIconClickListener(this, img));
    }
  }

  /**
   * Item key for the active preview entry; see isThemeInstalledOrApplied.
   */
  private static final String KEY_ACTIVE = "VIEW_TYPE_ACTIVE_PREVIEW";

  /**
   * Dismiss reasons logged when the install dialog is closed.
   */
  private static final String DISMISS_REASON_DESTROY = "activity_destroy";

  private static final String DISMISS_REASON_ACTIVATED = "keyboard_activate";

  void dismissInstallDialog(String reason) {
    // Does nothing, logging included, when no dialog is held or it was already collected.
    // Otherwise it dismisses the dialog, drops the reference and logs the reason, adding the
    // package name when the app context exists.
    if (installDialogRef != null && installDialogRef.get() != null) {
      installDialogRef.get().dismiss();
      installDialogRef = null;
      StatsParams.EventParams eventParams = new StatsParams.EventParams();
      eventParams.put("dismiss_reason", reason);
      if (App.getAppContext() != null) {
        eventParams.put("pkgName", App.getAppContext().getPackageName());
      }
      Analytics.logEvent(App.getAppContext(), "store_page_guide_install_dialog", "dismiss", eventParams);
    }
  }
}
