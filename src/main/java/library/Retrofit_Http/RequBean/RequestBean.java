package library.Retrofit_Http.RequBean;

/**
 * One call to the business server: the HTTP method, the path relative to the server's base URL
 * and the body whose fields go out as query parameters. Made by RequestBeanHelper.
 */
public class RequestBean {

    public static final String GET = "GET";
    // A POST whose fields travel in the query string, with an empty body.
    public static final String POST_QUERY = "POST_QUERY";
    public static final String DELETE = "DELETE";

    private final String method;
    private final String path;
    private final Object body;

    public RequestBean(String method, String path, Object body) {
        this.method = method;
        this.path = path;
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public Object getBody() {
        return body;
    }
}
