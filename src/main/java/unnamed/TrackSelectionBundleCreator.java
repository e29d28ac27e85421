/*
 * Rebuilds ExoPlayer track selection objects from a Bundle whose keys are small integers written
 * in base 36, so 0, 1 and 2 become "0", "1" and "2". Kind 1 yields a
 * DefaultTrackSelector.SelectionOverride, and every other kind yields a TrackSelectionOverride.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.util.Assertions;
import com.google.common.primitives.Ints;

public final class TrackSelectionBundleCreator implements Bundleable.Creator {
    public final int kind;

    public TrackSelectionBundleCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {

        switch (this.kind) {
            case 1: {

                int intValue = bundle.getInt(Integer.toString(0, 36), -1);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                int intValue2 = bundle.getInt(Integer.toString(2, 36), -1);
                boolean z = false;
                // Both ints default to -1 when absent, so a bundle missing either key fails
                // checkArgument.
                if (intValue >= 0 && intValue2 >= 0) {
                    z = true;
                }
                Assertions.checkArgument(z);
                // A missing track array throws here rather than inside the constructor.
                intArray.getClass();
                return new DefaultTrackSelector.SelectionOverride(intValue, intArray, intValue2);
            }
            default: {

                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                groupBundle.getClass();
                // The group is stored as a nested Bundle and decoded by TrackGroup's own creator;
                // the int array then becomes the override's list of track indices.
                TrackGroup trackGroup = (TrackGroup) TrackGroup.CREATOR.fromBundle(groupBundle);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                intArray.getClass();
                return new TrackSelectionOverride(trackGroup, Ints.asList(intArray));
            }
        }
    }
}
