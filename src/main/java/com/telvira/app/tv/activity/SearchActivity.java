/*
 * Hosts the TV search screen: initView looks up the SearchFragment from the layout, and the search
 * and key handlers ask it whether results exist to choose between voice recognition, a fresh
 * search screen and moving focus to the search field.
 */
package com.telvira.app.tv.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.telvira.app.R;
import com.telvira.app.tv.fragment.SearchFragment;

public class SearchActivity extends BaseTvActivity {
    static final String SCREEN_NAME = "TV_SearchActivity";


    SearchFragment searchFragment;

    @Override
    protected void initView() {
        searchFragment = ((SearchFragment)  getSupportFragmentManager().findFragmentById(R.id.main_fragment));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.tv_activity_search;
    }

    @Override
    public boolean onSearchRequested() {
        // With results on screen, a search press opens a new instance of this screen instead of
        // restarting recognition here.
        if (searchFragment.hasResults()) {
            startActivity(new Intent(this, SearchActivity.class));
        } else {
            searchFragment.startRecognition();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !searchFragment.hasResults()) {
            searchFragment.focusOnSearch();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public String getTagName() {
        return SCREEN_NAME;
    }
}
