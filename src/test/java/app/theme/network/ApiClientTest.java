package app.theme.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.theme.server.ThemeServer;

import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.ItemList;
import com.bralerix.plugin.request.model.ResourceList;
import com.bralerix.plugin.request.model.ResultData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private static final String CATALOG = ThemeServer.catalog;

    @Before
    public void startServer() throws IOException {
        ThemeServer.start();
    }

    @After
    public void stopServer() {
        ThemeServer.catalog = CATALOG;
        ThemeServer.stop();
    }

    @Test
    public void resourceListArrivesOnTheMainLooperThenFinish() throws InterruptedException {
        Recorder<ResultData<ResourceList>> recorder = new Recorder<>();

        run(api().getResourceList(), recorder);

        assertEquals(Arrays.asList("success on main", "finish"), recorder.events);
        assertEquals(Arrays.asList("com.example.theme.neon", "com.example.theme.lava", "com.example.theme.mint",
                "com.example.theme.gold"), packages(recorder.body.getData().banner_resource_list));
        assertEquals(Arrays.asList("com.example.theme.ocean", "com.example.theme.rose", "com.example.theme.mint"),
                packages(recorder.body.getData().guess_resource_list));
    }

    @Test
    public void clientErrorReachesOnErrorResponseThenFinish() throws InterruptedException {
        Recorder<ResultData<Item>> recorder = new Recorder<>();

        run(api().getTheme("no-such-theme"), recorder);

        assertEquals(Arrays.asList("client error 404: not found: /theme?key=no-such-theme", "finish"),
                recorder.events);
    }

    @Test
    public void serverErrorReachesOnServerErrorThenFinish() throws InterruptedException {
        ThemeServer.catalog = "stubs/theme-server/missing.json";
        Recorder<ResultData<ItemList>> recorder = new Recorder<>();

        run(api().getThemes(1), recorder);

        assertEquals(Arrays.asList("server error 500", "finish"), recorder.events);
    }

    private static ApiClient.ThemeApi api() {
        return ApiClient.getInstance().getThemeApi(RuntimeEnvironment.getApplication());
    }

    /** Enqueues the call and idles the main looper, where the answer is delivered, until it has finished. */
    private static <T> void run(Call<T> call, Recorder<T> recorder) throws InterruptedException {
        call.enqueue(recorder);
        for (int i = 0; i < 500 && !recorder.events.contains("finish"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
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
        T body;

        @Override
        public void onSuccess(Response<T> response, T body) {
            this.body = body;
            events.add(Looper.myLooper() == Looper.getMainLooper() ? "success on main" : "success off main");
        }

        @Override
        public void onErrorResponse(Response<T> response, ApiClient.ErrorResponse error, String msg) {
            events.add("client error " + response.code() + ": " + msg);
        }

        @Override
        public void onServerError(Response<T> response, String msg) {
            events.add("server error " + response.code());
        }

        @Override
        public void onNetworkError(IOException e) {
            events.add("network error");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }
}
