/*
 * Presents collection items as CollectionCardView cards, leaving all binding of the item's fields
 * to the card's own bind method.
 */
package com.telvira.app.tv.presenter;

import android.content.Context;

import com.telvira.app.tv.presenter.cards.CollectionCardView;
import com.telvira.cast.model.CollectionItem;

public class CollectionPresenter extends BaseCardPresenter<CollectionCardView, CollectionItem> {

    public CollectionPresenter(Context context) {
        super(context);
    }

    @Override
    protected CollectionCardView onCreateView() {
        return new CollectionCardView(getContext());
    }

    @Override
    public void onBindViewHolder(CollectionCardView cardView, CollectionItem collection) {
        cardView.bind(collection);
    }
}
