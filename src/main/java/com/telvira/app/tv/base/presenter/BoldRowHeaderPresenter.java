/*
 * Renders row headers from a custom header layout, writing the row's header name into its
 * header_text view. Binding casts the item to Row and reads its HeaderItem, so every item must be
 * a Row that has a header.
 */
package com.telvira.app.tv.base.presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.telvira.app.R;

public class BoldRowHeaderPresenter extends RowHeaderPresenter {

    @Override
    public RowHeaderPresenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without attaching to the parent, since the row view that owns the holder adds
        // the view itself.
        return new RowHeaderPresenter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_home_row_header, parent, false));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        TextView textView = (TextView) holder.view.findViewById(R.id.header_text);
        textView.setText(((Row) item).getHeaderItem().getName());
    }
}
