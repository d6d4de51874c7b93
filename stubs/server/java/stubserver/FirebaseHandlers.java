/*
 * Part of the stand-in server: stands in for Google's Firebase back ends that the real Firebase
 * SDKs call, Firebase Installations (firebaseinstallations.googleapis.com) and Remote Config
 * (firebaseremoteconfig.googleapis.com), serving the template in catalog.json "remote_config".
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

/** Installations hold a FID with its refresh and auth tokens; a fetch needs a live auth token. */
final class FirebaseHandlers {
    /** Lifetime of an auth token, as Firebase grants it. */
    private static final int TOKEN_SECONDS = 7 * 24 * 3600;

    static void register(Router r) {
        r.on("v1/projects/*", FirebaseHandlers::project);
    }

    /** {project}/installations[/{fid}[/authTokens:generate]] or {number}/namespaces/{ns}:fetch */
    private static Object project(Req q, State s) {
        String[] p = q.tail.split("/");
        if (p.length == 3 && p[1].equals("namespaces") && p[2].endsWith(":fetch")) return fetch(q, s);
        if (p.length < 2 || !p[1].equals("installations")) return error(404, "NOT_FOUND", "No route for " + q.path);
        if (p.length == 2 && q.method.equals("POST")) return create(q, s, p[0]);
        JsonObject inst = p.length > 2 ? s.find("firebase_installations", "fid", p[2]) : null;
        if (inst == null) return error(404, "NOT_FOUND", "No installation " + (p.length > 2 ? p[2] : ""));
        if (!("FIS_v2 " + Json.str(inst, "refreshToken")).equals(q.header("Authorization")))
            return error(401, "UNAUTHENTICATED", "Wrong refresh token");
        if (q.method.equals("DELETE") && p.length == 3) {
            s.list("firebase_installations").remove(inst);
            return new JsonObject();
        }
        if (p.length == 4 && p[3].equals("authTokens:generate")) return newAuthToken(inst);
        return error(404, "NOT_FOUND", "No route for " + q.path);
    }

    private static Object create(Req q, State s, String project) {
        String fid = q.str("fid");
        if (fid.isEmpty() || q.str("appId").isEmpty()) return error(400, "INVALID_ARGUMENT", "fid and appId are required");
        JsonObject inst = s.find("firebase_installations", "fid", fid);
        if (inst == null) s.list("firebase_installations").add(inst = Json.obj("fid", fid));
        inst.addProperty("appId", q.str("appId"));
        inst.addProperty("refreshToken", UUID.randomUUID().toString());
        return Json.obj("name", "projects/" + project + "/installations/" + fid, "fid", fid,
                "refreshToken", Json.str(inst, "refreshToken"), "authToken", newAuthToken(inst));
    }

    private static JsonObject newAuthToken(JsonObject inst) {
        inst.addProperty("authToken", UUID.randomUUID().toString());
        return Json.obj("token", Json.str(inst, "authToken"), "expiresIn", TOKEN_SECONDS + "s");
    }

    /** The Remote Config template's parameters, for an installation holding a live auth token. */
    private static Object fetch(Req q, State s) {
        JsonObject inst = s.find("firebase_installations", "authToken", q.header("X-Goog-Firebase-Installations-Auth"));
        if (inst == null || !Json.str(inst, "fid").equals(q.str("appInstanceId")))
            return error(403, "PERMISSION_DENIED", "Unknown installation auth token");
        JsonObject template = s.obj("remote_config");
        JsonObject entries = template.has("parameters") ? template.getAsJsonObject("parameters").deepCopy() : new JsonObject();
        JsonObject out = Json.obj("entries", entries, "state", entries.size() == 0 ? "NO_TEMPLATE" : "UPDATE");
        if (template.has("template_version")) out.addProperty("templateVersion", Json.str(template, "template_version"));
        return out;
    }

    private static Reply error(int code, String status, String message) {
        return Reply.json(code, Json.obj("error", Json.obj("code", code, "message", message, "status", status)));
    }
}
