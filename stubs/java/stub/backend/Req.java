// Stand-in for the app's backend server, for local runs and tests: one parsed request (query,
// form or JSON body parameters, path variables, the signed-in user).
package stub.backend;

import com.sun.net.httpserver.Headers;

import java.util.*;

final class Req {
    final String baseUrl;
    final Map<String, String> params, vars;
    final Headers headers;
    final byte[] body;
    Store.User user;
    String token;
    /** Message put in the envelope on success. */
    String message = "success";

    Req(String baseUrl, Map<String, String> params, Map<String, String> vars, Headers headers, byte[] body) {
        this.baseUrl = baseUrl;
        this.params = params;
        this.vars = vars;
        this.headers = headers;
        this.body = body;
    }

    String str(String key) { return str(key, ""); }
    String str(String key, String def) { String v = params.get(key); return v == null ? def : v.trim(); }
    boolean has(String key) { return !str(key).isEmpty(); }

    String need(String key) {
        if (!has(key)) throw new ApiError(422, key + " is required");
        return str(key);
    }

    /** A number sent as an Int or a String ("9999", "1.0"); def when absent. */
    long number(String key, long def) {
        try {
            return has(key) ? (long) Double.parseDouble(str(key)) : def;
        } catch (NumberFormatException e) {
            throw new ApiError(422, key + " must be a number");
        }
    }

    int integer(String key, int def) { return (int) number(key, def); }
    int needInt(String key) { need(key); return integer(key, 0); }
    String var(String name) { return vars.getOrDefault(name, ""); }
    int page() { return Math.max(1, integer("page", 1)); }

    int perPage(int def) { int p = integer("per_page", integer("page_size", integer("size", def))); return p <= 0 ? def : Math.min(p, 10000); }

    /** The signed-in user; routes registered as AUTH always have one. */
    Store.User me() {
        if (user == null) throw new ApiError(401, "Unauthenticated");
        return user;
    }

    int viewerId() { return user == null ? 0 : user.id; }

    /** user_id from the request, defaulting to the signed-in user. */
    int targetUserId() { int id = Store.parseId(str("user_id")); return id != 0 ? id : viewerId(); }
}
