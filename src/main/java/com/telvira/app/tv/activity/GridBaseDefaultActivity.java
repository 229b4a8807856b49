/*
 * A grid screen that only supplies its layout; everything else is inherited.
 */
package com.telvira.app.tv.activity;

import com.telvira.app.R;

public class GridBaseDefaultActivity extends PlayerBaseTVActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.tv_activity_default_grid;
    }
}
