/*
 * Loads up to three native ads for one placement at once and reports one of them by priority. The
 * first slot's ad wins, the second is used only if the first fails, and the third only if both
 * fail. Each slot holds a state that the three package listeners set and read, and each listener
 * stores its ad in the matching result field. This lets whichever callback finishes last deliver
 * an earlier slot's stored ad. Call setListener before load, because each callback reads listener
 * only when it delivers.
 */
package app.ads.admob;

import com.ikeyboard.theme.comic.hero.medal.R;
import com.bralerix.plugin.manager.App;

public class AdChainLoader {
    /**
     * Slots and results are package-visible so PrimaryLoadListener, SecondaryLoadListener and
     * TertiaryLoadListener can read and write them directly.
     */
    AdSlot firstSlot = null;
    AdSlot secondSlot = null;
    AdSlot thirdSlot = null;
    Object firstResult = null;
    Object secondResult = null;
    Object thirdResult = null;
    private String placement;

    /**
     * Created once per loader and reused by every load; each is bound to this instance, so its
     * callbacks touch only this loader's slots and results.
     */
    private AdmobAdManager.AdLoadCallback firstListener = new PrimaryLoadListener(this);
    private AdmobAdManager.AdLoadCallback secondListener = new SecondaryLoadListener(this);
    private AdmobAdManager.AdLoadCallback thirdListener = new TertiaryLoadListener(this);

    LoadListener listener;

    public AdChainLoader(String placement) {
        this.placement = placement;
    }

    /**
     * Built lazily. "splash" and "apply" map to the unsuffixed unit id resource, while the second
     * and first slots use the _2 and _1 ids; any other placement gets an empty unit id.
     */
    private AdSlot getThirdSlot() {
        if (thirdSlot == null) {
            String unitId = "";
            switch (placement) {
                case "splash":
                    unitId = App.getAppContext().getString(R.string.banner_ad_unit_id);
                    break;
                case "apply":
                    unitId = App.getAppContext().getString(R.string.admob_native_id_theme_apply);
                    break;
                default:
                    unitId = "";
                    break;
            }
            thirdSlot = new ThirdSlot(unitId, this);
        }
        return thirdSlot;
    }

    private AdSlot getSecondSlot() {
        if (secondSlot == null) {
            String unitId = "";
            switch (placement) {
                case "splash":
                    unitId = App.getAppContext().getString(R.string.banner_ad_unit_id_2);
                    break;
                case "apply":
                    unitId = App.getAppContext().getString(R.string.admob_native_id_theme_apply_2);
                    break;
                default:
                    unitId = "";
                    break;
            }
            secondSlot = new SecondSlot(unitId, this);
        }
        return secondSlot;
    }

    private AdSlot getFirstSlot() {
        if (firstSlot == null) {
            String unitId = "";
            switch (placement) {
                case "splash":
                    unitId = App.getAppContext().getString(R.string.banner_ad_unit_id_1);
                    break;
                case "apply":
                    unitId = App.getAppContext().getString(R.string.admob_native_id_theme_apply_1);
                    break;
                default:
                    unitId = "";
                    break;
            }
            firstSlot = new FirstSlot(unitId, this);
        }
        return firstSlot;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Dropping the slots makes the next load build fresh ones in STATE_NONE, so priority decisions
     * start over; the result fields are not cleared.
     */
    public void reset() {
        this.listener = null;
        this.firstSlot = null;
        this.secondSlot = null;
        this.thirdSlot = null;
    }

    /**
     * Issues all three requests back to back without waiting, so callbacks can arrive in any
     * order; the listeners work out priority from the slot states.
     */
    public void load() {
        firstSlot = getFirstSlot();
        secondSlot = getSecondSlot();
        thirdSlot = getThirdSlot();

        firstSlot.load(this.firstListener, placement);
        secondSlot.load(this.secondListener, placement);
        thirdSlot.load(this.thirdListener, placement);
    }


    public interface LoadListener {
        void onLoaded(Object result, String unitId);

        void onFailed(String error);
    }


    abstract static class AdSlot {
        /**
         * STATE_NONE means the request has not completed yet; the listeners wait on such a slot
         * instead of deciding for it.
         */
        public final static int STATE_NONE = 0;
        public final static int STATE_SUCCESS = 1;
        public final static int STATE_FAILED = 2;
        protected AdChainLoader owner;
        protected int state = STATE_NONE;
        private String unitId;

        public AdSlot(String unitId, AdChainLoader owner) {
            this.unitId = unitId;
            this.owner = owner;
        }

        public String getUnitId() {
            return unitId;
        }

        public int getState() {
            return state;
        }

        public void load(AdmobAdManager.AdLoadCallback listener, String placement) {
            AdmobAdManager.getInstance().loadNativeAd(App.getAppContext(), placement, unitId, listener, false);
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * The three subclasses add nothing to AdSlot and differ only by type.
     */
    private static class ThirdSlot extends AdSlot {
        public ThirdSlot(String unitId, AdChainLoader loader) {
            super(unitId, loader);
        }
    }

    private static class SecondSlot extends AdSlot {
        public SecondSlot(String unitId, AdChainLoader loader) {
            super(unitId, loader);
        }
    }

    private static class FirstSlot extends AdSlot {
        public FirstSlot(String unitId, AdChainLoader loader) {
            super(unitId, loader);
        }
    }
}
