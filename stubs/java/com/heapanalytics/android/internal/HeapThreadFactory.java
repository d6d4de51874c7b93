/* Stand-in for the Heap analytics SDK's HeapThreadFactory (com.heapanalytics.android.internal; not served): named daemon threads, so a waiting dispatch thread never keeps the process alive. */
package com.heapanalytics.android.internal;

import java.util.concurrent.ThreadFactory;

public class HeapThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "HeapThread");
        thread.setDaemon(true);
        return thread;
    }
}
