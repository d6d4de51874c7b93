/*
 * Runs NetDispatch against a local HTTP server that records each request body and its arrival
 * time, and answers with whatever status holds. Events are inserted into an EventDB, the dispatch
 * thread posts them to /track, and the tests then read back the bodies, the timings and how many
 * events remain stored.
 */
package com.heapanalytics.android.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NetDispatch against a local HTTP receiver standing in for the analytics collector. */
@RunWith(RobolectricTestRunner.class)
public class NetDispatchTest {
    /**
     * The minimum gap between sends, in milliseconds, which matches the millisecond times recorded
     * by the handler.
     */
    private static final long INTERVAL = 100;
    private HttpServer collector;
    /**
     * The server's handler thread writes these while the test thread reads them, hence
     * copy-on-write lists and a volatile status.
     */
    private final List<byte[]> bodies = new CopyOnWriteArrayList<>();
    private final List<Long> times = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private EventDB db;
    private NetDispatch dispatch;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes a free port, which is read back below to build the collector URL.
        collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/track", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                int b;
                while ((b = in.read()) != -1) body.write(b);
            }
            // Arrival time in milliseconds, taken from nanoTime once the whole body has been read.
            times.add(System.nanoTime() / 1_000_000);
            bodies.add(body.toByteArray());
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        collector.start();
        db = new EventDB(2);
        dispatch = new NetDispatch(db, new ProtobufRequestSender(
                new URL("http://127.0.0.1:" + collector.getAddress().getPort() + "/track")));
        dispatch.setMinInterval(INTERVAL);
    }

    @After
    public void tearDown() {
        dispatch.shutdown();
        collector.stop(0);
    }

    @Test
    public void sendsStoredEventsInBatchesAndStops() throws Exception {
        dispatch.startDispatchThread();
        Thread.sleep(3 * INTERVAL);
        assertEquals(0, bodies.size()); // waits while the store is empty

        // Five one-byte events. The assertions expect three bodies: the first carries events 0 and
        // 1, the third carries event 4 alone, and the second arrives at least INTERVAL after the
        // first.
        for (int i = 0; i < 5; i++) db.insertEvent(new byte[]{(byte) i});
        waitFor(() -> db.numEvents() == 0);
        dispatch.shutdown();

        assertTrue(dispatch.hasShutdown());
        assertEquals(3, bodies.size());
        assertArrayEquals(new byte[]{0x0A, 1, 0, 0x0A, 1, 1}, bodies.get(0));
        assertArrayEquals(new byte[]{0x0A, 1, 4}, bodies.get(2));
        assertTrue(times.get(1) - times.get(0) >= INTERVAL);
    }

    @Test
    public void keepsARefusedBatchStored() throws Exception {
        // With every answer a 503, the collector sees the batch at least twice and the event is
        // still stored afterwards.
        status = 503;
        db.insertEvent(new byte[]{7});
        dispatch.startDispatchThread();
        waitFor(() -> bodies.size() >= 2);
        dispatch.shutdown();

        assertEquals(1, db.numEvents());
    }

    /**
     * Polls every 20 ms for up to 10 s, then asserts the condition once more, so a timeout fails
     * the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) Thread.sleep(20);
        assertTrue(condition.getAsBoolean());
    }
}
