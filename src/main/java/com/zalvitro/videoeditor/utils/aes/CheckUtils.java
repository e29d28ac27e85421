/*
 * Throws IllegalArgumentException with "<argument> must be specified" when a value is null, a
 * blank string, a zero-length array of any element type, or an empty Collection or Map; any other
 * object passes.
 */
package com.zalvitro.videoeditor.utils.aes;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class CheckUtils {
    public static void checkNotEmpty(Object obj, String argument) {
        if (obj == null) {
            throw new IllegalArgumentException(argument.concat(" must be specified"));
        } else if (obj instanceof String && obj.toString().trim().length() == 0) {
            throw new IllegalArgumentException(argument.concat(" must be specified"));
        } else if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            throw new IllegalArgumentException(argument.concat(" must be specified"));
        } else if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            throw new IllegalArgumentException(argument.concat(" must be specified"));
        } else if (obj instanceof Map && ((Map) obj).isEmpty()) {
            throw new IllegalArgumentException(argument.concat(" must be specified"));
        }
    }
}
