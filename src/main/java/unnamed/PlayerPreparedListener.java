/*
 * A MediaPlayer prepared listener that calls seekTo(1) on the bound player's b as soon as
 * preparation completes.
 */
package unnamed;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;

    public final com.qiniu.droid.shortvideo.k.b player;

    public PlayerPreparedListener(com.qiniu.droid.shortvideo.k.b player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Both branches are identical, so any kind value gives the same seek.
        switch (this.kind) {
            case 0:
                this.player.b.seekTo(1);
                return;
            default:
                this.player.b.seekTo(1);
                return;
        }
    }
}
