// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.DownloadAction (not served here): a download
// or removal request for one URI. Its bytes name the kind of action, then hold the URI, the removal flag and the
// caller's data.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class DownloadAction {

    /** Makes the actions of one kind again from the fields read back. */
    public abstract static class Deserializer {
        final String kind;

        protected Deserializer(String kind) {
            this.kind = kind;
        }

        protected abstract DownloadAction create(Uri uri, boolean isRemoveAction, byte[] data);
    }

    private final String kind;
    public final Uri uri;
    public final boolean isRemoveAction;
    public final byte[] data;

    protected DownloadAction(String kind, Uri uri, boolean isRemoveAction, byte[] data) {
        this.kind = kind;
        this.uri = uri;
        this.isRemoveAction = isRemoveAction;
        this.data = data != null ? data : new byte[0];
    }

    protected abstract Downloader createDownloader(DownloaderConstructorHelper downloaderConstructorHelper);

    public final byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    void write(DataOutputStream output) throws IOException {
        output.writeUTF(kind);
        output.writeUTF(uri.toString());
        output.writeBoolean(isRemoveAction);
        output.writeInt(data.length);
        output.write(data);
        output.flush();
    }

    /** Reads one action written by {@link #write}, made by the deserializer of its kind. */
    static DownloadAction read(DataInputStream input, Deserializer[] deserializers) throws IOException {
        String kind = input.readUTF();
        Uri uri = Uri.parse(input.readUTF());
        boolean isRemoveAction = input.readBoolean();
        byte[] data = new byte[input.readInt()];
        input.readFully(data);
        for (Deserializer deserializer : deserializers) {
            if (deserializer.kind.equals(kind)) {
                return deserializer.create(uri, isRemoveAction, data);
            }
        }
        throw new IOException("No deserializer for download actions of kind " + kind);
    }
}
