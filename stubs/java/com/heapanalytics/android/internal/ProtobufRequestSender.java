/* Stand-in for the Heap analytics SDK's ProtobufRequestSender (com.heapanalytics.android.internal; not served): POSTs each request to the endpoint it was made with and hands the response code to the request's handler; on a network failure the handler is not called, so the events stay stored. */
package com.heapanalytics.android.internal;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ProtobufRequestSender {
    private static final String TAG = "HeapRequestSender";
    private final URL endpoint;

    public ProtobufRequestSender(URL endpoint) {
        this.endpoint = endpoint;
    }

    public void send(ProtobufRequest request) {
        int code;
        try {
            HttpURLConnection conn = (HttpURLConnection) endpoint.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-protobuf");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request.toByteArray());
            }
            code = conn.getResponseCode();
            conn.disconnect();
        } catch (IOException e) {
            Log.w(TAG, "Sending to " + endpoint + " failed: " + e);
            return;
        }
        request.handler.handleResponse(code, endpoint);
    }
}
