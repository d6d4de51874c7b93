/* Stand-in for the Heap analytics SDK's DBListener (com.heapanalytics.android.internal; not served): told the event store's size after every change. */
package com.heapanalytics.android.internal;

public interface DBListener {
    void onResize(long numEvents);
}
