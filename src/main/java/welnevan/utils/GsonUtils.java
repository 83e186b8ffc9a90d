/*
 * Turns objects into JSON through one shared, thread-safe Gson instance.
 */
package welnevan.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
