/*
 * The player screen on the player base. It supplies its layout and reports TV_PlayerActivity as
 * its analytics name.
 */
package com.telvira.app.tv.activity;

import com.telvira.app.R;

public class PlayerActivity extends PlayerBaseTVActivity {
    static final String SCREEN_NAME = "TV_PlayerActivity";

    @Override
    protected int getLayoutResource() {
        return R.layout.tv_activity_player;
    }

    @Override
    public String getTagName() {
        return SCREEN_NAME;
    }
}
