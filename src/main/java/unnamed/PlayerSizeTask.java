/*
 * A Runnable that applies a size to a player. Kind 0 rebuilds the player's o for a video size and
 * takes the size from player.b when none is given; any other kind stores the size in c and d and
 * passes it to n.t.
 */
package unnamed;

public final class PlayerSizeTask implements Runnable {
    public final int kind;

    public final com.qiniu.droid.shortvideo.k.b player;

    public final int width;

    public final int height;

    public PlayerSizeTask(com.qiniu.droid.shortvideo.k.b player, int width, int height, int kind) {
        this.kind = kind;
        this.player = player;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.qiniu.droid.shortvideo.k.b player = this.player;
                int videoWidth = this.width;
                int videoHeight = this.height;
                player.getClass();
                // without a given size the video's own size is used, swapped when rotated
                if (videoWidth <= 0 && videoHeight <= 0) {
                    videoWidth = player.d() ? player.b.getVideoHeight() : player.b.getVideoWidth();
                    videoHeight = player.d() ? player.b.getVideoWidth() : player.b.getVideoHeight();
                }
                com.qiniu.droid.shortvideo.m.h.j.a("FilterVideoPlayer");
                // The old o gets m() before the lock is taken, so if b is null inside the lock no
                // new object is made and o keeps that same instance.
                player.o.m();
                synchronized (player.y) {
                    if (player.b != null) {
                        player.o = new com.qiniu.droid.shortvideo.i.e();
                        com.qiniu.droid.shortvideo.i.e renderer = player.o;
                        renderer.a = player.u;
                        renderer.b = player.v;
                        player.o.e(videoWidth, videoHeight, player.r);
                    }
                }
                return;
            default:
                com.qiniu.droid.shortvideo.k.b target = this.player;
                int outputWidth = target.c = this.width;
                int outputHeight = target.d = this.height;
                target.n.t(outputWidth, outputHeight);
                com.qiniu.droid.shortvideo.m.h.j.a("FilterVideoPlayer");
                return;
        }
    }
}
