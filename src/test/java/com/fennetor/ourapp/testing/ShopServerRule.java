package com.fennetor.ourapp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennetor.network.ApiClient;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.ShopServer;
import stubserver.State;

/**
 * Starts the stand-in shop server (stubs/server) on a fresh copy of the catalogue before each
 * test and stops it after; state() is what the server holds. waitForApp() runs the main looper
 * until the app's network work (AsyncTasks, Retrofit calls, requests being answered) is done.
 */
public class ShopServerRule extends ExternalResource {
    private final AtomicInteger tasks = new AtomicInteger();
    private ExecutorService asyncTaskThread;
    private ShopServer server;

    @Override
    protected void before() throws Throwable {
        server = ShopServer.start(State.load());
        // AsyncTask.execute runs one task after another, as on Android, on a counted thread.
        asyncTaskThread = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            tasks.incrementAndGet();
            asyncTaskThread.execute(() -> {
                try {
                    command.run();
                } finally {
                    tasks.decrementAndGet();
                }
            });
        });
    }

    @Override
    protected void after() {
        asyncTaskThread.shutdown();
        ShopServer.stop();
    }

    public State state() {
        return server.state;
    }

    /** Idles the main looper until nothing has run in the background for 0.1 s; fails after 30 s. */
    public void waitForApp() throws Exception {
        for (int round = 0, quiet = 0; quiet < 10; round++) {
            if (round > 3000) throw new AssertionError("the app is still busy after 30 s");
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy() ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    private boolean busy() throws Exception {
        if (tasks.get() > 0 || server.busy()) return true;
        for (Field f : ApiClient.class.getDeclaredFields()) {
            if (f.getType() != Retrofit.class) continue;
            f.setAccessible(true);
            Retrofit retrofit = (Retrofit) f.get(null);
            Dispatcher d = retrofit == null ? null : ((OkHttpClient) retrofit.callFactory()).dispatcher();
            if (d != null && d.runningCallsCount() + d.queuedCallsCount() > 0) return true;
        }
        return false;
    }
}
