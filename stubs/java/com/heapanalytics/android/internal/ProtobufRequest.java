/* Stand-in for the Heap analytics SDK's ProtobufRequest (com.heapanalytics.android.internal; not served): a batch of encoded events, sent as one protobuf message (repeated bytes, field 1), and the handler told the response. */
package com.heapanalytics.android.internal;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.List;

public class ProtobufRequest {
    final List<byte[]> events;
    final ResponseHandler handler;

    public ProtobufRequest(List<byte[]> events, ResponseHandler handler) {
        this.events = events;
        this.handler = handler;
    }

    byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] event : events) {
            out.write(0x0A); // field 1, length-delimited
            int n = event.length;
            while (n > 0x7F) {
                out.write((n & 0x7F) | 0x80);
                n >>>= 7;
            }
            out.write(n);
            out.write(event, 0, event.length);
        }
        return out.toByteArray();
    }

    public interface ResponseHandler {
        void handleResponse(int responseCode, URL requestEndpoint);
    }
}
