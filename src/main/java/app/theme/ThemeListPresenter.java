/*
 * Pages through the theme list for a view. start and loadMore both call loadNextPage, which asks
 * the repository for the current page; ThemeListCallback then updates page, pending and loading
 * when the response arrives. Installed packages are read once in the constructor and kept as the
 * exclusion list.
 */
package app.theme;

import app.presenter.PresenterLifecycle;
import app.presenter.ThemeListView;
import app.theme.list.ThemeRepository;
import app.themestore.shortcut.ThemeStoreShortcuts;

import com.bralerix.plugin.request.model.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThemeListPresenter implements PresenterLifecycle {

    ThemeListView host;

    List<Item> pending;

    int page;

    AtomicBoolean loading;

    List<String> excluded;

    private ThemeRepository repository;

    public ThemeListPresenter(ThemeListView host) {
        this.host = host;
        this.host.setPresenter(this);
        repository = ThemeRepository.INSTANCE;
        pending = new ArrayList<>();
        page = 1;
        loading = new AtomicBoolean(false);
        excluded = repository.getInstalledPackages();
    }

    @Override
    public void start() {
        loadNextPage();
    }

    /**
     * Requests the next page, as the grid reaches its end.
     */
    @Override
    public void loadMore() {
        loadNextPage();
    }

    @Override
    public void resume() {
        ThemeStoreShortcuts.clearBadge();
    }

    final void loadNextPage() {
        // Only the caller that flips loading from false to true sends a request. Calls made while
        // a request is in flight are dropped, not queued.
        if (loading.compareAndSet(false, true)) {
            repository.loadThemeList(page, new ThemeListCallback(this));
        }
    }
}
