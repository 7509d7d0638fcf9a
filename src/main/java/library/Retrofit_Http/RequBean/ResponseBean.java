package library.Retrofit_Http.RequBean;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * The server's reply {"code", "msg", "data"}. Code 0 is success. getData() is the data member as
 * JSON, so its toString() is the JSON text: "null" for null or a missing member, a number's
 * digits, "true", a quoted string, an object or an array.
 */
public class ResponseBean {
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data == null ? JsonNull.INSTANCE : data;
    }
}
