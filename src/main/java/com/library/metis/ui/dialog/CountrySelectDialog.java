/*
 * Shows a full list of country codes from a string array resource, each row with a flag image and
 * the country's localized name, and reports the tapped code through CountryCallback. initView
 * binds the toolbar, list and resources, fills CountryListAdapter with the codes and scrolls to
 * the preselected code. CountryViewHolder reads selectCountryCode from the enclosing dialog to
 * highlight that row. A tap passes the row's code to the callback and dismisses the dialog.
 */
package com.library.metis.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.metis.network.NetworkImageView;
import com.library.metis.ui.R;
import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.DividerItemDecoration;
import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;
import com.library.metis.ui.recyclerView.viewholder.SimpleViewHolder;
import com.library.metis.utils.AssetsUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CountrySelectDialog extends Dialog {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.list_view)
    RecyclerView listView;

    @BindArray(R.array.service_country_code)
    String[] service_country_code;

    @BindString(R.string.title_select_country)
    String title;

    CountryListAdapter adapter;

    String selectCountryCode;
    CountryCallback callback;

    public interface CountryCallback {
        void onSelectCountryCode(String code);
    }

    /**
     * Only plain taps act. Sub-item clicks do nothing, and long clicks return false, which leaves
     * them unhandled.
     */
    BasicListAdapter.OnViewHolderClickListener itemClickListener = new BasicListAdapter.OnViewHolderClickListener() {
        @Override
        public void onSubItemClick(int sub_index, int item) {

        }

        @Override
        public void onItemClick(int index) {
            int position = index;
            // The adapter holds the array's codes in order, so the index maps straight to a code
            // string.
            String code = (String) adapter.getItem(position);
            if (callback != null)
                callback.onSelectCountryCode(code);
            dismiss();
        }

        @Override
        public boolean onItemLongClick(int index) {
            return false;
        }
    };

    public CountrySelectDialog(Context context, CountryCallback callback, String selectCountryCode) {
        super(context, R.style.TranslucentDialog);
        this.selectCountryCode = selectCountryCode;
        // Both fields are set before initView, which scrolls to and highlights the selected code.
        this.callback = callback;
        initView();

    }

    private void initView() {
        // The content view must be set before ButterKnife.bind(this), which looks up views in the
        // dialog's window.
        super.setContentView(R.layout.dialog_country_select);


        ButterKnife.bind(this);

        toolbar.setTitle(title);

        adapter = new CountryListAdapter(getContext());

        listView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.shape_line), 80));

        adapter.setData(Arrays.asList(service_country_code));
        listView.setAdapter(adapter);
        adapter.setOnViewHolderClickListener(itemClickListener);

        // The first code equal to selectCountryCode, compared case-sensitively, sets the scroll
        // position. For example, with codes {"kr", "us"} and "us", the list scrolls to position 1.
        // A null, empty or unknown code leaves the list at the top.
        if(!TextUtils.isEmpty(selectCountryCode)) {
            for(int i=0; i<service_country_code.length; i++) {
                if(service_country_code[i].equals(selectCountryCode)) {
                    listView.scrollToPosition(i);
                    break;
                }
            }

        }

    }

    class CountryListAdapter extends BasicListAdapter {

        public CountryListAdapter(Context context) {
            super(context);
        }

        @Override
        protected BasicViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
            return new CountryViewHolder(getContext(), inflateLayout(getContext(), parent, R.layout.list_item_default_oval));
        }
    }


    /**
     * Rows reuse SimpleViewHolder but hide its main title, detail and more button, leaving only
     * the flag and the subtitle.
     */
    class CountryViewHolder extends SimpleViewHolder<String> {

        public CountryViewHolder(Context context, View itemView) {
            super(context, itemView);

            mainTitle.setVisibility(View.GONE);
            detail.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);

            imageThumb.setViewMode(NetworkImageView.ViewMode.NORMAL);
            imageThumb.setBackground(null);

        }

        @Override
        public void onBind(String data, List<Object> payloads) {

            // Both branches set a color because holders are recycled. Without the white branch, a
            // reused row could keep the highlight.
            if (data.equals(selectCountryCode)) {
                itemView.setBackgroundColor(ResourcesCompat.getColor(CountrySelectDialog.this.getContext().getResources(), R.color.gray_300, null));
            } else {
                itemView.setBackgroundColor(Color.WHITE);
            }

            // For example, code "us" loads flag/us_flag.png from assets.
            imageThumb.downloadImage(AssetsUtil.getAssetsPath(String.format("flag/%s_flag.png", data)));
            // A Locale built with the code as its country alone makes getDisplayName return the
            // country name in the device's language, such as "United States" for "us" in English.
            Locale loc = new Locale("", data);
            subTitle.setText(loc.getDisplayName());

        }
    }


}
