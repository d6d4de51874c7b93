/*
 * Ced_ClientRequestResponse calls processFinish with the response body after a successful request.
 */
package com.fennetor.ourapp.Ced_MageNative_Network;

import org.json.JSONException;

public interface Ced_AsyncResponse {
    void processFinish(Object result) throws JSONException;
}
