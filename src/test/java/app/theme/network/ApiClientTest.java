/*
 * Exercises ApiClient's callback dispatch against the test theme server. A successful answer must
 * reach onSuccess on the main looper and then onFinish. A 404 must reach onErrorResponse with the
 * server's message, and a 500 must reach onServerError; each is followed by onFinish. Recorder
 * turns each hook into a string so that the order and the thread can be asserted as a list.
 */
package app.theme.network;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import app.theme.list.ThemeRepository;
import app.theme.server.ThemeServer;

import com.bralerix.plugin.TestLooper;
import com.bralerix.plugin.TestSupport;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.ItemList;
import com.bralerix.plugin.request.model.ResourceList;
import com.bralerix.plugin.request.model.ResultData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Captured when the class loads, before any test changes the server's static catalog path.
     */
    private static final String CATALOG = ThemeServer.catalog;

    @Rule
    public final ExternalResource themeServer = TestSupport.themeServer();

    @After
    public void restoreCatalog() {
        // Restores the catalog path, so the missing-file path set by one test cannot break later
        // tests.
        ThemeServer.catalog = CATALOG;
    }

    @Test
    public void resourceListArrivesThroughTheRepositoryOnTheMainLooperThenFinish() {
        Recorder<ResultData<ResourceList>> recorder = new Recorder<>();

        // Goes through ThemeRepository, so the check also covers how the repository hands results
        // to the callback.
        ThemeRepository.INSTANCE.getResourceList(recorder);
        await(recorder);

        // "success on main" proves the body was delivered on the main looper, and onFinish follows
        // onSuccess.
        assertEquals(Arrays.asList("success on main", "finish"), recorder.events);
        // The banner list keeps the order the server sent it in.
        assertEquals(Arrays.asList("com.example.theme.neon", "com.example.theme.lava", "com.example.theme.mint",
                "com.example.theme.gold"), packages(recorder.body.getData().banner_resource_list));
        assertEquals(Arrays.asList("com.example.theme.ocean", "com.example.theme.rose", "com.example.theme.mint"),
                packages(recorder.body.getData().guess_resource_list));
    }

    @Test
    public void clientErrorReachesOnErrorResponseThenFinish() {
        Recorder<ResultData<Item>> recorder = new Recorder<>();

        api().getTheme("no-such-theme").enqueue(recorder);
        await(recorder);

        // The message is the one the server returns for an unknown key, and it shows the key sent
        // as a query parameter.
        assertEquals(Arrays.asList("client error 404: not found: /theme?key=no-such-theme", "finish"),
                recorder.events);
    }

    @Test
    public void serverErrorReachesOnServerErrorThenFinish() {
        // The catalog now points at a file that does not exist, which the server answers with
        // status 500.
        ThemeServer.catalog = "stubs/theme-server/missing.json";
        Recorder<ResultData<ItemList>> recorder = new Recorder<>();

        api().getThemes(1).enqueue(recorder);
        await(recorder);

        assertEquals(Arrays.asList("server error 500", "finish"), recorder.events);
    }

    private static ApiClient.ThemeApi api() {
        return ApiClient.getInstance().getThemeApi(RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper, where the answer is delivered, run until the call has finished. */
    private static void await(Recorder<?> recorder) {
        // The return value is ignored; if "finish" never arrives within 5 s of looper time, the
        // event assertions fail instead.
        TestLooper.advanceUntil(() -> recorder.events.contains("finish"), 5000);
    }

    private static List<String> packages(List<Item> items) {
        List<String> packages = new ArrayList<>();
        for (Item item : items) {
            packages.add(item.pkgName);
        }
        return packages;
    }

    /** Records, in order, each hook the answer reaches. */
    private static class Recorder<T> extends ApiClient.ApiCallback<T> {
        final List<String> events = new ArrayList<>();
        /**
         * Set only by onSuccess; it stays null on every error path.
         */
        T body;

        @Override
        public void onSuccess(Response<T> response, T body) {
            this.body = body;
            // Records which thread ran the hook, not just that it ran.
            events.add(Looper.myLooper() == Looper.getMainLooper() ? "success on main" : "success off main");
        }

        @Override
        public void onErrorResponse(Response<T> response, ApiClient.ErrorResponse error, String msg) {
            // Keeps the status code and the message; the parsed ErrorResponse is not checked.
            events.add("client error " + response.code() + ": " + msg);
        }

        @Override
        public void onServerError(Response<T> response, String msg) {
            events.add("server error " + response.code());
        }

        @Override
        public void onNetworkError(IOException e) {
            // Not expected in any test here, so an IOException would show up as an unexpected
            // event in the list.
            events.add("network error");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }
}
