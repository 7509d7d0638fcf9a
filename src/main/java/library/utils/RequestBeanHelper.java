package library.utils;

import library.Retrofit_Http.RequBean.RequestBean;

/**
 * Makes RequestBeans. path is relative to the server's base URL (no leading slash); the body's
 * fields become the query parameters.
 */
public class RequestBeanHelper {

    public static RequestBean GET(Object body, String path) {
        return new RequestBean(RequestBean.GET, path, body);
    }

    public static RequestBean POST_QUERY(Object body, String path) {
        return new RequestBean(RequestBean.POST_QUERY, path, body);
    }

    public static RequestBean DELETE(Object body, String path) {
        return new RequestBean(RequestBean.DELETE, path, body);
    }
}
