/* Stand-in for the Heap analytics SDK's HeapException (com.heapanalytics.android.internal; not served): a failed read of the event store. */
package com.heapanalytics.android.internal;

public class HeapException extends Exception {
}
