/*
 * Shows the TV settings screen by supplying its layout and screen tag name to BaseTvActivity.
 */
package com.telvira.app.tv.activity;

import com.telvira.app.R;

public class SettingActivity extends BaseTvActivity {
    static final String SCREEN_NAME = "TV_SettingActivity";


    @Override
    protected int getLayoutResource() {
        return R.layout.tv_activity_setting;
    }

    @Override
    public String getTagName() {
        return SCREEN_NAME;
    }
}
