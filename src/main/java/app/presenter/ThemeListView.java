/*
 * View contract that takes its presenter and shows item lists.
 */
package app.presenter;

import com.bralerix.plugin.request.model.Item;

import java.util.List;

public interface ThemeListView {

    void setPresenter(PresenterLifecycle presenter);

    void showItems(List<Item> items);
}
