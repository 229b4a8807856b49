// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.trackselection.MappingTrackSelector (not served here):
// maps each track group of the current media to the first renderer of its type.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

public abstract class MappingTrackSelector {

    public static final class MappedTrackInfo {
        public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
        public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;

        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] rendererTrackGroups;

        MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.rendererTrackGroups = rendererTrackGroups;
        }

        public int getRendererCount() {
            return rendererTrackTypes.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }

        /** PLAYABLE_TRACKS when a renderer of the type has tracks mapped to it, else NO_TRACKS. */
        public int getTypeSupport(int trackType) {
            // Never returns the library's unsupported or exceeds-capabilities levels, because no
            // format support is checked here.
            for (int i = 0; i < rendererTrackTypes.length; i++) {
                if (rendererTrackTypes[i] == trackType && rendererTrackGroups[i].length > 0) {
                    return RENDERER_SUPPORT_PLAYABLE_TRACKS;
                }
            }
            return RENDERER_SUPPORT_NO_TRACKS;
        }
    }

    private MappedTrackInfo currentMappedTrackInfo;

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    /** Called by the player when the media's tracks are known; null clears the mapping. */
    public final void selectTracks(int[] rendererTrackTypes, TrackGroupArray trackGroups) {
        if (trackGroups == null) {
            currentMappedTrackInfo = null;
            return;
        }
        List<List<TrackGroup>> groups = new ArrayList<>();
        for (int renderer = 0; renderer < rendererTrackTypes.length; renderer++) {
            groups.add(new ArrayList<>());
        }
        for (int i = 0; i < trackGroups.length; i++) {
            // A group goes to the first renderer of its type rather than, as in the library, to
            // the renderer that best supports its formats; a group whose type has no renderer is
            // dropped instead of being kept as unmapped.
            int renderer = indexOfType(rendererTrackTypes, trackGroups.get(i).trackType);
            if (renderer >= 0) {
                groups.get(renderer).add(trackGroups.get(i));
            }
        }
        TrackGroupArray[] mapped = new TrackGroupArray[rendererTrackTypes.length];
        for (int renderer = 0; renderer < rendererTrackTypes.length; renderer++) {
            mapped[renderer] = new TrackGroupArray(groups.get(renderer).toArray(new TrackGroup[0]));
        }
        currentMappedTrackInfo = new MappedTrackInfo(rendererTrackTypes, mapped);
    }

    private static int indexOfType(int[] types, int type) {
        for (int i = 0; i < types.length; i++) {
            if (types[i] == type) {
                return i;
            }
        }
        return -1;
    }
}
