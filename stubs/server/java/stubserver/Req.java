/* Part of the stand-in shop server (stands in for the shop's back end): one request. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * A request as handlers see it. path has no leading or trailing '/' ("rest/V1/getlabel"); for a
 * route ending in '*', tail is the rest ("setstore/2" -> "2"). params is the body's "parameters"
 * object, or the whole body object when it has none (events, notifications, card payments), plus
 * query-string values.
 */
public final class Req {
    public final String method, host, path, body;
    public final JsonObject params = new JsonObject();
    public String tail = "";
    private final HttpExchange exchange;

    Req(HttpExchange ex) throws IOException {
        exchange = ex;
        method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "");
        path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] sent = read(ex.getRequestBody());
        if (sent.length > 0 && "gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding")))
            sent = read(new GZIPInputStream(new ByteArrayInputStream(sent)));
        body = new String(sent, StandardCharsets.UTF_8);
        JsonElement parsed = null;
        try {
            if (!body.trim().isEmpty()) parsed = JsonParser.parseString(body);
        } catch (RuntimeException notJson) {
            // a form body or plain text: handlers read body
        }
        if (parsed != null && parsed.isJsonObject()) {
            JsonObject o = parsed.getAsJsonObject();
            JsonElement p = o.get("parameters");
            for (java.util.Map.Entry<String, JsonElement> e : (p != null && p.isJsonObject() ? p.getAsJsonObject() : o).entrySet())
                params.add(e.getKey(), e.getValue());
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter as text, "" when missing. */
    public String str(String key) {
        return Json.str(params, key);
    }

    public String str(String key, String fallback) {
        String v = str(key);
        return v.isEmpty() ? fallback : v;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
