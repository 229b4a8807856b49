/*
 * Inflates a media card layout into itself, makes the card focusable so Leanback focus can land on
 * it, and keeps package-private references to its image and three text views for presenters in the
 * same package to fill.
 */
package com.telvira.app.tv.base.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvira.app.R;

public class RowInfoCardView extends FrameLayout {

    public RowInfoCardView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.tv_presenter_media_view_holder, this);

        setFocusable(true);

        imageView = (ImageView) findViewById(R.id.main_image);
        primaryTextView = (TextView) findViewById(R.id.primary_text);
        subTextView = (TextView) findViewById(R.id.secondary_text);
        extraTextView = (TextView) findViewById(R.id.extra_text);
    }

    ImageView imageView;
    TextView primaryTextView;
    TextView subTextView;
    TextView extraTextView;
}
