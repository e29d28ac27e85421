package unnamed;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * Kind 0 returns k() for a JsonPrimitive and toString otherwise. The other kinds return a boxed
 * zero of Integer, Float, Double or Long when GsonUtil.b holds.
 */
public final class JsonValueDeserializer implements JsonDeserializer {
    public final int kind;

    public JsonValueDeserializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(JsonElement element) {
        switch (this.kind) {
            case 0:
                return element instanceof JsonPrimitive ? element.k() : element.toString();
            case 1:
                return GsonUtil.b(element) ? new Integer(0) : element.d();
            case 2:
                return GsonUtil.b(element) ? new Float(0.0f) : element.b();
            case 3:
                return GsonUtil.b(element) ? new Double(0.0d) : element.a();
            default:
                return GsonUtil.b(element) ? new Long(0) : element.g();
        }
    }
}
