/* Part of the stand-in shop server (stands in for the shop's back end): routes paths to handlers. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * One path space for every host name and method. Register a path without its leading or
 * trailing '/'; a path ending in '*' matches any rest, given to the handler as Req.tail. Paths
 * with no handler: images (files.example, drive.google.com, media/..., *.png|jpg|gif) get a
 * generated picture, CMS page ids a web page; anything else is answered 404 and named on stderr.
 */
public final class Router {
    public interface Handler {
        /** Returns a JsonElement (answered 200 as JSON) or a Reply. Runs with state locked. */
        Object handle(Req req, State state) throws Exception;
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();

    public void on(String path, Handler handler) {
        if (routes.put(path, handler) != null) throw new IllegalStateException("two handlers for " + path);
    }

    Reply dispatch(Req req, State state) throws Exception {
        Handler h = routes.get(req.path);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String p = e.getKey();
            if (h == null && p.endsWith("*") && req.path.startsWith(p.substring(0, p.length() - 1))) {
                req.tail = req.path.substring(p.length() - 1);
                h = e.getValue();
            }
        }
        if (h != null) {
            Object out = h.handle(req, state);
            return out instanceof Reply ? (Reply) out : Reply.json(200, (JsonElement) out);
        }
        if (req.method.equals("GET") && (req.host.equals("files.example") || req.host.equals("drive.google.com")
                || req.path.startsWith("media/") || req.path.matches(".*\\.(png|jpe?g|gif|webp)"))) {
            return image(req.path);
        }
        JsonObject page = state.find("cms_pages", "id", req.path);
        if (req.method.equals("GET") && page != null) {
            String lang = req.str("lang", "en");
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + Json.text(page.get("title"), lang) + "</title></head><body><h1>"
                    + Json.text(page.get("title"), lang) + "</h1>" + Json.text(page.get("content"), lang) + "</body></html>");
        }
        System.err.println("stubserver: no handler for " + req.method + " https://" + req.host + "/" + req.path);
        return Reply.json(404, Json.obj("message", "No route for " + req.path));
    }

    /** A small picture in one colour taken from the path, so different images differ. */
    private static Reply image(String path) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        String format = path.endsWith(".gif") ? "gif" : "png";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return new Reply(200, "image/" + format, out.toByteArray());
    }
}
