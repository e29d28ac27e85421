package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * Kind 0 returns getAsString() for a JsonPrimitive and toString otherwise. The other kinds return a boxed
 * zero of Integer, Float, Double or Long when GsonUtil.b holds.
 */
public final class JsonValueDeserializer implements JsonDeserializer {
    public final int kind;

    public JsonValueDeserializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        switch (this.kind) {
            case 0:
                return element instanceof JsonPrimitive ? element.getAsString() : element.toString();
            case 1:
                return GsonUtil.b(element) ? new Integer(0) : element.getAsInt();
            case 2:
                return GsonUtil.b(element) ? new Float(0.0f) : element.getAsFloat();
            case 3:
                return GsonUtil.b(element) ? new Double(0.0d) : element.getAsDouble();
            default:
                return GsonUtil.b(element) ? new Long(0) : element.getAsLong();
        }
    }
}
