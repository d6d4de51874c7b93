package com.fennetor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the notification service reply {"status", "messages": [...]}, which
 * NotificationActivity reads from Util.response.
 */
public class ResponseNotification {
    @SerializedName("messages")
    @Expose
    private List<DynamicKey> messages;

    public List<DynamicKey> getMessages() {
        return messages;
    }
}
