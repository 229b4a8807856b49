/*
 * Shows rows of items in a RibbonContainerLayout above a detail panel, as a Leanback browse page
 * body, and passes clicks and selections to subclasses as row index, column index and typed item.
 * onCreate makes the background helper. onViewCreated wires the listeners, builds the row adapter
 * once and schedules the reveal to land after the enter transition. showGrid hides the grid and
 * detail panel, and postShowGrid fades them back in. Subclasses fill rows in loadData, which runs
 * on each resume, through addListRow, and fill the panel through updateTitle.
 */
package com.telvira.app.tv.base;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import butterknife.BindView;

import com.library.metis.network.glide.GlideDownloader;
import com.library.metis.ui.ButterKnifeBaseFragment;
import com.telvira.app.R;
import com.telvira.app.tv.base.presenter.BoldRowHeaderPresenter;
import com.telvira.app.tv.base.widget.RibbonContainerLayout;

public abstract class RibbonsFragment<T> extends ButterKnifeBaseFragment implements BrowseSupportFragment.MainFragmentAdapterProvider, BaseOnItemViewSelectedListener, BaseOnItemViewClickedListener {

    /**
     * Created on the thread that builds the fragment, normally the main thread, so every posted
     * runnable touches views on that thread; onDestroyView drops all that is queued.
     */
    private final Handler handler = new Handler();
    private boolean pendingShowGrid = false;

    @BindView(R.id.ribbon_container)
    RibbonContainerLayout ribbonContainerLayout;

    @BindView(R.id.ribbon_detail_view)
    ViewGroup detailWrapper;

    @BindView(R.id.ribbon_detail_title)
    TextView title;

    @BindView(R.id.ribbon_detail_speaker)
    TextView speaker;

    @BindView(R.id.ribbon_info)
    TextView info;

    @BindView(R.id.ribbon_detail_description)
    TextView description;

    @BindView(R.id.ribbon_detail_artwork)
    ImageView artwork;

    BrowseSupportFragment.MainFragmentAdapter mainFragmentAdapter;

    BackgroundHelper backgroundHelper;

    private ArrayObjectAdapter rowAdapter;

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        // The cast holds because every row uses the ListRowPresenter built in onViewCreated; the
        // row index comes from the container and the column index from that row's grid selection,
        // and the item is cast unchecked to T.
        onItemClicked(itemViewHolder, ribbonContainerLayout.getCurrentPosition(), ((ListRowPresenter.ViewHolder)rowViewHolder).getGridView().getSelectedPosition(), (T)item);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        onItemSelected(ribbonContainerLayout.getCurrentPosition(), ((ListRowPresenter.ViewHolder)rowViewHolder).getGridView().getSelectedPosition(), (T)item);
    }

    @Override
    public BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
        // Built lazily, so every later call returns the same adapter.
        if (mainFragmentAdapter == null) {
            mainFragmentAdapter = new BrowseSupportFragment.MainFragmentAdapter(this);
        }
        return mainFragmentAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgroundHelper = new BackgroundHelper(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ribbonContainerLayout.setOnItemViewClickedListener(this);
        ribbonContainerLayout.setOnItemViewSelectedListener(this);

        // An absolute wall-clock time: a 300 ms enter transition started at time t gives t + 350;
        // left at 0, the delay in showGrid clamps to 0 and the reveal is posted at once.
        long showAtMillis = 0;
        // getEnterTransition returns Object, so it must be a framework Transition for the cast and
        // getDuration to work.
        if (getEnterTransition() != null) {
            showAtMillis = System.currentTimeMillis() + ((Transition) getEnterTransition()).getDuration() + 50;
        }

        // Kept in a field across view recreation, so a rebuilt view reattaches the existing rows
        // instead of starting empty.
        if (rowAdapter == null) {
            // The argument is the Leanback focus highlight zoom factor for items; shadows are
            // turned off and rows use the bold header presenter.
            ListRowPresenter listRowPresenter = new ListRowPresenter(2);
            listRowPresenter.setHeaderPresenter(new BoldRowHeaderPresenter());
            listRowPresenter.setShadowEnabled(false);
            rowAdapter = new ArrayObjectAdapter(listRowPresenter);
        }
        ribbonContainerLayout.setAdapter(rowAdapter);

        showGrid(showAtMillis);
    }

    protected void showGrid(long showAtMillis) {
        // The delay is showAtMillis minus now, never below zero; if the view is gone by then,
        // nothing is changed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    // Hidden first so the transition below has an invisible start state to animate
                    // from.
                    ribbonContainerLayout.setVisibility(View.INVISIBLE);
                    detailWrapper.setVisibility(View.INVISIBLE);
                    postShowGrid();
                }
            }
        }, Math.max(0, (showAtMillis - System.currentTimeMillis())));
    }

    private void postShowGrid() {
        pendingShowGrid = false;
        // Posted as a separate message so the invisible state is applied before
        // beginDelayedTransition captures the start of the change.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    // With a null enter transition, TransitionManager falls back to its default
                    // transition.
                    TransitionManager.beginDelayedTransition((ViewGroup) getView(), (Transition) getEnterTransition());
                    ribbonContainerLayout.setVisibility(View.VISIBLE);
                    detailWrapper.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    protected ObjectAdapter getAdapter() {
        return ribbonContainerLayout.getAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The container gets its adapter in onViewCreated, which runs before onResume, so data
        // loads on every resume once the view exists.
        if (getAdapter() != null) {
            loadData();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pendingShowGrid = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears the four text fields and paints the background black; the artwork image is left as it
     * is.
     */
    private void emptyDisplay() {
        speaker.setText(null);
        title.setText(null);
        info.setText(null);
        description.setText(null);
        BackgroundManager.getInstance(getActivity()).setColor(ContextCompat.getColor(getActivity(), R.color.black));
    }


    /**
     * Starts the artwork download at once, but applies the texts right away only while the detail
     * panel is visible; otherwise they are posted to a later handler turn.
     */
    protected void updateTitle(String artworkUrl, final String titleText, final String speakerText, final String infoText, final String descriptionText) {
        GlideDownloader.download(artwork, artworkUrl);

        Runnable updateDesc = new Runnable() {
            @Override
            public void run() {
                speaker.setText(speakerText);
                title.setText(titleText);
                info.setText(infoText);

                // Title, info and description share seven lines: a two-line title with a one-line
                // info leaves the description at most 4 lines.
                description.setMaxLines(7 - title.getLineCount() - info.getLineCount());
                // Html.fromHtml parses the markup, and toString keeps only the plain text.
                description.setText(Html.fromHtml(descriptionText).toString());
            }
        };

        if (detailWrapper.getVisibility() != View.VISIBLE) {
            handler.post(updateDesc);
        } else {
            updateDesc.run();
        }

        if (pendingShowGrid) {
            postShowGrid();
        }
    }

    protected void addListRow(ListRow listRow) {
        rowAdapter.add(listRow);
    }

    protected void addListRow(String listTitle, RibbonObjectAdapter ribbonObjectAdapter) {
        // The header id is the title's hashCode, so rows with equal titles get equal ids;
        // rowAdapter is only built in onViewCreated, so rows can be added only after that.
        rowAdapter.add(new ListRow(new HeaderItem(listTitle.hashCode(), listTitle), ribbonObjectAdapter));
    }

    /**
     * rowIndex is the container's current row and colIndex the selected position inside that row.
     */
    protected abstract void onItemClicked(Presenter.ViewHolder itemViewHolder, int rowIndex, int colIndex, T item);

    protected abstract void onItemSelected(int rowIndex, int colIndex, T item);

    /**
     * Runs on every resume, so an implementation may be called many times for the same view.
     */
    protected abstract void loadData();

    @Override
    protected int getLayoutResource() {
        return R.layout.tv_ribbons_view;
    }
}
