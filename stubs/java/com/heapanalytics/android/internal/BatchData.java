/* Stand-in for the Heap analytics SDK's BatchData (com.heapanalytics.android.internal; not served): events read from the event store in one batch, keyed by their store ids so that exactly these can be deleted. */
package com.heapanalytics.android.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BatchData {
    final Map<Long, byte[]> events;

    BatchData(Map<Long, byte[]> events) {
        this.events = events;
    }

    public List<byte[]> getEvents() {
        return new ArrayList<>(events.values());
    }
}
