// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.ExtractorMediaSource (not served here).
// Progressive media: the container is recognised from its first bytes (WAV, MP3, MP4/M4A) and the duration and video
// size read from its header; nothing is decoded. The rest of the stream is then read through (which fills a cache).
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class ExtractorMediaSource implements MediaSource {

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory);
        }
    }

    private static final int[] MP3_V1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MP3_V2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] MP3_SAMPLE_RATES = {44100, 48000, 32000};

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    private ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void prepareSource(SourceInfoRefreshListener listener) throws IOException {
        DataSourceInputStream source = new DataSourceInputStream(dataSourceFactory.createDataSource(), new DataSpec(uri));
        try {
            long length = source.open();
            DataInputStream in = new DataInputStream(new BufferedInputStream(source));
            in.mark(16);
            byte[] head = new byte[12];
            in.readFully(head);
            in.reset();
            String tag = new String(head, 0, 4, "ISO-8859-1");
            if (tag.equals("RIFF") && new String(head, 8, 4, "ISO-8859-1").equals("WAVE")) {
                listener.onSourceInfoRefreshed(readWavDurationMs(in), 0, 0);
            } else if (new String(head, 4, 4, "ISO-8859-1").equals("ftyp")) {
                readMp4(in, listener);
            } else if (tag.startsWith("ID3") || isMpegAudioSync(head[0], head[1])) {
                listener.onSourceInfoRefreshed(readMp3DurationMs(in, length), 0, 0);
            } else {
                // Only WAV, MP4 and MP3 are tried here. ExoPlayer's default extractors also read
                // containers such as Matroska, Ogg, FLAC, ADTS and MPEG-TS, so files in those
                // formats fail here but would play there.
                throw new UnrecognizedInputFormatException("None of the available extractors could read the stream.", uri);
            }
            byte[] buffer = new byte[8192];
            while (!listener.isCanceled() && in.read(buffer) != -1) {
                // Loading the rest, as the engine buffers ahead.
            }
        } catch (java.io.EOFException e) {
            throw new ParserException("Unexpected end of " + uri);
        } finally {
            source.close();
        }
    }

    private static boolean isMpegAudioSync(byte b0, byte b1) {
        return (b0 & 0xFF) == 0xFF && (b1 & 0xE0) == 0xE0;
    }

    /** WAV: data size over the byte rate of the fmt chunk. */
    private static long readWavDurationMs(DataInputStream in) throws IOException {
        in.skipBytes(12);
        long byteRate = 0;
        while (true) {
            String id = readTag(in);
            long size = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
            if (id.equals("fmt ")) {
                in.skipBytes(8);
                byteRate = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
                in.skipBytes((int) size - 12);
            } else if (id.equals("data")) {
                if (byteRate == 0) {
                    throw new ParserException("WAV without fmt chunk");
                }
                return size * 1000 / byteRate;
            } else {
                in.skipBytes((int) size);
            }
        }
    }

    /**
     * MP3: skips an ID3v2 tag; a first frame holding a Xing/Info header gives the frame count, otherwise the first
     * frame's bitrate is taken as constant for the rest of the stream.
     */
    private static long readMp3DurationMs(DataInputStream in, long length) throws IOException {
        long offset = 0;
        in.mark(10);
        byte[] id3 = new byte[10];
        in.readFully(id3);
        if (id3[0] == 'I' && id3[1] == 'D' && id3[2] == '3') {
            int size = ((id3[6] & 0x7F) << 21) | ((id3[7] & 0x7F) << 14) | ((id3[8] & 0x7F) << 7) | (id3[9] & 0x7F);
            skipFully(in, size);
            offset = 10 + size;
        } else {
            in.reset();
        }
        int header = in.readInt();
        if (!isMpegAudioSync((byte) (header >>> 24), (byte) (header >>> 16)) || ((header >>> 17) & 3) != 1) {
            throw new ParserException("No MPEG audio layer III frame");
        }
        int version = (header >>> 19) & 3;
        int bitrateIndex = (header >>> 12) & 0xF;
        int sampleRateIndex = (header >>> 10) & 3;
        int kbps = (version == 3 ? MP3_V1_KBPS : MP3_V2_KBPS)[bitrateIndex == 15 ? 0 : bitrateIndex];
        if (kbps == 0 || sampleRateIndex == 3) {
            throw new ParserException("Free or bad MPEG audio frame header");
        }
        int sampleRate = MP3_SAMPLE_RATES[sampleRateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        boolean mono = ((header >>> 6) & 3) == 3;
        byte[] frameStart = new byte[40];
        in.readFully(frameStart);
        int xing = version == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17);
        String tag = new String(frameStart, xing, 4, "ISO-8859-1");
        // VBRI headers are not read here, unlike ExoPlayer's MP3 extractor. A file that has one
        // falls through to the constant-bitrate estimate on the last line.
        if ((tag.equals("Xing") || tag.equals("Info")) && (frameStart[xing + 7] & 1) != 0) {
            long frames = java.nio.ByteBuffer.wrap(frameStart, xing + 8, 4).getInt() & 0xFFFFFFFFL;
            return frames * (version == 3 ? 1152 : 576) * 1000 / sampleRate;
        }
        return length == C.LENGTH_UNSET ? C.TIME_UNSET : (length - offset) * 8 / kbps;
    }

    /** MP4: duration from the movie header, video when a track's handler is 'vide'. */
    private static void readMp4(DataInputStream in, SourceInfoRefreshListener listener) throws IOException {
        while (true) {
            long size = in.readInt() & 0xFFFFFFFFL;
            String type = readTag(in);
            long headerSize = 8;
            if (size == 1) {
                size = in.readLong();
                headerSize = 16;
            }
            if (!type.equals("moov")) {
                skipFully(in, size - headerSize);
                continue;
            }
            byte[] moov = new byte[(int) (size - headerSize)];
            in.readFully(moov);
            int mvhd = indexOf(moov, "mvhd", 0);
            if (mvhd < 0) {
                throw new ParserException("moov without mvhd");
            }
            java.nio.ByteBuffer box = java.nio.ByteBuffer.wrap(moov, mvhd + 4, moov.length - mvhd - 4);
            int version = box.get();
            box.position(box.position() + 3 + (version == 1 ? 16 : 8));
            long timescale = box.getInt() & 0xFFFFFFFFL;
            long duration = version == 1 ? box.getLong() : box.getInt() & 0xFFFFFFFFL;
            // A track header ends with its width and height (16.16 fixed point); audio tracks give 0 x 0.
            int width = 0;
            int height = 0;
            for (int tkhd = indexOf(moov, "tkhd", 0); tkhd >= 0 && width == 0; tkhd = indexOf(moov, "tkhd", tkhd + 4)) {
                java.nio.ByteBuffer track = java.nio.ByteBuffer.wrap(moov);
                int end = tkhd - 4 + track.getInt(tkhd - 4);
                width = track.getInt(end - 8) >>> 16;
                height = track.getInt(end - 4) >>> 16;
            }
            listener.onSourceInfoRefreshed(timescale == 0 ? C.TIME_UNSET : duration * 1000 / timescale, width, height);
            return;
        }
    }

    private static String readTag(DataInputStream in) throws IOException {
        byte[] tag = new byte[4];
        in.readFully(tag);
        return new String(tag, "ISO-8859-1");
    }

    private static void skipFully(DataInputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() == -1) {
                    throw new java.io.EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    private static int indexOf(byte[] data, String tag, int from) {
        outer:
        for (int i = from; i <= data.length - 4; i++) {
            for (int j = 0; j < 4; j++) {
                if (data[i + j] != tag.charAt(j)) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
