/*
 * Checks MediaIDHelper's media ids and VoiceSearchParams' reading of a voice search. A browse id
 * joins a parent category to a sub-category, and a playable id joins a music id to a category;
 * each must split back into the same parts. A voice search takes its focus from the
 * MediaStore.EXTRA_MEDIA_FOCUS extra.
 */
package com.library.metis.media.helper;

import android.os.Bundle;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MediaIDHelperTest {

    @Test
    public void browseAndPlayableIdsSplitBackIntoTheirParts() {
        String browse = MediaIDHelper.createBrowseCategoryMediaID("SUBSCRIPTION_SUB_LIST", "USER_1500000000000");
        assertEquals("SUBSCRIPTION_SUB_LIST", MediaIDHelper.getParentMediaID(browse));
        assertEquals("USER_1500000000000", MediaIDHelper.getCurrentMediaId(browse));
        // A browse id carries no music id, so extracting one gives null.
        assertNull(MediaIDHelper.extractMusicIDFromMediaID(browse));

        String playable = MediaIDHelper.createMediaID("12", "UN_PLAYED_LIST");
        assertEquals("UN_PLAYED_LIST", MediaIDHelper.getParentMediaID(playable));
        assertEquals("12", MediaIDHelper.extractMusicIDFromMediaID(playable));
        // A bare category with no separator in it has no parent.
        assertNull(MediaIDHelper.getParentMediaID("CHART"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aCategoryHoldingASeparatorIsRefused() {
        // The value "a/b" holds the "/" that joins browse id parts, so it would split into the
        // wrong parts when read back.
        MediaIDHelper.createBrowseCategoryMediaID("RSS_ITEM_LIST", "a/b");
    }

    /**
     * A null focus leaves the focus extra out of the bundle entirely, which counts as an
     * unstructured search.
     */
    private static VoiceSearchParams search(String query, String focus) {
        Bundle extras = new Bundle();
        if (focus != null) extras.putString(MediaStore.EXTRA_MEDIA_FOCUS, focus);
        return new VoiceSearchParams(query, extras);
    }

    /** Exactly one flag is set: the database search appends one clause for its one bound query. */
    @Test
    public void voiceSearchTakesItsFocusFromTheExtras() {
        // An empty query counts as "any" even when an artist focus is given.
        assertTrue(search("", MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE).isAny);
        assertTrue(search("rock", MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE).isGenreFocus);
        assertTrue(search("ann", MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE).isArtistFocus);
        assertTrue(search("show", MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE).isAlbumFocus);
        assertTrue(search("news", MediaStore.Audio.Media.ENTRY_CONTENT_TYPE).isSongFocus);
        assertTrue(search("news", null).isUnstructured);
        // Null extras are read like extras with no focus.
        assertTrue(new VoiceSearchParams("news", null).isUnstructured);
        VoiceSearchParams artist = search("ann", MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE);
        assertTrue(!artist.isAny && !artist.isUnstructured && !artist.isGenreFocus && !artist.isAlbumFocus && !artist.isSongFocus);
    }
}
