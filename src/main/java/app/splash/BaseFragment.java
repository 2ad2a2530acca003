/*
 * Base for these fragments. It keeps the host activity from onAttach, a main-looper handler from
 * onCreate and the inflated layout from onCreateView. Subclasses supply the layout id and bind
 * their views in initViews. It also merges start, stop and the user-visible hint into one
 * onVisibilityChanged hook.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bralerix.plugin.manager.App;

public abstract class BaseFragment extends Fragment {

  protected Activity hostActivity;
  protected Handler mainHandler;

  protected View contentView;

  protected abstract int getLayoutId();

  protected abstract void initViews(Bundle savedInstanceState);

  protected <T extends View> T findView(int id) {
    // Works only once onCreateView has set contentView, so call it from initViews or later.
    return contentView.findViewById(id);
  }

  protected Context getAppContext() {
    return App.getAppContext();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The cast requires an Activity context; attaching with any other context throws
    // ClassCastException.
    hostActivity = (Activity) context;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mainHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = inflater.inflate(getLayoutId(), container, false);
    // initViews runs before onCreateView returns, so getView() is still null there; findView works
    // because contentView is already set.
    initViews(savedInstanceState);
    return contentView;
  }

  @Override public void onStart() {
    super.onStart();
    // Start and stop report visibility only while the hint is visible, and setUserVisibleHint
    // reports only once resumed, so hidden pager pages get no callback.
    if (getUserVisibleHint()) {
      onVisibilityChanged(true);
    }
  }

  @Override public void onStop() {
    super.onStop();
    if (getUserVisibleHint()) {
      onVisibilityChanged(false);
    }
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isResumed()) {
      if (isVisibleToUser) {
        onVisibilityChanged(true);
      } else {
        onVisibilityChanged(false);
      }
    }
  }

  protected void onVisibilityChanged(boolean visible) {
  }

  protected void finishHost() {
    hostActivity.finish();
  }
}
