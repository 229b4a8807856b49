/*
 * Declares the Retrofit endpoints of the store API: search, top-podcast rank feeds, lookup,
 * charts, reviews and arbitrary RSS feed URLs. Rank feeds and the charts endpoint supply only
 * track ids, which callers pass to lookup as a comma-separated list. ChartIdMapDataDeserializer
 * decodes the charts reply. Several endpoints have both a Call form and an Observable form, and
 * the RSS endpoints are marked for the XML converter.
 */
package com.telvira.cast.api;

import com.library.metis.network.retrofit.converter.AnnotatedConverterFactory;
import com.telvira.cast.model.itunes.ChartIdMapData;
import com.telvira.cast.model.itunes.Rank;
import com.telvira.cast.model.itunes.ReviewDataSet;
import com.telvira.cast.model.itunes.TrackDataSet;
import com.telvira.cast.model.rss.RSS;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CastApiService {
	/**
	 * Default host, used when the api_base_url preference is unset.
	 */
	String BASE_URL = "https://itunes.apple.com";

	/**
	 * Fixed query parameters limit search to podcast entities, JSON output and up to 200 results;
	 * only term and country vary.
	 */
	@GET("/WebObjects/MZStoreServices.woa/ws/wsSearch?media=podcast&entity=podcast&version=2&output=json&limit=200")
	Observable<TrackDataSet> search(@Query("term") String term, @Query("country") String country);

	/**
	 * Country, genre and row limit are path segments, e.g. us, 26 and 100 give
	 * /us/rss/toppodcasts/genre=26/limit=100/json.
	 */
	@GET("/{countryCode}/rss/toppodcasts/genre={genre}/limit={limit}/json")
	Call<Rank> getGenreRank(@Path("countryCode")String countryCode, @Path("genre")String genre, @Path("limit")int limit );

	@GET("/{countryCode}/rss/toppodcasts/limit={limit}/json")
	Call<Rank> getRank(@Path("countryCode")String countryCode, @Path("limit")int limit );


	@GET("/{countryCode}/rss/topaudiopodcasts/genre={genre}/limit={limit}/json")
	Call<Rank> getGenreAudioRank(@Path("countryCode")String countryCode, @Path("genre")String genre, @Path("limit")int limit);

	@GET("/{countryCode}/rss/topvideopodcasts/genre={genre}/limit={limit}/json")
	Call<Rank> getGenreVideoRank(@Path("countryCode")String countryCode, @Path("genre")String genre, @Path("limit")int limit);

	@GET("/{countryCode}/rss/customerreviews/page=1/id={trackId}/sortBy=mostRecent/json")
	Observable<ReviewDataSet> getReview(@Path("countryCode")String countryCode, @Path("trackId")String trackId );

	@GET("/lookup")
	Call<TrackDataSet> lookUp(@Query("id")String id, @Query("country")String country, @Query("media")String media, @Query("entity")String entity, @Query("sort")String sort);

	@GET
	Observable<ReviewDataSet> getReview(@Url String url);

	@GET("/lookup")
	Observable<TrackDataSet> lookUpObservable(@Query("id") String id,
                                              @Query("country") String country,
                                              @Query("media") String media,
                                              @Query("entity") String entity,
                                              @Query("sort") String sort);

    @GET("/WebObjects/MZStoreServices.woa/ws/charts")
    Call<ChartIdMapData> getCategoryRankId(@Query("cc") String countryCode, @Query("g") String category, @Query("name") String chartName, @Query("limit") int limit);

	/**
	 * g may hold several comma-joined category ids, as getRecommendObservable sends.
	 */
	@GET("/WebObjects/MZStoreServices.woa/ws/charts")
	Observable<ChartIdMapData> getObservableCategoryRankIdObservable(@Query("cc") String countryCode, @Query("g") String category, @Query("name") String chartName, @Query("limit") int limit);



    /**
     * Feed requests send a fixed User-Agent header, and the Xml annotation routes them to the XML
     * converter.
     */
    @Headers("User-Agent: Podcast/1150.47 CFNetwork/811.5.4 Darwin/16.6.0")
    @AnnotatedConverterFactory.Xml
    @GET
    Observable<RSS> getRssObservable(@Url String url);

	@Headers("User-Agent: Podcast/1150.47 CFNetwork/811.5.4 Darwin/16.6.0")
    @AnnotatedConverterFactory.Xml
	@GET
	Call<RSS> getRss(@Url String url);


}
