package unnamed;

public final class TextureReleaseCallback implements com.qiniu.droid.shortvideo.j.b.b_2 {
    public final int kind;

    public final com.qiniu.droid.shortvideo.i.c effect;

    public TextureReleaseCallback(com.qiniu.droid.shortvideo.i.c effect, int kind) {
        this.kind = kind;
        this.effect = effect;
    }

    @Override
    public final void a() {
        com.qiniu.droid.shortvideo.i.c effect;
        switch (this.kind) {
            case 0:
                effect = this.effect;
                if (effect.I != null) {
                    effect.I.release();
                    effect.I = null;
                    return;
                }
                return;
            default:
                effect = this.effect;
                if (effect.C != null) {
                    effect.C.release();
                    effect.C = null;
                    return;
                }
                return;
        }
    }
}
