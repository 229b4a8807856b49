/*
 * A detail screen built on the player base. It supplies its layout and reports TV_DetailActivity
 * as its analytics name.
 */
package com.telvira.app.tv.activity;

import com.telvira.app.R;

public class DetailActivity extends PlayerBaseTVActivity {
    static final String SCREEN_NAME = "TV_DetailActivity";

    @Override
    protected int getLayoutResource() {
        return R.layout.tv_activity_detail;
    }

    @Override
    public String getTagName() {
        return SCREEN_NAME;
    }
}
