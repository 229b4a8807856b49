/*
 * Static helpers for a media player that format dates, durations and file sizes for display,
 * classify a URL or MIME string into one of the MEDIA_TYPE constants, and map remote URLs to local
 * file paths. getMediaTypeText builds on getMediaType, and addPlayList uses it to fill a missing
 * mediaType before handing the list to DataBaseManager. getLocalFilePath joins getLocalFileDir
 * with getLocalFileName, so isLocalFileExist can check whether a URL was already stored. The only
 * shared state is the two static date formatters.
 */
package com.telvira.cast.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.library.metis.log.LogHelper;
import com.library.metis.utils.Security;
import com.library.metis.utils.StringUtil;
import com.telvira.app.R;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.PlayMedia;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PlayUtil {
    public static final String TAG = "PlayUtil";

    public static final int MEDIA_TYPE_UNKNOWN = -1;
    public static final int MEDIA_TYPE_AUDIO    = 1;
    public static final int MEDIA_TYPE_VIDEO    = 2;
    public static final int MEDIA_TYPE_PDF      = 3;
    public static final int MEDIA_TYPE_EPUB     = 4;

    /**
     * Shared static formatters built with the default locale; getSimpleDateTime and getSimpleDate
     * use them, and getUpdateDateCountString uses the date-only one for updates older than 30
     * days.
     */
    public static final SimpleDateFormat printDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public static final SimpleDateFormat printDateFormatSUB = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Returns null instead of throwing when formatting fails, for example when date is null.
     */
    public static String getSimpleDate(Date date) {
        try {
            return printDateFormatSUB.format(date);
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }
    public static String getSimpleDateTime(Date date) {
        try {
            return printDateFormat.format(date);
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    /**
     * Builds a relative "time since update" text from plural resources: whole days for 1 to 30
     * days, a yyyy.MM.dd date beyond 30 days, otherwise whole hours, otherwise minutes with a
     * floor of 1. A null date gives null, and a parse failure leaves the empty string.
     */
    public static String getUpdateDateCountString(Context context, Date updateDate) {
        if(updateDate == null)
        {
            return null;
        }
        String dateString = "";

        // Formatting the current time in GMT and parsing it back with the same pattern gives the
        // current instant cut to whole seconds, because the pattern carries no milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZ yyyy", Locale.ENGLISH);

        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String currentUTCTime = sdf.format(Calendar.getInstance().getTime());

        try
        {
            Date currentDate = sdf.parse(currentUTCTime);
            long different = currentDate.getTime() - updateDate.getTime();
            // Example: a difference of 90,000,000 ms gives day 1, so the one-day plural; 5,400,000
            // ms gives day 0 and then hour 1.
            int day = (int) (different / (24 * 60 * 60 * 1000));
            if (day > 0)
            {
                if(day > 30)
                {
                    dateString = printDateFormatSUB.format(updateDate);
                } else {
                    dateString = StringUtil.makeQuantityString(context, R.plurals.NNNupdateDay, day);
                }
            } else {
                int hour = (int) (different / (60l * 60l * 1000l));
                if(hour > 0) {
                    dateString = StringUtil.makeQuantityString(context, R.plurals.NNNupdateHour, hour);
                } else {
                    // Hour is already 0 on this path, so the modulo does not change the value;
                    // 150,000 ms gives 2 minutes. An update date in the future makes the
                    // difference negative, so min is at most 0 and the 1-minute text is used.
                    int min = (int) ((different / (60l * 1000l)) % 60l);
                    if(min > 0) {
                        dateString = StringUtil.makeQuantityString(context, R.plurals.NNNupdateMin, min);
                    } else {
                        // 1분 이내..
                        dateString = StringUtil.makeQuantityString(context, R.plurals.NNNupdateMin, 1);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Trims the text and parses it only when every character is a digit, so null, blank, signed or
     * decimal input gives 0; a digit string beyond the int range makes Integer.valueOf throw,
     * which is not caught here.
     */
    static int getIntValue(String value) {
        int result = 0;
        if(!TextUtils.isEmpty(value) && TextUtils.getTrimmedLength(value) > 0) {
            value = value.trim();
            if(TextUtils.isDigitsOnly(value)) {
                result = Integer.valueOf(value);
            }
        }
        return result;
    }


    /**
     * Converts a time string to milliseconds: "h:m:s", "m:s" or a single seconds value, e.g.
     * "1:02:03" gives 3,723,000. A string that is all digits before trimming is taken as
     * milliseconds already, so "90" gives 90 while " 90" gives 90,000. Any exception is logged and
     * 0 is returned.
     */
    public static int getTimeMillis(String timeString) {
        int result = 0;
        try {
            if (!TextUtils.isEmpty(timeString)) {
                if (TextUtils.isDigitsOnly(timeString)) {
                    result = getIntValue(timeString);
                } else {
                    timeString = timeString.trim();
                    String[] values = StringUtil.replaceSpecialCharacter(timeString.split(":"));
                    int length = 0;
                    int hour = 0;
                    int min = 0;
                    int sec = 0;
                    if(values != null) {
                        length = values.length;
                    }

                    // Four or more parts, or no parts, match no case and leave hour, min and sec
                    // at 0, so the result is 0.
                    switch(length)
                    {
                        case 3:
                            hour = getIntValue(values[0]);
                            min = getIntValue(values[1]);
                            sec = getIntValue(values[2]);
                            break;
                        case 2:
                            min = getIntValue(values[0]);
                            sec = getIntValue(values[1]);
                            break;
                        case 1:
                            sec = getIntValue(values[0]);
                            break;
                    }
                    // The result is an int, so the range ends at Integer.MAX_VALUE ms, about 596
                    // hours.
                    result = (hour * 1000 * 60 * 60) +  (min * 1000 * 60) + (sec * 1000);
                }
            }
        } catch (Exception e) {
            LogHelper.e(TAG, e);
        }
        return result;
    }

    public static String getTimeString(String timeString) {
        return getTimeString(getTimeMillis(timeString));
    }
    /**
     * Hours wrap at 24, so 90,000,000 ms (25 hours) prints as "01:00:00"; 3,723,000 gives
     * "01:02:03" and 65,000 gives "01:05".
     */
    public static String getTimeString(int millis) {
        int sec = (millis / 1000 ) % 60;
        int min = (millis / (1000 * 60)) % 60;
        int hour = (millis / (1000 * 60 * 60)) % 24;

        return getTimeString(hour, min, sec);
    }

    /**
     * The hour field is dropped when it is 0, giving mm:ss; Locale.US keeps the digits ASCII
     * whatever the device locale.
     */
    public static String getTimeString(int hour, int min, int sec) {
        if(hour > 0) {
            return String.format(Locale.US,"%02d:%02d:%02d",hour, min, sec);
        } else {
            return String.format(Locale.US,"%02d:%02d",min, sec);
        }
    }

    /**
     * url 값을 이용하여 Audio / Video Type 을 결정한다.
     * @param url 대상 URL 값
     * @return 결정된 타입 값
     */

    public static String getMediaTypeText(String url) {
        // Passes no MIME string, so only the URL's file extension decides the type.
        int type = getMediaType(url, null);
        switch(type) {
            case MEDIA_TYPE_AUDIO:
                return "audio/*";
            case MEDIA_TYPE_EPUB:
                return "application/epub+zip";
            case MEDIA_TYPE_PDF:
                return "application/pdf";
            case MEDIA_TYPE_VIDEO:
                return "video/*";
            case MEDIA_TYPE_UNKNOWN:
            default:
                return "application/octet-stream";
        }
    }

    /**
     url문자로부터 타입을 결정한다.
     @param url 대상 URL
     @param mineType 미디어 타입 정보 문자열
     @returns 결정된 타입 값
     */

    public static int getMediaType(String url, String mineType) {
        // A null or empty URL is UNKNOWN even when a MIME string is given. A MIME string that
        // matches wins; any other falls through to the extension check.
        if(url != null && url.length() != 0) {
            if(mineType != null && mineType.length() > 0){
                if(mineType.startsWith("audio")){
                    return MEDIA_TYPE_AUDIO;
                } else if(mineType.startsWith("video")){
                    return MEDIA_TYPE_VIDEO;
                } else if(mineType.equals("application/pdf")) {
                    return MEDIA_TYPE_PDF;
                } else if(mineType.equals("document/x-epub")) {
                    return MEDIA_TYPE_EPUB;
                }
            }

            try
            {
                String lastPath = Uri.parse(url).getLastPathSegment();
                if(lastPath != null)
                {
                    int lastDotIndex = lastPath.lastIndexOf(".");
                    // Requiring the dot past index 0 skips names that only start with a dot, such
                    // as ".mp3".
                    if(lastDotIndex > 0)
                    {
                        // The extension keeps its dot and is compared case-sensitively with
                        // startsWith, so ".MP3" is UNKNOWN while ".mp4v" counts as video.
                        String ext = lastPath.substring(lastDotIndex);
                        if(ext.length() == 0)
                        {
                            return MEDIA_TYPE_UNKNOWN;
                        }
                        else if(ext.startsWith(".mp3"))
                        {
                            return MEDIA_TYPE_AUDIO;
                        }
                        else if(ext.startsWith(".m4a"))
                        {
                            return MEDIA_TYPE_AUDIO;
                        }
                        else if(ext.startsWith(".mp4"))
                        {
                            return MEDIA_TYPE_VIDEO;
                        }
                        else if(ext.startsWith(".m4v"))
                        {
                            return MEDIA_TYPE_VIDEO;
                        }
                        else if(ext.startsWith(".mov"))
                        {
                            return MEDIA_TYPE_VIDEO;
                        }
                        else if(ext.startsWith(".pdf"))
                        {
                            return MEDIA_TYPE_PDF;
                        }
                        else if(ext.startsWith(".epub"))
                        {
                            return MEDIA_TYPE_EPUB;
                        }
                    }
                }
            } catch(Exception ignore){}
        }
        return MEDIA_TYPE_UNKNOWN;
    }


    /**
     url 문자열로부터 ext문자를 얻는다.
     @param url 대상 URL
     @returns ext문자열
     */
    public static String getFileExt(String url) {
        String result = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                // Takes everything after the last dot of the whole string; with no dot,
                // lastIndexOf gives -1 and the full URL is returned, and a query is kept, e.g.
                // "a.mp3?t=1" gives "mp3?t=1".
                result = url.substring(url.lastIndexOf(".") + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogHelper.d(TAG, "getFileExt : %s ==> %s", url, result);
        return result;
    }

    /**
     파일 경로로부터 이름을 얻는다.
     @param path 대상 파일명
     @returns 이름값
     */

    public static String getFileName(String path) {
        // Returns null unless the path exists on disk; otherwise the last path element without its
        // extension, so "/sdcard/a/b.mp3" gives "b".
        String result = null;

        if (isFileExist(path)) {
            try {
                int index = path.lastIndexOf("/");
                if(index > -1) {
                    result = path.substring(index + 1);

                } else {
                    result = path;
                }

                index = result.lastIndexOf(".");
                if(index > -1) {
                    result = result.substring(0, index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LogHelper.d(TAG, "getFileName : %s ==> %s", path, result);
        return result;
    }

    /**
     로컬 파일 경로를 얻는다.
     @returns 디렉토리 경로
     */

    public static String getLocalFileDir() {
        // Uses the public Podcasts directory on external storage as the download location.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS).getAbsolutePath();
    }

    /**
     url값을 이용하여 전체 로컬파일 명을 얻는다.
     @param url 대상 URL
     @returns 전체 경로 값
     */

    public static String getLocalFilePath(String url) {
        if(url != null) {
            return PlayUtil.getLocalFileDir() + "/" + PlayUtil.getLocalFileName(url);
        } else {
            return null;
        }
    }

    /**
     url값을 이용하여 로컬파일이 존재하는지를 판정한다.
     @param url 대상 URL
     @returns 존재 여부...
     */

    public static boolean isLocalFileExist(String url) {
        return isFileExist(getLocalFilePath(url));
    }

    /**
     지정된 파일의 존재 여부를 판정한다.
     @param filePath 전체 경로

     */
    public static boolean isFileExist(String filePath) {
        if(TextUtils.isEmpty(filePath)) {
            return false;
        }

        try {
            File f = new File(filePath);
            return f.exists();
        } catch (Exception ignored) {
            //ignored
        }
        return false;
    }

    /**
     로컬파일의 save 명을 얻는다.
     @param url 대상 url값
     @returns 선언된 명칭
     */
    public static String getLocalFileName(String url) {

        if(url != null) {
            try {
                int index = url.lastIndexOf("/");

                if(index != -1) {
                    String name = url.substring(index + 1);
                    if(name.lastIndexOf("?") > 0)
                    {
                        name = name.substring(0, name.lastIndexOf("?"));
                    }

                    String ext = "";
                    int extIndex = name.lastIndexOf(".");
                    if(extIndex > -1) {
                        ext  = name.substring(extIndex);
                    }
                    return Security.md5hash(url) + ext;
                }
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                LogHelper.e(TAG, e);
            }
        }

        return null;
    }

    /**
     * Divides by 1024 up to three times, so 1536 gives "1.5KB" and 2048 gives "2KB"; values under
     * 1024 get no unit, so 500 gives "500".
     */
    public static String getFileSize(double length) {
        int kb = 1024;
        String fileSizeUnit = "";
        if (length >= kb) { // K..
            length /= kb;
            fileSizeUnit = "KB";
            if (length >= kb) { // MB..
                length /= kb;
                fileSizeUnit = "MB";
                if (length >= kb) { // GB..
                    length /= kb;
                    fileSizeUnit = "GB";
                }
            }
        }
        // The ".#" pattern prints at most one decimal and no required integer digit, so a length
        // of 0.5 prints as ".5".
        DecimalFormat customFormat = new DecimalFormat(".#");
        return customFormat.format(length) + fileSizeUnit;
    }

    /**
     * Wraps the single item in a list so both overloads share one database path.
     */
    public static long addPlayList(PlayMedia playMedia ) {
        ArrayList<PlayMedia> mediaList = new ArrayList<>();
        mediaList.add(playMedia);
        return addPlayList(mediaList);
    }

    public static long addPlayList(ArrayList<PlayMedia> mediaList) {

        // Sets mediaType on the caller's own objects, and only where it is null, deriving it from
        // mediaUrl alone; a null element in the list throws a NullPointerException here.
        for (PlayMedia media: mediaList) {
            if(media.mediaType == null) {
                media.mediaType = getMediaTypeText(media.mediaUrl);
            }
        }
        return DataBaseManager.getInstance().addPlayList(mediaList);
    }
}
