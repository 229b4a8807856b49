// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.ActionFile (not served here): keeps download
// actions in a file (their count, then each action's bytes) and loads them back.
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
    private final File actionFile;

    public ActionFile(File actionFile) {
        this.actionFile = actionFile;
    }

    /** The stored actions; none when nothing was stored yet. */
    public DownloadAction[] load(DownloadAction.Deserializer... deserializers) throws IOException {
        if (!actionFile.exists()) {
            return new DownloadAction[0];
        }
        try (DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(actionFile)))) {
            DownloadAction[] actions = new DownloadAction[input.readInt()];
            for (int i = 0; i < actions.length; i++) {
                actions[i] = DownloadAction.read(input, deserializers);
            }
            return actions;
        }
    }

    /** Replaces what the file holds with the given actions. */
    public void store(DownloadAction... downloadActions) throws IOException {
        File parent = actionFile.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (DataOutputStream output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(actionFile)))) {
            output.writeInt(downloadActions.length);
            for (DownloadAction action : downloadActions) {
                action.write(output);
            }
        }
    }
}
