/*
 * The main TV screen on the player base. It supplies its layout and reports TV_MainActivity as its
 * analytics name.
 */
package com.telvira.app.tv.activity;

import com.telvira.app.R;

public class MainActivity extends PlayerBaseTVActivity {
    static final String SCREEN_NAME = "TV_MainActivity";

    @Override
    protected int getLayoutResource() {
        return R.layout.tv_activity_main;
    }

    @Override
    public String getTagName() {
        return SCREEN_NAME;
    }
}
