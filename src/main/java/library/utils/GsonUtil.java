package library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to and from objects with one shared Gson. Malformed text throws Gson's
 * JsonSyntaxException.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * The text "null" or empty text gives null.
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String beanToJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * A JSON array to a list of cls; the text "null" or empty text gives an empty list.
     */
    public static <T> List<T> parseStringList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        JsonElement element = new JsonParser().parse(json);
        if (element.isJsonNull()) {
            return list;
        }
        JsonArray array = element.getAsJsonArray();
        for (JsonElement item : array) {
            list.add(gson.fromJson(item, cls));
        }
        return list;
    }
}
