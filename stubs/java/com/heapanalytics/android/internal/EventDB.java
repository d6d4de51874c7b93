/* Stand-in for the Heap analytics SDK's EventDB (com.heapanalytics.android.internal; not served): an in-memory store of encoded events, read oldest first in batches of at most batchSize, that tells its listeners its size after each change. */
package com.heapanalytics.android.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventDB {
    private final int batchSize;
    private final Map<Long, byte[]> events = new LinkedHashMap<>();
    private final List<DBListener> listeners = new ArrayList<>();
    private long nextId;

    public EventDB(int batchSize) {
        this.batchSize = batchSize;
    }

    public synchronized long numEvents() {
        return events.size();
    }

    public synchronized void addListener(DBListener listener) {
        listeners.add(listener);
    }

    public synchronized void insertEvent(byte[] event) {
        events.put(nextId++, event);
        notifyListeners();
    }

    /** The SDK's store throws on a failed read; this in-memory one never fails. */
    public synchronized BatchData readBatch() throws HeapException {
        Map<Long, byte[]> batch = new LinkedHashMap<>();
        Iterator<Map.Entry<Long, byte[]>> it = events.entrySet().iterator();
        while (it.hasNext() && batch.size() < batchSize) {
            Map.Entry<Long, byte[]> e = it.next();
            batch.put(e.getKey(), e.getValue());
        }
        return new BatchData(batch);
    }

    public synchronized void deleteBatch(BatchData batch) {
        events.keySet().removeAll(batch.events.keySet());
        notifyListeners();
    }

    private void notifyListeners() {
        for (DBListener listener : listeners) {
            listener.onResize(events.size());
        }
    }
}
