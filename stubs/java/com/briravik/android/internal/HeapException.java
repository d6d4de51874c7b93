/* Stand-in for the Heap analytics SDK's HeapException (com.briravik.android.internal; not served): a failed read of the event store. */
package com.briravik.android.internal;

public class HeapException extends Exception {
}
