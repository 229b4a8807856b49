/*
 * Renders browse row headers as an icon plus a label and dims the unselected ones. The icon is
 * chosen from the header item's id. The view's alpha follows the leanback select level, from the
 * dimmed value up to fully opaque.
 */
package com.telvira.app.tv.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.telvira.app.R;

public class IconHeaderItemPresenter extends RowHeaderPresenter {

    private float mUnselectedAlpha;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The unselected alpha is read when a view holder is created, so onSelectLevelChanged
        // depends on a holder having been made first; new views start dimmed.
        mUnselectedAlpha = parent.getResources().getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate( R.layout.tv_icon_header_item, null);
        root.setAlpha(mUnselectedAlpha);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        HeaderItem headerItem = ((Row) item).getHeaderItem();
        View rootView = holder.view;
        rootView.setFocusable(true);
        ImageView imageView = rootView.findViewById(R.id.header_icon);

        int icRes = geticonRes(headerItem.getId());
        imageView.setImageResource(icRes);

        TextView labelView = rootView.findViewById(R.id.header_label);
        labelView.setText(headerItem.getName());
    }

    @Override
    protected void onSelectLevelChanged(ViewHolder holder) {
        // Linear blend from the unselected alpha at level 0 to full opacity at level 1. Example:
        // an unselected alpha of 0.5 at level 0.5 gives 0.5 + 0.5 * 0.5 = 0.75.
        holder.view.setAlpha(mUnselectedAlpha + holder.getSelectLevel() * (1.0f - mUnselectedAlpha));
    }

    /**
     * Ids 0 to 4 map to fixed icons; any other id, negatives included, gets the add-circle icon.
     */
    int geticonRes(long id) {
        int iconRes;
        if (id == 0) {
            iconRes = R.drawable.ic_home;
        } else if (id == 1) {
            iconRes = R.drawable.ic_video;
        } else if (id == 2) {
            iconRes = R.drawable.ic_audio;
        } else if (id == 3) {
            iconRes = R.drawable.auto_subscription;
        } else if (id == 4) {
            iconRes = R.drawable.ic_settings;
        } else {
            iconRes = R.drawable.ic_add_circle_outline;
        }
        return iconRes;
    }
}
