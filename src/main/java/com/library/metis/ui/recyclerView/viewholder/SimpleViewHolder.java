/*
 * Abstract row holder for the default list item layout. It exposes the title, detail, badge, icon,
 * more button and thumbnail views to subclasses, which supply onBind.
 */
package com.library.metis.ui.recyclerView.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.library.metis.network.NetworkImageView;
import com.library.metis.network.glide.GlideImageView;
import com.library.metis.ui.R;
import com.library.metis.ui.R2;

public abstract class SimpleViewHolder<Data> extends BasicViewHolder<Data> {
    /**
     * Layout resource the row view must be inflated from; every id bound below has to exist in it.
     */
    public static int LAYOUT = R.layout.list_item_default;
    @BindView(R2.id.text_badge)
    protected TextView badge;
    @BindView(R2.id.text_detail)
    protected TextView detail;
    @BindView(R2.id.image_cover_icon)
    protected ImageView imageCoverIcon;
    @BindView(R2.id.text_main_title)
    protected TextView mainTitle;
    @BindView(R2.id.text_sub_title)
    protected TextView subTitle;
    @BindView(R2.id.button_more)
    protected ImageView moreButton;
    @BindView(R2.id.image_thumb)
    protected GlideImageView imageThumb;
    protected Context context;

    public SimpleViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // Runs after the base constructor has bound the views, so these fields are set. The badge
        // and cover icon start hidden, and the thumbnail is drawn rounded.
        badge.setVisibility(View.GONE);
        imageCoverIcon.setVisibility(View.GONE);
        imageThumb.setViewMode(NetworkImageView.ViewMode.ROUNDED);
    }
}
