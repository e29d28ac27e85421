/*
 * A Guava Function that returns each Track unchanged. The extractor is only null-checked through
 * getClass(), so applying this throws NullPointerException if extractor is null.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;

public final class TrackMapper implements Function {
    public final FragmentedMp4Extractor extractor;

    public TrackMapper(FragmentedMp4Extractor fragmentedMp4Extractor) {
        this.extractor = fragmentedMp4Extractor;
    }

    @Override
    public final Object apply(Object obj) {
        Track track = (Track) obj;
        this.extractor.getClass();
        return track;
    }
}
