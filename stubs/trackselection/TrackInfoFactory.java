// STAND-IN for media3's DefaultTrackSelector.TrackInfo.Factory (private there).
package trackselection;

import androidx.media3.common.TrackGroup;

import com.google.common.collect.ImmutableList;

public interface TrackInfoFactory {
    ImmutableList createTrackInfos(int rendererIndex, TrackGroup group, int[] formatSupport);
}
