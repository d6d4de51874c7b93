/* Part of the stand-in shop server (stands in for the shop's back end): one answer. */
package stubserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

/** What a handler may return instead of a bare JsonElement (which is answered 200). */
public final class Reply {
    public final int status;
    public final String type;
    public final byte[] body;

    public Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8", Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
