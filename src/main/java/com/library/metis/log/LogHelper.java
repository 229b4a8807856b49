/*
 * Level-filtered wrapper around android.util.Log. Every v/d/i/w/e overload forwards to the
 * format-string form of log, which drops messages below the static threshold. It builds the text
 * by formatting or by concatenating the arguments, and appends any throwable's stack trace. When
 * no tag is given, it derives one from the call stack.
 */
package com.library.metis.log;

import android.os.Build;
import android.util.Log;

import java.util.Locale;

public class LogHelper {
    private static final String LOG_PREFIX = "metis";
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    private static final int MAX_LOG_TAG_LENGTH = 23;
    public static final int LOG_LEVEL_NONE = 7;

    /**
     * Global threshold compared with each message's level. It starts at LOG_LEVEL_NONE (7), above
     * ERROR (6), so no v/d/i/w/e output appears until setLogLevel lowers it.
     */
    private static int sLogLevel = LOG_LEVEL_NONE;


    public static int getLogLevel() {
        return sLogLevel;
    }

    public static void setLogLevel(int level){
        sLogLevel = level;
    }

    /**
     * With the 5-letter prefix, names longer than 18 characters are cut to 17, e.g. a 30-character
     * name yields "metis" plus its first 17 characters, 22 in all.
     */
    public static String makeLogTag(String str) {
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }

        return LOG_PREFIX + str;
    }

    public static boolean isDebugLevel() {
        // True whenever the threshold is at or below DEBUG (3), so debug messages are logged.
        return sLogLevel <= Log.DEBUG;
    }

    /**
     * An anonymous class has an empty simple name, so its tag is just the prefix.
     */
    public static String makeLogTag(Class cls) {
        return makeLogTag(cls.getSimpleName());
    }

    /**
     * Single-string overloads pass a null tag, so log derives the tag from the caller's class and
     * method.
     */
    public static void v(String msg) {
        LogHelper.log(null, Log.VERBOSE, null, msg);
    }

    public static void v(String tag, Object... args) {
        LogHelper.log(tag, Log.VERBOSE, null, args);
    }

    /**
     * When the second argument is a String, Java picks this overload over (tag, Object...), so
     * that string is used as a format; with no further args it is appended unformatted.
     */
    public static void v(String tag, String formatString, Object... args) {
        LogHelper.log(tag, Log.VERBOSE, null, formatString, args);
    }

    public static void d(String msg) {
        LogHelper.log(null, Log.DEBUG, null, msg);
    }

    public static void d(String tag, Object... args) {
        LogHelper.log(tag, Log.DEBUG, null, args);
    }

    public static void d(String tag, String formatString, Object... args) {
        LogHelper.log(tag, Log.DEBUG, null, formatString, args);
    }

    public static void i(String msg) {
        LogHelper.log(null, Log.INFO, null, msg);
    }

    public static void i(String tag, Object... args) {
        LogHelper.log(tag, Log.INFO, null, args);
    }

    public static void i(String tag, String formatString, Object... args) {
        LogHelper.log(tag, Log.INFO, null, formatString, args);
    }

    public static void w(String tag, Object... args) {
        LogHelper.log(tag, Log.WARN, null, args);
    }

    public static void w(String tag, String formatString, Object... args) {
        LogHelper.log(tag, Log.WARN, null, formatString, args);
    }

    public static void w(String tag, Throwable t, Object... args) {
        LogHelper.log(tag, Log.WARN, t, args);
    }

    public static void w(String tag, String formatString, Throwable t, Object... args) {
        LogHelper.log(tag, Log.WARN, t, formatString, args);
    }

    public static void e(String tag, Object... args) {
        LogHelper.log(tag, Log.ERROR, null, args);
    }

    public static void e(String tag, String formatString, Object... args) {
        LogHelper.log(tag, Log.ERROR, null, formatString, args);
    }

    public static void e(String tag, Throwable t, Object... args) {
        LogHelper.log(tag, Log.ERROR, t, args);
    }

    public static void e(String tag, Throwable t, String formatString, Object... args) {
        LogHelper.log(tag, Log.ERROR, t, formatString, args);
    }

    /**
     * A null format string makes log concatenate the arguments; null elements appear as "null".
     */
    public static void log(String tag, int level, Throwable t, Object... args) {
        log(tag, level, t, null, args);
    }

    public static void log(String tag, int level, Throwable t, String formatString, Object... args) {
        // Filtering happens before any formatting, so suppressed messages cost no string work.
        if (level < sLogLevel) return;

        StringBuilder sb = new StringBuilder();
        try {
            if (formatString != null) {
                if (args == null || args.length == 0) {
                    sb.append(formatString);
                } else {
                    // Locale.US keeps output independent of the device locale, e.g. "%.1f" with
                    // 1.5 gives "1.5", never "1,5".
                    sb.append(String.format(Locale.US, formatString, args));
                }
            } else if (args != null) {
                for (Object arg : args) {
                    sb.append(arg);
                }
            }

        } catch (Exception e) {
            // A bad format or a failing toString is printed to stderr, and logging continues with
            // whatever text was appended before the failure, possibly none.
            e.printStackTrace();
        }

        if (t != null) {
            sb.append("\n");
            sb.append(Log.getStackTraceString(t));
        }

        if (tag == null) {
            // Derive the tag from the calling class and method
            StackTraceElement stack[] = (new Throwable()).fillInStackTrace().getStackTrace();
            String s;
            // Frame 0 is this method and frame 1 the overload that called it, so frame 2 is
            // normally the outside caller. The getClass test checks StackTraceElement itself, so
            // the first frame examined is used. A call from MainActivity$1.run yields the tag
            // "1.run".
            for (int i = 2; i < stack.length; ++i) {
                if (!stack[i].getClass().equals(LogHelper.class)) {
                    s = stack[i].getClassName();
                    s = s.substring(s.lastIndexOf('.') + 1);
                    tag = s.substring(s.lastIndexOf('$') + 1) + '.' + stack[i].getMethodName();
                    break;
                }
            }

            if (tag == null) {
                // Reached only when the stack has fewer than three frames.
                tag = "<unknown>";
            }
        }

        // On devices whose lower-cased brand matches this literal, the message goes through
        // Log.wtf instead of println, so its original level is not used for output.
        String manuf = Build.BRAND.toLowerCase();
        if ("huawei".equals(manuf)) Log.wtf(tag, sb.toString());
        else Log.println(level, tag, sb.toString());
    }
}
