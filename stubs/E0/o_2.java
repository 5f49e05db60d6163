// STAND-IN for media3's DefaultTrackSelector.TrackInfo.Factory (private there).
package E0;

import androidx.media3.common.TrackGroup;

import com.google.common.collect.ImmutableList;

public interface o_2 {
    ImmutableList e(int rendererIndex, TrackGroup group, int[] formatSupport);
}
