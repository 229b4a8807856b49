package com.telvira.cast.db;

import android.content.Context;

/** Gives a test a database of its own: the singleton outlives each test's application. */
public class TestDataBase {
    public static void reset(Context context) {
        if (DataBaseManager.THIS != null) DataBaseManager.THIS.close();
        DataBaseManager.THIS = null;
        DataBaseManager.setUp(context);
    }
}
