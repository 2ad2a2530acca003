/*
 * A lazily created singleton that sends OptimizeState changes to listeners held through
 * WeakReference, so registering does not keep a listener alive. Notifying, adding and removing all
 * synchronize on one static lock. OptimizeAdCallback, in this package, sends the ad-shown state
 * after an interstitial shows and the ad-hidden state when it closes.
 */
package com.bralerix.plugin.cleaner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OptimizeStateNotifier {
    private static final Object lock = new Object();
    private static OptimizeStateNotifier instance;
    private final List<WeakReference<OptimizeListener>> listeners =
            new ArrayList<>();

    /**
     * Synchronizes on the class, not on the lock that guards the listener list.
     */
    public static synchronized OptimizeStateNotifier getInstance() {
        if (instance == null) {
            instance = new OptimizeStateNotifier();
        }
        return instance;
    }

    /**
     * Calls listeners while holding the lock, so a listener that adds or removes itself from
     * another thread must wait; one on the same thread changes the list, not the copy iterated.
     */
    private void notifyListeners(OptimizeState optimizeState) {
        synchronized (lock) {
            for (WeakReference<OptimizeListener> weakReferenceListener :
                    new ArrayList<>(listeners)) {
                OptimizeListener listener =
                        weakReferenceListener != null ? weakReferenceListener.get() : null;
                if (listener != null) {
                    listener.onStateChanged(optimizeState);
                }
            }
        }
    }

    /**
     * Runs only at the start of addListener and removeListener, so entries whose listener was
     * collected are dropped only then; notifying just skips them.
     */
    private void purgeClearedListeners() {
        synchronized (lock) {
            // collect WeakReferences whose listener has been garbage collected
            List<WeakReference<OptimizeListener>> listenerRemovalList = new ArrayList<>();
            for (WeakReference<OptimizeListener> weakReferenceListener : listeners) {
                if (weakReferenceListener != null && weakReferenceListener.get() ==
                        null) {
                    listenerRemovalList.add(weakReferenceListener);
                }
            }
            if (listenerRemovalList.size() > 0) {
                listeners.removeAll(listenerRemovalList);
            }
        }
    }

    /**
     * Package-private, so only classes in this package can send the activity states, while the ad
     * states are public.
     */
    final void notifyActivityShown() {
        notifyListeners(OptimizeState.OPTIMIZE_ACTIVITY_SHOW);
    }

    public final void notifyAdHidden() {
        notifyListeners(OptimizeState.OPTIMIZE_AD_HIDE);
    }

    /**
     * Duplicates are found with the listener's equals, so adding A twice, or an object equal to A,
     * leaves a single reference.
     */
    public void addListener(OptimizeListener listener) {
        purgeClearedListeners();
        synchronized (lock) {
            boolean isAdded = false;
            for (WeakReference<OptimizeListener> weakReferenceListener : listeners) {
                if (weakReferenceListener != null && weakReferenceListener.get() != null &&
                        weakReferenceListener.get().equals(listener)) {
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
                listeners.add(new WeakReference<>(listener));
            }
        }
    }

    public final void notifyAdShown() {
        notifyListeners(OptimizeState.OPTIMIZE_AD_SHOW);
    }

    final void notifyActivityHidden() {
        notifyListeners(OptimizeState.OPTIMIZE_ACTIVITY_HIDE);
    }

    /**
     * Removes every entry equal to the listener, not just the first; a listener that was never
     * registered leaves the list unchanged.
     */
    public void removeListener(OptimizeListener listener) {
        purgeClearedListeners();
        synchronized (lock) {
            // collect every reference to the given listener
            List<WeakReference<OptimizeListener>> listenerRemovalList = new ArrayList<>();
            for (WeakReference<OptimizeListener> weakReferenceListener : listeners) {
                if (weakReferenceListener != null && weakReferenceListener.get() != null &&
                        weakReferenceListener.get().equals(listener)) {
                    listenerRemovalList.add(weakReferenceListener);
                }
            }
            if (listenerRemovalList.size() > 0) {
                listeners.removeAll(listenerRemovalList);
            }
        }
    }

    /**
     * None of the notify methods here sends NONE.
     */
    public enum OptimizeState {
        OPTIMIZE_ACTIVITY_SHOW,
        OPTIMIZE_ACTIVITY_HIDE,
        OPTIMIZE_AD_SHOW,
        OPTIMIZE_AD_HIDE,
        NONE,
    }

    /**
     * Runs on whichever thread called the notify method.
     */
    public interface OptimizeListener {
        void onStateChanged(OptimizeState optimizeState);
    }

}
