/*
 * Fetches the video info for one video ID on a background thread and hands the parsed result to a
 * subclass. doInBackground sends a blocking GET through the shared NetworkManager client and
 * passes the body text to YouTubeHelper.parse with a fresh result object. It returns null on an
 * IOException, and onPostExecute forwards whatever came back to onResult.
 */
package com.library.metis.media.youtube;

import android.os.AsyncTask;

import com.library.metis.network.NetworkManager;

import java.io.IOException;

import okhttp3.Request;

public abstract class YoutubeExtractor extends AsyncTask<String, Void, YoutubeStreamResult> {

    String videoID;

    public YoutubeExtractor(String videoID) {
        this.videoID = videoID;
    }

    @Override
    protected YoutubeStreamResult doInBackground(String... voids) {
        // The execute arguments are ignored, and the ID always comes from the constructor.
        String getUrl = String.format("https://www.youtube.com/get_video_info?video_id=%s", videoID);
        okhttp3.Request.Builder builder = new Request.Builder();
        builder = builder.get().url(getUrl);
        try{
            // getInstance throws IllegalStateException unless NetworkManager.setUp ran first, and
            // execute blocks, which is acceptable only because this runs off the main thread.
            okhttp3.Response response = NetworkManager.getInstance().getClient().newCall(builder.build()).execute();
            String videoInfoString = response.body().string();
            YoutubeStreamResult result = new YoutubeStreamResult();
            return YouTubeHelper.parse(videoInfoString, result);
        } catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(YoutubeStreamResult youtubeStreamResult) {
        if(!isCancelled()) {
            onResult(youtubeStreamResult);
        }
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * called from onPostExecute unless the task was cancelled
     * @param videoParam parsed result, or null on a network error
     */
    protected abstract void onResult(YoutubeStreamResult videoParam);

}
