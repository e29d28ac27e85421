// Stand-in for the RxHttp library: the Gson helper JsonValueDeserializer calls.
package rxhttp.wrapper.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class GsonUtil {
    /**
     * True when the element holds no number to read: missing, JSON null, or an empty (blank)
     * string. JsonValueDeserializer then answers zero instead of parsing it.
     */
    public static boolean b(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return true;
        }
        if (element instanceof JsonPrimitive && ((JsonPrimitive) element).isString()) {
            return element.getAsString().trim().isEmpty();
        }
        return false;
    }
}
