/*
 * Renders RSS feed items as leanback cards for the TV screens. The presenter builds an RssItemView
 * for each card, and onBindViewHolder hands each RssItem to that view's onBind. onBind fills in a
 * title, a date/duration line and a media-type icon. The card theme is applied by wrapping the
 * context before any view exists, so inflated cards pick up its style.
 */
package com.telvira.app.tv.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.library.metis.utils.StringUtil;
import com.telvira.app.R;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.util.PlayUtil;

public class RSSItemPresenter extends BaseCardPresenter<RSSItemPresenter.RssItemView, RssItem> {
    public RSSItemPresenter(Context context, int cardThemeResId) {
        // Wrapping the context here, rather than styling each view, means every card created
        // through getContext() inherits cardThemeResId.
        super(new ContextThemeWrapper(context, cardThemeResId));
    }

    public RSSItemPresenter(Context context) {
        this(context, R.style.DefaultCardTheme);
    }

    @Override
    protected RssItemView onCreateView() {
        return new RssItemView(getContext());
    }

    @Override
    public void onBindViewHolder(RssItemView cardView, RssItem item) {
        cardView.onBind(item);
    }

    /**
     * Card view that holds the four child views found in tv_rss_item. subTextView is hidden at
     * construction and onBind never shows it, so only the primary and extra lines appear.
     */
    public static class RssItemView extends BaseCardView {
        ImageView imageView;
        TextView primaryTextView, subTextView, extraTextView;

        public RssItemView(Context context) {
            super(context);

            LayoutInflater.from(getContext()).inflate(R.layout.tv_rss_item, this);

            setFocusable(true);

            imageView = findViewById(R.id.main_image);
            primaryTextView = findViewById(R.id.primary_text);
            subTextView = findViewById(R.id.secondary_text);
            extraTextView = findViewById(R.id.extra_text);

            subTextView.setVisibility(View.GONE);
        }

        public void onBind(RssItem rss) {
            primaryTextView.setText(StringUtil.stripTag(rss.title));

            StringBuilder sb = new StringBuilder();

            // The date part and the duration part are joined with a bullet; for example, a date
            // plus a duration of "12:34" gives the date followed by " • 12:34". A null duration or
            // one of "00:00" is left out, so zero-length items show only the date.
            String dateString = PlayUtil.getUpdateDateCountString(getContext(), rss.pubDate);

            if (!TextUtils.isEmpty(dateString)) {
                sb.append(dateString);
            }

            String timeString = PlayUtil.getTimeString(rss.duration);
            if (timeString != null && !TextUtils.equals("00:00", timeString)) {
                sb.append(" \u2022 ");
                sb.append(timeString);
            }

            extraTextView.setText(StringUtil.stripTag(sb.toString()));

            // 1: audio, 2: video, 3: pdf, 4: document
            switch (PlayUtil.getMediaType(rss.filePath, rss.type)) {
                case PlayUtil.MEDIA_TYPE_AUDIO:
                    imageView.setImageResource(R.drawable.ic_audio);
                    break;
                case PlayUtil.MEDIA_TYPE_VIDEO:
                    imageView.setImageResource(R.drawable.ic_video);
                    break;
                case PlayUtil.MEDIA_TYPE_PDF:
                    imageView.setImageResource(R.drawable.ic_pdf);
                    break;
                case PlayUtil.MEDIA_TYPE_EPUB:
                    imageView.setImageResource(R.drawable.ic_document);
                    break;
                // Any media type not matched above, including PlayUtil values this switch does not
                // list, gets the generic file icon.
                default:
                    imageView.setImageResource(R.drawable.ic_file);
                    break;
            }
        }
    }
}
