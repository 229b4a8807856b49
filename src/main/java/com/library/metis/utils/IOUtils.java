/*
 * File and stream helpers for copying content into files, deleting and sizing directories,
 * building shareable file URIs, reading and writing text, and asking the media scanner to index a
 * file. Every copyToFile overload opens a stream and passes it down to copyToFile(InputStream,
 * FileOutputStream), which copies and then closes both streams, so callers give up the streams
 * they pass in. The URI helpers use BaseApplication's context and switch to FileProvider content
 * URIs from Android N on. Most failures are logged or printed and returned as false or null rather
 * than thrown.
 */
package com.library.metis.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.format.Formatter;

import androidx.core.content.FileProvider;

import com.google.common.io.Files;
import com.library.metis.BaseApplication;
import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;

public class IOUtils {

    public static final String TAG = "IOUtils";

    public static File createTempDir() {
        return Files.createTempDir();
    }

    /**
     * mkdirs also creates missing parent directories; a null or already existing file is left
     * alone.
     */
    public static void createDirIfNeed(File file) {
        try {
            if (file != null && !file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            LogHelper.e(TAG, e);
        }
    }

    /**
     * Lets finally blocks close streams without a nested try: null is ignored and a failing close
     * is only logged.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ioe) {
            LogHelper.e(TAG, ioe);
        }
    }

    public static Uri getFileIntentUri(Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(uri.getPath());
            return getFileUri(file);
        } else {
            return uri;
        }
    }

    public static Uri getFileUri(File file) {
        return getFileUri(file, "provider");
    }

    public static Uri getFileUri(File file, String suffix) {
        Context context = BaseApplication.getContext();
        // The authority is the package name, a dot and the suffix, by default ending in .provider.
        // It must match a declared FileProvider, or getUriForFile throws.
        return getFileUri(context, file, context.getPackageName() + "." + suffix);
    }

    public static Uri getFileUri(Context context, File file, String authorities) {
        LogHelper.d(TAG, "path : %s ,authorities :%s ", file.getAbsolutePath(), authorities);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authorities, file);
        } else {
            return Uri.fromFile(file);
        }
    }


    /**
     * Copies the content behind srcUri to destPath and returns a provider URI for the copy, or
     * null if the source cannot be opened or the copy fails.
     */
    public static Uri copyToFileForResult(Uri srcUri, String destPath) {
        try {
            InputStream inputStream = BaseApplication.getContext()
                    .getContentResolver()
                    .openInputStream(srcUri);
            File outFile = new File(destPath);
            boolean success = copyToFile(inputStream, outFile);
            if (success) {
                return getFileUri(outFile);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFileSize(File file, Context context) {
        return getFileSizeString(context, file.length());
    }


    public static String getFileSizeString(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }


    public static String getFolderSize(Context context, File folder) {
        long fileSizeLong = 0;
        // Only direct children are summed, and for a subdirectory File.length reports the
        // directory entry, not its contents. A null or non-directory folder gives 0.
        if (folder != null && folder.isDirectory()) {
            File[] files = folder.listFiles();
            for (File file : files) {
                fileSizeLong = fileSizeLong + file.length();
            }
        }
        String fileSize = getFileSizeString(context, fileSizeLong);
        LogHelper.d(TAG, "getFolderSize ==>  : %s   %s  %S ", folder != null ? folder.getAbsolutePath() : null, fileSize, fileSizeLong);
        return fileSize;
    }


    public static boolean deleteDir(File dir) {
        try {
            // Deletes depth first so each directory is empty before its own delete. It stops at
            // the first entry that cannot be deleted and returns false, leaving the later entries
            // in place; null or a plain file also returns false and deletes nothing.
            if (dir != null && dir.isDirectory()) {
                String[] children = dir.list();
                for (String path : children) {
                    File item = new File(dir, path);
                    // plain files are deleted directly, sub-directories recursively
                    boolean success = item.isDirectory() ? deleteDir(item) : item.delete();
                    if (!success) {
                        return false;
                    }
                }
                return dir.delete();
            }
        } catch (Exception e) {
            CrashHelper.report(e);
        }
        return false;
    }

    public static boolean copyToFile(Uri srcUri, String destPath) {
        try {
            InputStream inputStream = BaseApplication.getContext()
                    .getContentResolver()
                    .openInputStream(srcUri);
            File destFile = new File(destPath);
            return copyToFile(inputStream, destFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean copyToFile(File srcFile, File destFile) {
        try {
            InputStream inputStream = new FileInputStream(srcFile);
            return copyToFile(inputStream, destFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean copyToFile(String srcPath, String destPath) {
        try {
            InputStream inputStream = new FileInputStream(new File(srcPath));
            File outFile = new File(destPath);
            return copyToFile(inputStream, outFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When the output file cannot be opened, the input stream is closed here, since the final
     * overload that would close it is never reached.
     */
    public static boolean copyToFile(InputStream inputStream, File destFile) {
        try {
            FileOutputStream outputStream = new FileOutputStream(destFile);
            return copyToFile(inputStream, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            closeQuietly(inputStream);
            return false;
        }
    }

    public static boolean copyToFile(InputStream inputStream, FileOutputStream outputStream) {
        boolean result = false;
        try {
            byte bytes[] = new byte[4096];
            int read;
            // read returns -1 only at end of stream, and each pass writes just the count read, so
            // a short last chunk is not padded from the 4096-byte buffer.
            while ((read = inputStream.read(bytes)) >= 0) {
                outputStream.write(bytes, 0, read);
            }
            // Set only after the whole stream is copied; an IOException mid-copy leaves a partial
            // file and returns false.
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return result;
    }


    public static void writeFile(String pathname, String content) throws IOException {
        // Guava's Files.write replaces the file's contents using the platform default charset.
        Files.write(content, new File(pathname), Charset.defaultCharset());
    }

    @Deprecated
    public static boolean writeFile(String fileName, String content, boolean isAppend) {
        try {
            // Without append the private file is deleted first, so opening it in MODE_APPEND then
            // starts empty. In both modes the content is written with a trailing line separator.
            if (!isAppend) {
                BaseApplication.getContext().deleteFile(fileName);
            }
            OutputStreamWriter osw = new OutputStreamWriter(
                    BaseApplication.getContext().openFileOutput(fileName, Context.MODE_APPEND));
            PrintWriter writer = new PrintWriter(osw);
            writer.println(content);
            writer.close();
            closeQuietly(writer);
            closeQuietly(osw);
            return true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String inputStreamToString(InputStream is) {
        try {
            // Reads the byte count that available() reports in a single read call and decodes it
            // with the default charset; an IOException gives null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer, 0, size);
            return new String(buffer);
        } catch (IOException e) {
            return null;
        }

    }

    public static String readFile(String pathname) {
        String content = null;
        try {
            // A file that cannot be opened leaves content null.
            FileInputStream fileInputStream = new FileInputStream(new File(pathname));
            content = inputStreamToString(fileInputStream);
            closeQuietly(fileInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * The most recently created connection.
     */
    static MediaScannerConnection mediaScanner;

    public static void scanFile(String pathName) {
        try {
            // The canonical form resolves . and .. segments and symlinks; if that fails, the
            // original path is kept.
            pathName = new File(pathName).getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        final String path = pathName;
        // A one-element array lets the callbacks, created before the connection exists, reach it
        // once it is assigned below.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        MediaScannerConnection.MediaScannerConnectionClient mediaConnectClient = new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                try {
                    // Runs once the service binds and requests a scan of this one path; the null
                    // MIME type lets the scanner infer the type from the file extension.
                    connection[0].scanFile(path, null);
                } catch (Exception e) {
                }
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                try {
                    // Disconnecting after the single scan ends releases the binding; exceptions in
                    // either callback are swallowed.
                    connection[0].disconnect();
                } catch (Exception e) {
                }
            }
        };
        mediaScanner = new MediaScannerConnection(
                BaseApplication.getContext(),
                mediaConnectClient);
        connection[0] = mediaScanner;
        // connect starts the chain: onMediaScannerConnected requests the scan and onScanCompleted
        // disconnects.
        mediaScanner.connect();
    }


}
