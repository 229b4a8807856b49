/*
 * Owns the lifecycle of one CastWebServer and builds the URLs a Cast receiver uses to fetch local
 * files. start replaces an absent or dead server with a new one, and stop shuts it down and drops
 * it, so the next start creates a new instance. The static URL builders add each uri to the
 * server's allow set as they encode it.
 */
package com.library.metis.media.service.cast;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class CastWebServerHelper{
	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	static CastWebServerHelper THIS;
    CastWebServer server;
    Context context;
    public CastWebServerHelper(Context context) {
		// Holds the application context rather than the caller's.
		this.context = context.getApplicationContext();
	}
    /**
     * The context from the first caller is the one kept; later callers get the same instance.
     */
    public static CastWebServerHelper getInstance(Context context) {
		if (THIS == null) {
			synchronized (CastWebServerHelper.class) {
				if (THIS == null) {
					THIS = new CastWebServerHelper(context);
				}
			}
		}
		return THIS;
	}
    public boolean isAlive(){
    	return server!=null&&server.isAlive();
    }
    public void start(){
    	// A start failure is only printed; isAlive then stays false and the next start tries
    	// again.
    	if(!isAlive()){
			try {
				server = new CastWebServer(context);
		    	server.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    }
    public void stop(){
    	if(server==null) return;
    	if(server.isAlive()){
			server.stop();
    	}
    	server = null;
    }
    public static String createAlbumArtUrl(String uri){
    	return createAlbumArtUrl(uri, getBaseUrl());
    }
    /**
     * A null base URL gives null. The uri is form-encoded in UTF-8 and also registered, so
     * CastWebServer will serve it.
     */
    public static String createAlbumArtUrl(String uri, URL baseUrl){
		if (baseUrl != null) {
			try {
				String url = String.format(CastWebServer.BASE_URL_FORMAT, baseUrl,
						CastWebServer.PATH_NAME_ALBUM_ART, CastWebServer.PARAM_NAME_URI,
						URLEncoder.encode(uri, CastWebServer.DEFAULT_PARAMS_ENCODING));
				CastWebServer.SERVED_URIS.add(uri);
				return url;
			} catch (final UnsupportedEncodingException e) { }
		}
        return null;
    }
    
    public static String createMediaUrl(String uri){
    	return createMediaUrl(uri, getBaseUrl());
    }
    /**
     * Same as the album art builder but with the media path, which CastWebServer answers from
     * disk.
     */
    public static String createMediaUrl(String uri, URL baseUrl){
		if (baseUrl != null) {
			try {
				String url = String.format(CastWebServer.BASE_URL_FORMAT, baseUrl,
						CastWebServer.PATH_NAME_ALBUM_MEDIA, CastWebServer.PARAM_NAME_URI,
						URLEncoder.encode(uri, CastWebServer.DEFAULT_PARAMS_ENCODING));
				CastWebServer.SERVED_URIS.add(uri);
				return url;
			} catch (final UnsupportedEncodingException e) { }
		}
        return null;
    }
	/**
	 * Uses the first IPv4 address found; when none exists the host part is empty.
	 */
	public static URL getBaseUrl() {
		return getServerUrl(
				CastWebServer.getLocalIPAddress(true), CastWebServer.PORT);
	}
	/**
	 * Returns null when the URL cannot be built, and both URL builders then return null too.
	 */
	public static URL getServerUrl(String ipAddress,int port){
		URL baseUrl = null;
		try {
			baseUrl = new URL("http", ipAddress,
					port, "");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return baseUrl;
	}
}
