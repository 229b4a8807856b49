package com.telvira.app.tv.base;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PresenterSelector;

import java.util.Collection;

/**
 * Stable ids are turned off because the items do not supply ids of their own.
 */
public class RibbonObjectAdapter extends ArrayObjectAdapter {
    public RibbonObjectAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
        setHasStableIds(false);
    }

    /**
     * Replaces all items with the given collection. An empty collection leaves the adapter empty.
     */
    public void setItems(Collection item) {
        if (this.unmodifiableList().size() == 0) {
            addAll(0,item);
        } else {
            clear();
            addAll(0,item);
        }
    }
}
