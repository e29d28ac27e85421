/*
 * Casts each applied value to the Class given at construction, throwing ClassCastException on a
 * mismatch; null passes through. Types 0 and 1 treat the result as a StickerBean, and all other
 * types treat it as a String.
 */
package unnamed;

import com.zalvitro.videoeditor.video.model.StickerBean;

import java.util.function.Function;

public final class ClassCastFunction implements Function {
    // Selects which cast result type is returned
    public final int type;
    public final Class targetClass;

    public ClassCastFunction(Class cls, int i) {
        this.type = i;
        this.targetClass = cls;
    }

    @Override
    public final Object apply(final Object str) {
        switch (type) {
            case 0:
                return (StickerBean) targetClass.cast(str);
            case 1:
                return (StickerBean) targetClass.cast(str);
            default:
                return (String) targetClass.cast(str);
        }
    }
}
