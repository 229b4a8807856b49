package com.telvira.app.tv.presenter;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.telvira.app.tv.base.presenter.BoldRowHeaderPresenter;

/**
 * Row presenters for the ListRows of the rows screens: one with card shadows and one without.
 * Rows whose cards draw their own background (side-info and collection cards) get no shadow.
 */
public class ShadowRowPresenterSelector extends PresenterSelector {
    private final ListRowPresenter mShadowPresenter = new ListRowPresenter();
    private final ListRowPresenter mNoShadowPresenter = new ListRowPresenter();

    public ShadowRowPresenterSelector() {
        mShadowPresenter.setHeaderPresenter(new BoldRowHeaderPresenter());
        mNoShadowPresenter.setHeaderPresenter(new BoldRowHeaderPresenter());
        mNoShadowPresenter.setShadowEnabled(false);
    }

    @Override
    public Presenter getPresenter(Object item) {
        // A row is shadowed when its first card is an image card; an empty row keeps the shadow.
        if (item instanceof ListRow && ((ListRow) item).getAdapter().size() > 0) {
            Object first = ((ListRow) item).getAdapter().get(0);
            Presenter card = ((ListRow) item).getAdapter().getPresenter(first);
            if (!(card instanceof BaseImageCardPresenter)) {
                return mNoShadowPresenter;
            }
        }
        return mShadowPresenter;
    }

    @Override
    public Presenter[] getPresenters() {
        return new Presenter[]{mShadowPresenter, mNoShadowPresenter};
    }
}
