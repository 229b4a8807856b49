package com.library.metis.media.helper;

import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * Reads a play-from-search request. An empty query asks for anything. Otherwise the media focus in the extras
 * names what the query is (album, genre, artist or song); without a known focus the query is unstructured. Exactly
 * one flag is set.
 */
public class VoiceSearchParams {

    public boolean isAny;
    public boolean isUnstructured;
    public boolean isGenreFocus;
    public boolean isArtistFocus;
    public boolean isAlbumFocus;
    public boolean isSongFocus;

    public VoiceSearchParams(String query, Bundle extras) {
        if (TextUtils.isEmpty(query)) {
            isAny = true;
            return;
        }
        String mediaFocus = extras == null ? null : extras.getString(MediaStore.EXTRA_MEDIA_FOCUS);
        if (TextUtils.equals(mediaFocus, MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE)) {
            isGenreFocus = true;
        } else if (TextUtils.equals(mediaFocus, MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE)) {
            isArtistFocus = true;
        } else if (TextUtils.equals(mediaFocus, MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE)) {
            isAlbumFocus = true;
        } else if (TextUtils.equals(mediaFocus, MediaStore.Audio.Media.ENTRY_CONTENT_TYPE)) {
            isSongFocus = true;
        } else {
            isUnstructured = true;
        }
    }
}
