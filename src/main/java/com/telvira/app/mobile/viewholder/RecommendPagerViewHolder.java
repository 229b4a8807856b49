/*
 * Renders a swipeable carousel of recommended tracks inside one list row. The constructor attaches
 * an empty ViewPagerAdapter. The first onBind then turns each TrackItem into a PagerTrackItemView
 * page, adds it with its track name as the title, and links the page indicator to the pager. Each
 * page loads its artwork and paints a blurred copy of it as the background. It also shows the
 * track, artist and genre text, and opens the track's RSS info screen when tapped.
 */
package com.telvira.app.mobile.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.metis.firebase.CrashHelper;
import com.library.metis.network.glide.GlideImageView;
import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;
import com.library.metis.ui.viewpager.PageIndicator;
import com.library.metis.ui.viewpager.ViewPagerAdapter;
import com.telvira.app.R;
import com.telvira.app.mobile.NavigationUtil;
import com.telvira.app.mobile.model.ViewPagerTrackData;
import com.telvira.cast.model.itunes.TrackItem;

import java.util.List;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class RecommendPagerViewHolder extends BasicViewHolder<ViewPagerTrackData> {

  public static final int LAYOUT = R.layout.view_pager_view;
  @BindView(R.id.indicator) PageIndicator pageIndicator;
  @BindView(R.id.pager) ViewPager viewPager;

  ViewPagerAdapter mListAdapter;
  Context context;

  public RecommendPagerViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;

    // The adapter starts with no pages. That is what lets onBind recognise its first call by a
    // page count of zero.
    mListAdapter = new ViewPagerAdapter(null);
    viewPager.setAdapter(mListAdapter);
  }

  public void onBind(ViewPagerTrackData data, List<Object> payloads) {
    // Pages are only built once; later binds keep the existing pages
    if (mListAdapter.getCount() == 0) {
      for (TrackItem item : data.itemList) {
        PagerTrackItemView view = new PagerTrackItemView(context, item);
        mListAdapter.addView(view, item.trackName);
        pageIndicator.setViewPager(viewPager);
      }
    }
  }

  /**
   * One page for one track. It keeps its own item so that the click handler knows which track to
   * open.
   */
  public class PagerTrackItemView extends FrameLayout implements View.OnClickListener {

    private TrackItem item;

    @BindView(R.id.image_background) ImageView backgroundImage;
    @BindView(R.id.image_thumb) GlideImageView imageView;
    @BindView(R.id.text_main_title) TextView title;
    @BindView(R.id.text_sub_title) TextView subTitle;
    @BindView(R.id.text_caption_title) TextView captionTitle;

    public PagerTrackItemView(Context context, TrackItem item) {
      super(context);
      this.item = item;
      initView();
    }

    void initView() {
      View rootView = inflate(getContext(), R.layout.view_pager_view_track_item, this);
      ButterKnife.bind(this, rootView);

      // Only a BitmapDrawable result is blurred. Any other drawable type leaves the background as
      // it was.
      imageView.setImageCallback((drawable) -> {
        if (drawable instanceof BitmapDrawable) {
          try {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Blurs with radius 25. Passing false keeps FastBlur from reusing the input bitmap, so
            // the sharp thumbnail's bitmap is left untouched.
            bitmap = FastBlur.blur(bitmap, 25, false);
            backgroundImage.setImageBitmap(bitmap);
          } catch (Exception e) {
            // If blurring throws, the error is reported and the unblurred drawable is used as the
            // background instead.
            CrashHelper.report(e);
            backgroundImage.setImageDrawable(drawable);
          }
        }
      });

      imageView.downloadImage(item.artworkThumbnailUrl);
      title.setText(item.trackName);
      subTitle.setText(item.artistName);
      captionTitle.setText(item.primaryGenreName);
      setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      NavigationUtil.goRssInfo(getContext(), item);
    }
  }
}
