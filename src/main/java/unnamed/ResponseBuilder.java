package unnamed;

import okhttp3.Request;

/**
 * Collects the parts of a response while ApiClient.performRequest reads it: the status code
 * (-1 until set), headers, status message, the request it answers and the body.
 */
public final class ResponseBuilder {
    public int code = -1;
    public HeaderList headers;
    public String message;
    public Request request;
    public ResponseWrapper.Body body;
}
