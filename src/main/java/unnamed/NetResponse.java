/*
 * Holds an HTTP-style result code and body text for logging. The kind field records which
 * constructor built the object, and toString picks its format from it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetResponse {
    public final byte kind;
    public int code;
    public String body;

    @Override
    public String toString() {
        switch(this.kind) {
            case 0:
                return super.toString();
            default:
                // Kind 1 renders code and body as JSON after a prefix, for example [NetResponse]
                // {"code":200,"body":"ok"}. A null body drops that key, and a JSONException is
                // printed while the partly filled object is still returned.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("code", this.code);
                    jSONObject.put("body", this.body);
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                return "[NetResponse] " + jSONObject.toString();
        }
    }

    public NetResponse() {
        this.kind = 0;
    }

    public NetResponse(int i, String string) {
        this.kind = 1;
        this.code = i;
        this.body = string;
    }
}
