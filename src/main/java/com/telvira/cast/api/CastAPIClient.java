/*
 * Wraps a Retrofit service for the iTunes store endpoints and podcast RSS feeds, through one
 * shared instance that setUp must create before getInstance is called. Chart and rank requests
 * return only track ids, which are joined with commas and sent to the lookup endpoint. The
 * Observable lookup and search paths then drop every entry whose wrapperType is not "track".
 * Recommendations group the looked-up tracks by the chart category each id came from, and detail
 * requests pair a lookup result with its parsed RSS feed. Most store requests take their country
 * code from preferences, and the JSON and XML converters are customised here for chart id maps and
 * irregular feeds.
 */
package com.telvira.cast.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.library.metis.log.LogHelper;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.network.retrofit.BaseRetrofitClient;
import com.library.metis.network.retrofit.DateFormatTransformer;
import com.library.metis.utils.NetworkUtil;
import com.library.metis.utils.PreferenceUtil;
import com.telvira.cast.Manifest;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.DetailTrackItem;
import com.telvira.cast.model.Recommend;
import com.telvira.cast.model.itunes.ChartIdMapData;
import com.telvira.cast.model.itunes.Rank;
import com.telvira.cast.model.itunes.ReviewDataSet;
import com.telvira.cast.model.itunes.TrackDataSet;
import com.telvira.cast.model.itunes.TrackItem;
import com.telvira.cast.model.rss.RSS;
import com.telvira.cast.model.rss.RSSParser;
import com.telvira.cast.util.CastUtil;
import com.telvira.cast.util.ItemComparator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;
import org.simpleframework.xml.transform.RegistryMatcher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public class CastAPIClient extends BaseRetrofitClient<CastApiService> {
	/**
	 * Chart selection for rank requests; getRankMode converts the int constants below into these
	 * values.
	 */
	public enum RANK_MODE {
		ALL, AUDIO, VIDEO
	}

	/**
	 * Stored int forms of RANK_MODE, turned back into the enum by getRankMode.
	 */
	public static final int RANK_MODE_VALUE_ALL	 	= 0x00;
	public static final int RANK_MODE_VALUE_AUDIO 	= 0x01;
	public static final int RANK_MODE_VALUE_VIDEO 	= 0x02;

	/**
	 * Row count requested from the genre rank feeds in getRank and from the charts endpoint in
	 * getRankObservable; getRecommendObservable asks for 30 instead.
	 */
	final int RANK_ROW_LIMIT 			= 100;

	/**
	 * Shared instance, created by setUp and returned by getInstance.
	 */
	static CastAPIClient THIS ;

	public CastAPIClient(Context context) {
		super(context);
	}
	/**
	 * Gson for JSON replies, with ChartIdMapDataDeserializer registered to read the charts
	 * endpoint's two reply shapes.
	 */
	@Override
	protected Converter.Factory getGsonConverterFactory() {


		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(ChartIdMapData.class, new ChartIdMapDataDeserializer());
		builder.setPrettyPrinting();
		return GsonConverterFactory.create(builder.create());
	}

	@Override
	protected Persister getXmlSerializer() {
		// XML reader for RSS replies; Date fields are converted through DateFormatTransformer.
		RegistryMatcher matcher = new RegistryMatcher();
		matcher.bind(Date.class, new DateFormatTransformer());

		Format format = new Format("<?xml version=\"1.0\" encoding= \"UTF-8\" ?>");
		Persister persister = new Persister(matcher, format){
			@Override
			public <T> T read(Class<? extends T> type, String source, boolean strict) throws Exception {
				T rss = null;
				// If annotated Simple XML binding throws, the raw text is passed to RSSParser
				// instead, so a feed that does not fit the model can still yield an RSS object;
				// the cast means this path only suits reads of RSS.
				try {
					rss  = super.read(type, source, strict);
				} catch (Exception e) {
					e.printStackTrace();
					rss = (T) RSSParser.parse(source);

				}
				return rss;
			}
		};
		return persister;
	}

	/**
	 * Double-checked creation keeps only the first context passed in, and later calls do nothing;
	 * this must run before getInstance.
	 */
	public static void setUp(Context context){
		if( THIS == null ){
			synchronized (CastAPIClient.class){
				if( THIS == null){
					THIS = new CastAPIClient(context);
				}
			}
		}
	}
	public static CastAPIClient getInstance(){
		if( THIS == null ){
			// Calling before setUp throws rather than returning null.
			throw new IllegalStateException("CastAPIClient Not initialize.  please Setup First.");
		}
		return THIS;
	}

	@Override
	protected Class<CastApiService> getServiceApiClass() {
		return CastApiService.class;
	}
	public static String getCountryCode(){
		return PreferenceConst.getCountryCode();
	}

	/**
	 * Example: 1 gives AUDIO, 2 gives VIDEO, and 0 or any other value, such as 7, gives ALL.
	 */
	public static RANK_MODE getRankMode( int rankModeValue ){
		switch (rankModeValue){
			case RANK_MODE_VALUE_ALL 	: 	return RANK_MODE.ALL;
		
			case RANK_MODE_VALUE_AUDIO 	: 	return  RANK_MODE.AUDIO;
		
			case RANK_MODE_VALUE_VIDEO 	: 	return RANK_MODE.VIDEO;
			default 					:	return  RANK_MODE.ALL;

		}
	}


	/**
	 * Callback-style lookup of one id or several comma-separated ids, handed to the base client's
	 * enqueue; unlike lookUpObservable, it applies no track-only filtering here.
	 */
	public void lookUp( String id,  final Response<TrackDataSet> callback   ){

		Call<TrackDataSet> call = getService().lookUp(id, getCountryCode(), "podcast", "podcast", "recent" );
		enqueue(call, callback);
	}


	public void getRank(final RANK_MODE mode, final String category, final Response<TrackDataSet> callback  ){

		// When offline, the callback gets code 2 and no request is sent.
		if( ! NetworkUtil.isOnline(getContext())) {
			callback.onError(new ResponseError(2, "Network is Not OnLine "));
			return ;
		}
		Call<Rank> call;
		// Each mode uses its own feed path; ALL and default both use the genre feed that covers
		// both media.
		switch (mode){
			case VIDEO 	: call = getService().getGenreVideoRank(getCountryCode(), category, RANK_ROW_LIMIT  ); break;
			case AUDIO 	: call = getService().getGenreAudioRank(getCountryCode(), category, RANK_ROW_LIMIT  ); break;
			case ALL 	: call = getService().getGenreRank(getCountryCode(), category, RANK_ROW_LIMIT  ); break;
			default 	: call = getService().getGenreRank(getCountryCode(), category, RANK_ROW_LIMIT  ); break;
		}

		call.enqueue(new Callback<Rank>() {
			@Override
			public void onResponse(Call<Rank> call, retrofit2.Response<Rank> response) {
				if( response.isSuccessful()){
					try{
						// Two requests run in sequence: the rank feed only supplies ids, e.g.
						// entries 111 and 222 become "111,222", which lookUp turns into full track
						// items for the same callback.
						List<Rank.RankItem> itemList = response.body().getFeed().getRankEntry();

						String[] trackIdArg = new String[ itemList.size()] ;
						for ( int i = 0 ; i < itemList.size(); i++){
							trackIdArg[i] = itemList.get(i).getId().getAttributes().getTrackId();
						}
						String trackIds = TextUtils.join(",", trackIdArg);

						LogHelper.d("BaseRetrofitClient", "request TrackIds : %s",  trackIds  );

						lookUp( trackIds  ,callback);

					}catch ( Exception e){
						// Any failure while reading the feed, including a null body or a missing
						// nested field, is reported with code 6 and lookUp is not called.
						call.cancel();
						callback.onError(  new ResponseError(6,e.getMessage() ));
					}

				}else{
					// Non-successful rank replies and transport failures also report code 6.
					callback.onError(  new ResponseError(6,"response is Not  Successful " ));
				}
			}

			@Override
			public void onFailure(Call<Rank> call, Throwable t) {
				call.cancel();
				callback.onError(  new ResponseError(6,t.getMessage() ));
			}
		});


	}

	public Observable<TrackDataSet> getRankObservable(final RANK_MODE mode, final String category ){
		Observable<ChartIdMapData> idObservable = null;
		// Chart names are indexed by mode: 0 for ALL, 1 for audio and 2 for video; the default
		// case uses the ALL chart.
		final String[] chartsName = {"Podcasts", "AudioPodcasts", "VideoPodcasts"};
		switch (mode){
			case ALL 	:	idObservable 	= getService().getObservableCategoryRankIdObservable(getCountryCode(), category, chartsName[0], RANK_ROW_LIMIT); break;
			case AUDIO 	: 	idObservable 	= getService().getObservableCategoryRankIdObservable(getCountryCode(), category, chartsName[1], RANK_ROW_LIMIT); break;
			case VIDEO	: 	idObservable 	= getService().getObservableCategoryRankIdObservable(getCountryCode(), category, chartsName[2], RANK_ROW_LIMIT); break;
			default  	: 	idObservable 	= getService().getObservableCategoryRankIdObservable(getCountryCode(), category, chartsName[0], RANK_ROW_LIMIT); break;
		}

		// The reply's flat resultIds list becomes a single comma-joined lookup; the idMap form is
		// not read on this path.
		return idObservable.flatMap( new Function<ChartIdMapData, Observable<TrackDataSet>>() {
				@Override
				public Observable<TrackDataSet> apply(ChartIdMapData chartIdMapData) throws Exception {
				return lookUpObservable( TextUtils.join( ",", chartIdMapData.getResultids() ));		// 100개
				}
			});
	}

	/**
	 * Requests the top 30 of every configured category in one call, expecting ids keyed by
	 * category, then groups the looked-up tracks by category.
	 */
	public Observable<Map<String, Recommend>>  getRecommendObservable( final RANK_MODE mode, boolean isShuffle){
		String categoryIds = TextUtils.join(",", Manifest.getCategoryIds() );
		final String[] chartsName = {"Podcasts", "AudioPodcasts", "VideoPodcasts"};
		Observable<ChartIdMapData> idObservable = null;
		switch (mode){
			case ALL 	:	idObservable = getService().getObservableCategoryRankIdObservable(getCountryCode(), categoryIds, chartsName[0], 30); break;
			case AUDIO 	: 	idObservable = getService().getObservableCategoryRankIdObservable(getCountryCode(), categoryIds, chartsName[1], 30); break;
			case VIDEO	: 	idObservable = getService().getObservableCategoryRankIdObservable(getCountryCode(), categoryIds, chartsName[2], 30); break;
			default  	: 	idObservable = getService().getObservableCategoryRankIdObservable(getCountryCode(), categoryIds, chartsName[0], 30); break;
		}

		return 	idObservable.flatMap(new Function<ChartIdMapData, ObservableSource<Map<String,Recommend>>>() {
			@Override
			public ObservableSource<Map<String, Recommend>> apply(ChartIdMapData chartIdMapData) throws Exception {
			return getTrackList(chartIdMapData,isShuffle);
			}
		});
	}

	/**
	 * Returns null when the reply has no id map or no ids are left. Otherwise it zips the
	 * track-to-category map with one lookup of all its keys, so each returned track can be matched
	 * back to its category.
	 */
	public ObservableSource<Map<String,Recommend>> getTrackList(final ChartIdMapData chartIdMapData, boolean isShuffle){
		if(  chartIdMapData == null || chartIdMapData.getIdMap() == null) return null;

		final Map<String, String > trackIdMap = parseChartIdMapData(chartIdMapData, isShuffle);
		if(  trackIdMap == null || trackIdMap.isEmpty()) 	return null;

		return Observable.zip( Observable.just(trackIdMap), lookUpObservable(TextUtils.join(",", trackIdMap.keySet())),
			new BiFunction<Map<String, String>, TrackDataSet, Map<String, Recommend>>() {
				@Override
				public Map<String, Recommend> apply(Map<String, String> idCategoryMap, TrackDataSet trackDataSet) throws Exception {
					return parseRecommendData( idCategoryMap, trackDataSet);
				}
			}
		);
	}

	Map<String, Recommend> parseRecommendData( final Map<String, String> idCategoryMap,  final TrackDataSet trackDataSet){

		// The TreeMap keeps recommendations ordered by category id string; each category's
		// Recommend is created on first use and named through Manifest.
		Map<String, Recommend> recommendMap = new TreeMap<>();
		for( TrackItem item: trackDataSet.getResults()){
			// The category is found by trackId, so a track is filed under whichever category
			// claimed it first in parseChartIdMapData.
			String categoryId = idCategoryMap.get(item.trackId);

			if( recommendMap.get(categoryId) == null ) {
				recommendMap.put(categoryId, new Recommend(categoryId,Manifest.getCategoryName(getContext(), categoryId )));
			}
			recommendMap.get(categoryId).addItem(item);
		}
		return  recommendMap;
	}

    Map<String, String > parseChartIdMapData( final ChartIdMapData chartIdMapData, boolean isShuffle ){
		// Keys are track ids and values are category ids; an id already claimed by an earlier
		// category is skipped, so each track is listed once.
		Map<String, String > trackIdMap = new TreeMap<>();
		if(  chartIdMapData == null || chartIdMapData.getIdMap() == null) return null;

		Map<String,String[]> idMap = chartIdMapData.getIdMap();
		for( String categoryId : idMap.keySet()){

			String[] trackIdList = idMap.get(categoryId);
			// Arrays.asList is backed by the array, so the shuffle reorders trackIdList itself
			// before ids are picked.
			if( isShuffle ) Collections.shuffle( Arrays.asList( trackIdList ));			// shuffle list
			for( int i = 0 ; i < trackIdList.length ; i++){
				String trackId =  trackIdList[i];

				if( trackIdMap.get(trackId) == null){
					trackIdMap.put(trackId, categoryId);

					// The loop stops after a new id is added at index 5: with ids a to g all new,
					// a to f are kept and g is dropped.
					if( 5 == i ) {
						break;
					}
				}
			}
		}
		return trackIdMap;
	}



	// 검색 API
	public Observable<TrackDataSet> search(String searchKeyword ){

		// Podcast search; the flatMap removes, in place, each result whose wrapperType is not
		// "track".
		Observable<TrackDataSet> observable = getService().search(searchKeyword, getCountryCode());
		observable = observable.flatMap( new Function<TrackDataSet, ObservableSource<TrackDataSet>>() {
			@Override
			public ObservableSource<TrackDataSet> apply(TrackDataSet trackDataSet) throws Exception {
				for ( Iterator<TrackItem> iterator = trackDataSet.results.iterator(); iterator.hasNext();) {
					TrackItem item =   iterator.next();
					if( TextUtils.equals("track",item.wrapperType )) continue;
					iterator.remove();
				}
				return Observable.just(trackDataSet);
			}
		});
		return  observable;
	}

	public Observable<TrackDataSet>  lookUpObservable(String id){
		// Applies the same track-only filtering as search to lookup replies.
		Observable<TrackDataSet> observable = getService().lookUpObservable(id, getCountryCode(), "podcast", "podcast", "recent" );
		observable = observable.flatMap(new Function<TrackDataSet, ObservableSource<TrackDataSet>>() {
			@Override
			public ObservableSource<TrackDataSet> apply(TrackDataSet trackDataSet) throws Exception {
				for ( Iterator<TrackItem> iterator = trackDataSet.results.iterator(); iterator.hasNext();) {
					TrackItem item =   iterator.next();
					if( TextUtils.equals("track",item.wrapperType )) continue;
					iterator.remove();
				}
				return Observable.just(trackDataSet);
			}
		});

		return observable;
	}

	// trackID를 이용하여 상세 정보를 가져옴.
	public Observable<DetailTrackItem> getRssInfo(String trackId){
		// Only the first lookup result is used; an empty result list makes get(0) throw, and the
		// returned Observable emits that as an error.
		Observable<DetailTrackItem> observable = lookUpObservable(trackId).flatMap(new Function<TrackDataSet, ObservableSource<DetailTrackItem>>() {
			@Override
			public ObservableSource<DetailTrackItem> apply(TrackDataSet trackDataSet) throws Exception {
				return getRssInfo(trackDataSet.results.get(0));
			}
		});
		return  observable;
	}

	public Observable<DetailTrackItem> getRssInfo(TrackItem item ){
		final String rssUrl = item.feedUrl;

		// Zip pairs the item with the feed fetched from its feedUrl, so one detail is emitted once
		// the RSS arrives.
		Observable<DetailTrackItem>  observable = Observable.zip( Observable.just(item), getService().getRssObservable(rssUrl), new BiFunction<TrackItem, RSS, DetailTrackItem>() {
			@Override
			public DetailTrackItem apply(TrackItem item, RSS rss) throws Exception {
				String trackId = item.trackId;
				// Subscription state is read from the local database when the feed arrives.
				DetailTrackItem detailTrackItem = new DetailTrackItem(DataBaseManager.getInstance().isSubscription(trackId), item );
				detailTrackItem.setRss(rss);

				// Episodes are ordered with CompareRssItem before checkRssItem runs; a sort
				// failure is swallowed, so the detail is still returned.
				try {
					if( rss != null  && rss.itemList != null &&  rss.itemList.size() > 0 )
						Collections.sort(rss.itemList, new ItemComparator.CompareRssItem());
				}catch (Exception ignored){}

				CastUtil.checkRssItem( detailTrackItem );
				return detailTrackItem;
			}
		});

		return   observable;
	}


	public Observable<ReviewDataSet> getReview(String trackId){
		// First page of the most recent reviews for the track in the current country.
		return getService().getReview(getCountryCode(), trackId);
	}

	public Observable<ReviewDataSet> getReviewNext(String url){
		// Fetches a full URL, such as a later review page, in place of the base URL path.
		return getService().getReview(url);
	}



	/**
	 * The api_base_url setting points the client at another host, such as a local stand-in. It is
	 * read once, when the client is built.
	 */
	@Override
	protected String getBaseUrl() {
		return PreferenceUtil.getPreferences(PreferenceConst.SETTING_FILE_NAME)
				.getString(PreferenceConst.SETTING_FIELD_NAME_API_BASE_URL, CastApiService.BASE_URL);
	}



}
