/*
 * Lets the user subscribe to a podcast by typing its feed URL. A click on the subscription button
 * checks the text, then fetches the feed as RSS on an IO thread and handles it on the main thread.
 * The feed's items are filtered and tagged with a new user track id, then stored together with a
 * TrackItem built from the channel data, and the activity closes on success. A loading dialog
 * covers the request, with showLoading and hideLoading sharing the loadingDialog field.
 */
package com.telvira.app.mobile.fragment;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.metis.network.ResponseError;
import com.library.metis.ui.ButterKnifeBaseFragment;
import com.library.metis.ui.dialog.LoadingDialog;
import com.library.metis.ui.util.MessageUtil;
import com.library.metis.utils.ImeUtil;
import com.library.metis.utils.NetworkUtil;
import com.telvira.app.R;
import com.telvira.cast.api.CastAPIClient;
import com.telvira.cast.api.CastApiService;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RSS;
import com.telvira.cast.model.rss.RssItem;
import com.telvira.cast.util.CastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Iterator;

public class AddPodcastFragment extends ButterKnifeBaseFragment {

    public static final String TAG = "AddPodcastFragment";

    @BindView(R.id.input_text)
    EditText inputText;

    private LoadingDialog loadingDialog;

    @Override
    public String getTitle() {
        return getString(R.string.title_add_url);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Focus and keyboard are requested on every start so the user can type at once; onStop
        // hides the keyboard again.
        inputText.requestFocus();
        ImeUtil.showIme(inputText);
    }

    @Override
    public void onStop() {
        super.onStop();
        ImeUtil.hideIme(inputText);
    }

    @OnClick(R.id.button_subscription)
    void onSubscriptionButtonClick() {
        String url = inputText.getText().toString();
        // Checks run in order: URL format, then whether the URL is already subscribed, then
        // connectivity. Only when all three pass is a network request made, and each failure shows
        // its own toast.
        if (NetworkUtil.isValidUrl(url)) {
            DataBaseManager dataBaseManager = DataBaseManager.getInstance();
            if (dataBaseManager.isSubscriptionUrl(url)) {
                MessageUtil.showToast(getContext(), R.string.message_add_url_overlap);
            } else if (NetworkUtil.isOnline(getContext())) {
                loadRssData(url);
            } else {
                MessageUtil.showToast(getContext(), R.string.error_network);
            }
        } else {
            MessageUtil.showToast(getContext(), R.string.message_add_url_invalid);
        }
    }

    private void loadRssData(final String feedUrl) {
        CastApiService castApiService = CastAPIClient.getInstance().getService();
        Observable<RSS> call = castApiService.getRssObservable(feedUrl);
        // Results and errors are handled in doOnNext and doOnError, so both subscribe consumers
        // are empty. Passing an error consumer keeps RxJava from raising an unhandled-error
        // exception. doFinally hides the dialog after success, error or disposal.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .doOnError(this::onLoadError)
                .doOnNext(result -> result(feedUrl, result))
                .doFinally(this::hideLoading)
                .subscribe(rss -> { }, throwable -> { });
    }

    private void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        // The throwable's message is wrapped in a ResponseError so the shared toast helper can
        // show it.
        ResponseError errorMessage = new ResponseError(6, throwable.getMessage());
        MessageUtil.showToast(getContext(), errorMessage);
    }

    private void result(String feedUrl, RSS data) {
        if (data != null) {
            // One id of the form "USER_" plus the current epoch milliseconds is shared by every
            // kept item and the TrackItem, which links the episodes to their subscription.
            String trackId = "USER_" + System.currentTimeMillis();
            Iterator<RssItem> iterator = data.itemList.iterator();
            while (iterator.hasNext()) {
                RssItem item = iterator.next();
                // Rejected items are removed through the iterator, because removing from the list
                // directly during iteration would throw ConcurrentModificationException.
                if (CastUtil.checkRssItem(item, data.encoding)) {
                    item.trackId = trackId;
                    item.listenCount = 1;
                } else {
                    iterator.remove();
                }
            }

            TrackItem item = new TrackItem();
            item.feedUrl = feedUrl;
            item.trackId = trackId;
            item.trackName = data.getTitle();
            item.collectionName = data.getTitle();
            item.artistName = data.getAuthor();
            item.country = data.getLanguage();
            item.primaryGenreName = data.getCategory();
            item.artworkThumbnailUrl = data.getImage();
            item.artworkUrl = data.getImage();
            // Counts only the items left after filtering; a feed of 10 items with 3 rejected gives
            // 7.
            item.trackCount = (data.itemList != null) ? data.itemList.size() : 0;
            // Set to the moment of subscribing, not to any date from the feed.
            item.releaseDate = new Date();

            boolean result = DataBaseManager.getInstance().insertSubscription(item, data.itemList);
            // The screen may have been left while the feed loaded; the subscription is kept.
            if (getActivity() == null) return;
            if (result) {
                MessageUtil.showToast(getContext(), R.string.message_add_url_success);
                getActivity().finish();
            } else {
                MessageUtil.showToast(getContext(), R.string.message_add_url_fail);
            }
        }
    }

    private void hideLoading() {
        // Cancels only a dialog that is still showing, but always clears the field so the next
        // showLoading builds a new dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = null;
    }

    private void showLoading() {
        // A dialog is created only when none exists, so repeated calls do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_add_url;
    }
}
