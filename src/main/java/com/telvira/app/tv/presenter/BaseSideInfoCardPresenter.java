/*
 * Base presenter for side-info cards. Every card view is built from the context wrapped in a card
 * theme, DefaultCardTheme unless another style is given, so card styling comes from that theme.
 */
package com.telvira.app.tv.presenter;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.telvira.app.R;
import com.telvira.app.tv.presenter.cards.SideInfoCardView;

public abstract class BaseSideInfoCardPresenter<DATA> extends BaseCardPresenter<SideInfoCardView, DATA> {
    public BaseSideInfoCardPresenter(Context context, int cardThemeResId) {
        super(new ContextThemeWrapper(context, cardThemeResId));
    }

    public BaseSideInfoCardPresenter(Context context) {
        this(context, R.style.DefaultCardTheme);
    }

    @Override
    protected SideInfoCardView onCreateView() {
        return new SideInfoCardView(getContext());
    }
}
