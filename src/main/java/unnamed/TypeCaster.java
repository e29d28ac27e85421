/*
 * A Function that casts each value to the stored Class, which throws ClassCastException for a
 * value of another class and lets null through.
 */
package unnamed;

import com.zalvitro.videoeditor.video.model.StickerBean;

import java.util.function.Function;

public final class TypeCaster implements Function {
    public final int kind;

    public final Class type;

    public TypeCaster(Class type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object apply(Object value) {
        // Kind 0 then casts to StickerBean and any other kind to String.
        switch (this.kind) {
            case 0:
                return (StickerBean) this.type.cast(value);
            default:
                return (String) this.type.cast(value);
        }
    }
}
