/*
 * Stand-in for com.miguelcatalan:materialsearchview (MaterialSearchView), which no registry here serves.
 * A search bar laid over the toolbar: its menu item opens it, typing reports onQueryTextChange, the
 * keyboard's search action reports onQueryTextSubmit, and closeSearch hides it again. Only the members
 * the app calls.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchView extends FrameLayout {

    private final EditText mSearchText;
    private boolean mSearchOpen = false;
    private OnQueryTextListener mOnQueryTextListener;
    private SearchViewListener mSearchViewListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library's view, which adds back and clear buttons, a suggestion list, voice
     * search and an open animation, this stub builds only a bare single-line text field, so it
     * closes only through closeSearch or a submitted query the listener does not handle.
     */
    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setBackgroundColor(Color.WHITE);

        mSearchText = new EditText(context);
        mSearchText.setSingleLine(true);
        mSearchText.setHint(android.R.string.search_go);
        mSearchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchText.setOnEditorActionListener((v, actionId, event) -> {
            onSubmitQuery();
            return true;
        });
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnQueryTextListener != null) {
                    mOnQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(mSearchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The menu item opens the search bar instead of reaching onOptionsItemSelected.
     */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        mSearchViewListener = listener;
    }

    public boolean isSearchOpen() {
        return mSearchOpen;
    }

    public void showSearch() {
        if (mSearchOpen) {
            return;
        }
        mSearchText.setText(null);
        setVisibility(VISIBLE);
        mSearchOpen = true;
        mSearchText.requestFocus();
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewShown();
        }
    }

    public void closeSearch() {
        if (!mSearchOpen) {
            return;
        }
        mSearchText.setText(null);
        clearFocus();
        setVisibility(GONE);
        mSearchOpen = false;
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewClosed();
        }
    }

    /**
     * Drops the focus from the text field and hides the keyboard; the typed query stays.
     */
    @Override
    public void clearFocus() {
        super.clearFocus();
        mSearchText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * A blank query is ignored. A query the listener does not handle closes the search bar.
     */
    private void onSubmitQuery() {
        CharSequence query = mSearchText.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (mOnQueryTextListener == null || !mOnQueryTextListener.onQueryTextSubmit(query.toString())) {
                closeSearch();
            }
        }
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
