/*
 * Sends stored events over the network from a background loop: while the event store is empty the
 * loop waits, then sleeps for the minimum interval, reads one batch and hands it to the sender,
 * deleting the batch only after a 2xx response. The store calls onResize on size changes, which
 * opens or closes the condition that gates the loop. Nothing is sent until startDispatchThread
 * runs, and shutdown stops and joins that thread.
 */
package com.heapanalytics.android.internal;

import android.os.ConditionVariable;
import android.util.Log;

import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Is responsible for sending events over the network.
 */
public class NetDispatch implements DBListener {
  private static final String TAG = "HeapNetDispatch";
  private final EventDB db;
  private final ProtobufRequestSender sender;
  private final ConditionVariable emptyCond;
  private static final long DEFAULT_MIN_INTERVAL = TimeUnit.SECONDS.toMillis(15);
  private static final String EXT_TAG = "Heap";

  private AtomicBoolean isShutdown = new AtomicBoolean(false);
  private Thread dispatchThread;
  private volatile long minInterval = DEFAULT_MIN_INTERVAL;

  public NetDispatch(final EventDB db, final ProtobufRequestSender sender) {
    this.db = db;
    this.sender = sender;
    final boolean hasEvents = db.numEvents() != 0;
    // The gate starts open only if events already exist, so stored events are sent without waiting
    // for a resize callback.
    this.emptyCond = new ConditionVariable(hasEvents);
    db.addListener(this);
  }

  public void startDispatchThread() {
    dispatchThread = new HeapThreadFactory().newThread(new Runnable() {
      @Override
      public void run() {
        while (!isShutdown.get()) {
          // Returns at once while the gate is open and blocks while the store is empty.
          emptyCond.block();
          // Shutdown opens the gate, so the flag must be checked again after waking.
          if (isShutdown.get()) {
            return;
          }
          try {
            // Read on each pass, so a new value from setMinInterval applies on the next cycle; the
            // default is 15000 ms.
            Thread.sleep(minInterval);
          } catch (final InterruptedException e) {
            Log.d(TAG, "Interrupted exception in net dispatch: " + e);
            return;
          }
          if (isShutdown.get()) {
            return;
          }
          Log.d(TAG, "Sending a batch of events.");
          final BatchData batch;
          try {
            batch = db.readBatch();
          } catch (final HeapException e) {
            Log.e(TAG, "Error reading events: " + e);
            // We can't send events, so we should return.
            return;
          }
          final ProtobufRequest request = new ProtobufRequest(batch.getEvents(), new ProtobufRequest.ResponseHandler() {
            @Override
            public void handleResponse(int responseCode, URL requestEndpoint) {
              if (responseCode >= 200 && responseCode < 300) {
                Log.d(TAG, "Successfully sent a batch. Received " +
                    Integer.toString(responseCode) + " response from " +
                    requestEndpoint);
                // Any other response code leaves the batch stored.
                db.deleteBatch(batch);
              } else {
                // TODO: non-2xx response; handle this
                Log.w(EXT_TAG, "Received " + Integer.toString(responseCode) +
                    " response from " + requestEndpoint);
              }
            }
          });
          sender.send(request);
        }
      }
    });
    dispatchThread.start();
  }

  public void shutdown() {
    isShutdown.set(true);
    // Wakes a thread blocked on the gate so it can see the flag and exit.
    emptyCond.open();
    if (dispatchThread != null) {
      try {
        dispatchThread.join();
      } catch (final InterruptedException e) {
        Log.d(TAG, "InterruptedException: " + e);
      }
    }
  }

  protected boolean hasShutdown() {
    if (dispatchThread != null) {
      // False when the thread was never started.
      return !dispatchThread.isAlive();
    } else {
      return false;
    }
  }

  ////////////////////////////////////////
  // DBListener
  ////////////////////////////////////////

  public void onResize(long numEvents) {
    if (numEvents == 0) {
      emptyCond.close();
    } else {
      emptyCond.open();
    }
  }

  public void setMinInterval(long minInterval) {
    this.minInterval = minInterval;
  }
}
