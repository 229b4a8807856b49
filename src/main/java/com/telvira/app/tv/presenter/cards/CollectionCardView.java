/*
 * Leanback card for a CollectionItem that shows either downloaded artwork or the collection name,
 * never both, over the collection's own background and text colours.
 */
package com.telvira.app.tv.presenter.cards;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.library.metis.network.glide.GlideDownloader;
import com.telvira.app.R;
import com.telvira.cast.model.CollectionItem;

public class CollectionCardView extends BaseCardView {
    TextView titleText;
    ImageView artWorkImage;

    public CollectionCardView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.tv_card_collection, this);

        setFocusable(true);

        artWorkImage = findViewById(R.id.artwork_image);
        titleText = findViewById(R.id.primary_text);
    }

    public void bind(CollectionItem collection) {
        if (collection != null) {
            // Both colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB";
            // otherwise it throws IllegalArgumentException and the bind fails.
            setBackgroundColor(Color.parseColor(collection.getBackgroundColor()));
            titleText.setTextColor(Color.parseColor(collection.getTextColor()));

            if (collection.getArtwork() != null) {
                titleText.setVisibility(GONE);
                artWorkImage.setVisibility(VISIBLE);
                GlideDownloader.download(artWorkImage, collection.getArtwork());
            } else {
                titleText.setText(collection.getName());
                titleText.setVisibility(VISIBLE);
                artWorkImage.setVisibility(GONE);
            }
        } else {
            // A null collection hides both children, leaving an empty card whose background colour
            // is whatever it was last given.
            clean();
        }
    }

    private void clean() {
        titleText.setVisibility(GONE);
        artWorkImage.setVisibility(GONE);
    }
}
