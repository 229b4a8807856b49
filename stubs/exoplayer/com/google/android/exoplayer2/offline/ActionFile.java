// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.ActionFile (not served here): stores download
// actions in a file (version, count, then each serialized action) and loads them back.
package com.google.android.exoplayer2.offline;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ActionFile {
    private static final int VERSION = 0;

    private final File actionFile;

    public ActionFile(File actionFile) {
        this.actionFile = actionFile;
    }

    /** The stored actions; none when the file does not exist yet. */
    public DownloadAction[] load(DownloadAction.Deserializer... deserializers) throws IOException {
        if (!actionFile.exists()) {
            return new DownloadAction[0];
        }
        try (DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(actionFile)))) {
            int version = input.readInt();
            if (version > VERSION) {
                throw new IOException("Unsupported action file version: " + version);
            }
            DownloadAction[] actions = new DownloadAction[input.readInt()];
            for (int i = 0; i < actions.length; i++) {
                actions[i] = DownloadAction.deserializeFromStream(deserializers, input);
            }
            return actions;
        }
    }

    /** Replaces the file's content with the given actions; written beside it first, so a failed write loses nothing. */
    public void store(DownloadAction... downloadActions) throws IOException {
        File parent = actionFile.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File newFile = new File(actionFile.getPath() + ".new");
        try (DataOutputStream output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(newFile)))) {
            output.writeInt(VERSION);
            output.writeInt(downloadActions.length);
            for (DownloadAction action : downloadActions) {
                DownloadAction.serializeToStream(action, output);
            }
        }
        if (!newFile.renameTo(actionFile)) {
            throw new IOException("Cannot replace " + actionFile);
        }
    }
}
