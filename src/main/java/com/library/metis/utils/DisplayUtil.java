/*
 * Converts between dp and pixels using the display density, and reports orientation and display
 * size in pixels. getScreenWidth and getScreenHeight both go through getDisplaySize, whose values
 * follow the current rotation, so width and height swap when the device turns.
 */
package com.library.metis.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtil {


    public static float getDensityScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dipToPixel(Context context, float p) {
        float scale = getDensityScale(context);
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (p * scale + 0.5f);
    }

    public static int dipToPixel(Context context, int p) {
        return dipToPixel(context, (float) p);
    }

    /**
     * Rounds to the nearest dp: 100 px at density 2.0 gives 50 + 0.5 = 50.5, truncated to 50.
     */
    public static int pixelToDip(Context context, int p) {
        float scale = getDensityScale(context);
        return (int) (p / scale + 0.5f);
    }


    public static boolean isOrientationPortrait(Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static Point getDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getSize writes the width into x and the height into y, in pixels, for the display's
        // current rotation.
        display.getSize(size);
        return size;
    }

    /*获取屏幕宽度*/
    public static int getScreenWidth(Context context) {
        return getDisplaySize(context).x;
    }


    /*获取屏幕高度*/
    public static int getScreenHeight(Context context) {
        return getDisplaySize(context).y;
    }
}
