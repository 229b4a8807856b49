// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.util.Util (not served here): the helpers the code calls.
package com.google.android.exoplayer2.util;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Locale;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Util() {
    }

    public static byte[] getUtf8Bytes(String value) {
        return value.getBytes(UTF_8);
    }

    public static String fromUtf8Bytes(byte[] bytes) {
        return new String(bytes, UTF_8);
    }

    /** Content type from the override extension if given, else from the last path segment. */
    public static int inferContentType(Uri uri, String overrideExtension) {
        // The last path segment is used here, so a path ending in "x.ism/Manifest" gives
        // TYPE_OTHER, whereas ExoPlayer matches the whole path and gives TYPE_SS.
        String name = !TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension : uri.getLastPathSegment();
        if (name == null) {
            return C.TYPE_OTHER;
        }
        name = name.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (name.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        } else if (name.endsWith(".ism") || name.endsWith(".isml") || name.matches(".*\\.ism(l)?/manifest(\\(.+\\))?")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
