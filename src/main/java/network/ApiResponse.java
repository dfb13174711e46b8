package network;

/**
 * The answer of one game-server call (app.network): the call's name, the raw body, the error flag
 * of the server's envelope and the body decoded as the call's data type. Callers and pieces name
 * the same members in several words, so each has its aliases here.
 */
public class ApiResponse<T> {

    private String tag;
    private String body;
    private boolean error;
    private T data;

    /** A response of the call tag with its raw body; error and data are set afterwards. */
    public static <T> ApiResponse<T> intParsTo(String tag, String body) {
        ApiResponse<T> response = new ApiResponse<>();
        response.setTag(tag);
        response.setBody(body);
        return response;
    }

    // The call's name (its fnname).
    public String getTag() { return tag; }
    public String getRequest() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public void setName(String tag) { this.tag = tag; }
    public void setToken(String tag) { this.tag = tag; }
    public void setSource(String tag) { this.tag = tag; }
    public void setRequestType(String tag) { this.tag = tag; }

    // The raw body as the server sent it.
    public String getBody() { return body; }
    public String body() { return body; }
    public String getRawBody() { return body; }
    public String getMessage() { return body; }
    public void setBody(String body) { this.body = body; }
    public void setRawBody(String body) { this.body = body; }
    public void setResponseBody(String body) { this.body = body; }
    public void setResponse(String body) { this.body = body; }

    // True when the body is the server's error envelope (error == -1), or when a fetcher could not parse it.
    public boolean getError() { return error; }
    public boolean isError() { return error; }
    public boolean hasError() { return error; }
    public void setError(boolean error) { this.error = error; }
    public void setServerError(boolean error) { this.error = error; }

    // The body decoded as the call's data type.
    public T getData() { return data; }
    public T getResult() { return data; }
    public T getParsedBody() { return data; }
    public void setData(T data) { this.data = data; }
    public void setDataBody(T data) { this.data = data; }

    @Override
    public String toString() {
        return "ApiResponse{tag=" + tag + ", error=" + error + ", data=" + data + ", body=" + body + "}";
    }
}
