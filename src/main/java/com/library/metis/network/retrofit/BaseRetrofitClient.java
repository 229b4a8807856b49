/*
 * Gives Android code one base for building a Retrofit service and running its calls. A subclass
 * supplies the base URL and the service interface. The constructor builds that service once, with
 * Gson and SimpleXML converters, an RxJava2 call adapter and the client from NetworkManager.
 * Callers then run a Call through enqueue, or an Observable through subscribe. Both report back
 * through a single Response callback: onResult for data, or onError with a ResponseError code,
 * where an offline device gets code 2 before any request is made.
 */
package com.library.metis.network.retrofit;

import android.content.Context;

import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.network.NetworkManager;
import com.library.metis.network.Response;
import com.library.metis.network.ResponseError;
import com.library.metis.network.retrofit.converter.AnnotatedConverterFactory;
import com.library.metis.network.retrofit.converter.SimpleXmlConverterFactory;
import com.library.metis.utils.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseRetrofitClient<T> {

	public final static String TAG = "BaseRetrofitClient";

	T service;

	private Context context = null;

	public BaseRetrofitClient(Context context) {
		// Keeps only the application context, so the client never holds on to the Activity or
		// Service that created it.
		this.context = context.getApplicationContext();
		// getBaseUrl and getServiceApiClass run from the base constructor, before the subclass's
		// own fields are set, so overrides must not read subclass instance state.
		service = initService(getBaseUrl(),getServiceApiClass());
	}

	protected Context getContext(){
		return this.context;
	}

	protected abstract String getBaseUrl();

	protected abstract Class<T> getServiceApiClass();

	public T getService() {
		return service;
	}

	/**
	 * Override to give JSON bodies a Gson with custom settings instead of the default one.
	 */
	protected Converter.Factory getGsonConverterFactory(){
		return GsonConverterFactory.create();
	}

	protected Converter.Factory getSimpleXmlConverterFactory(){
		return SimpleXmlConverterFactory.createNonStrict(getXmlSerializer());
	}

	/**
	 * Override to give the XML converter a Persister set up with transforms, for example one that
	 * reads Date fields.
	 */
	protected Serializer getXmlSerializer(){
		return new Persister();
	}

	private <T> T initService(String baseUrl, Class<T> clas) {

		Retrofit.Builder builder = new Retrofit.Builder();
		// Registers Gson under the Json annotation and SimpleXML under the Xml annotation. The
		// call adapter lets service methods return Observables for subscribe.
		Retrofit retrofit = builder.baseUrl(baseUrl)
				.addConverterFactory(new AnnotatedConverterFactory.Builder()
						.add(AnnotatedConverterFactory.Json.class, getGsonConverterFactory())
						.add(AnnotatedConverterFactory.Xml.class, getSimpleXmlConverterFactory())
						.build())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(NetworkManager.getInstance().getClient())
				.build();
		return retrofit.create(clas);

	}

	protected <T> void enqueue(Call<T> call, final Response<T> response) {
		// When offline, the call is never enqueued and the caller gets code 2 at once, on the
		// calling thread.
		if (NetworkUtil.isOnline(context)) {
			call.enqueue(new Callback<T>() {
				@Override
				public void onResponse(Call<T> call, retrofit2.Response<T> rep) {
					LogHelper.d(TAG,"onResponse : %s %s", rep.isSuccessful(), rep.body());
					// isSuccessful is true only for HTTP 2xx, so any other status becomes code 6
					// and its body is dropped.
					if (rep.isSuccessful()) {
						response.onResult(rep.body());
					} else
						response.onError(new ResponseError(6, "response is Not  Successful "));
				}
				@Override
				public void onFailure(Call<T> call, Throwable t) {
					LogHelper.d(TAG,"onFailure : %s", t.getMessage());
					call.cancel();
					// A transport failure is reported with the same code 6 as a non-2xx response,
					// carrying the Throwable's message.
					response.onError(new ResponseError(6, t.getMessage()));
				}
			});
		} else
			response.onError(new ResponseError(2, "Network is Not OnLine "));
	}


	public <T> void subscribe(Observable observable, final Response<T> response) {
		// Defaults to checking connectivity first; pass false to subscribe while the device is
		// offline.
		subscribe(observable, response, true);
	}

	public <T> void subscribe(Observable observable, final Response<T> response, boolean checkNetwork) {
		if(checkNetwork && !NetworkUtil.isOnline(context)) {
			response.onError(new ResponseError(2, "Network is Not OnLine "));
			return;
		}
		observable.subscribe(new Observer<T>() {

			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(T value) {
				// Each emitted item is passed to onResult, so a stream with several items calls it
				// several times.
				response.onResult(value);
			}

			@Override
			public void onError(Throwable e) {
				// Every stream error goes to crash reporting before it reaches the caller.
				CrashHelper.report(e);
				if(e instanceof SSLPeerUnverifiedException ) // 인증서 Error
					response.onError(new ResponseError(7 , e.getMessage()));
				else
					response.onError(new ResponseError(6,e.getMessage()));
			}

			@Override
			public void onComplete() {

			}
		});
	}
}
