package com.telvira.app.tv.base;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PresenterSelector;

import java.util.Collection;

/**
 * Stable ids are turned on so leanback rows can keep their views when items are replaced.
 */
public class RibbonObjectAdapter extends ArrayObjectAdapter {
    public RibbonObjectAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
        setHasStableIds(true);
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
