// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.ParserException (not served here).
package com.google.android.exoplayer2;

import java.io.IOException;

/** Thrown when media data cannot be read as the format it claims to be. */
public class ParserException extends IOException {

    public ParserException(String message) {
        super(message);
    }
}
