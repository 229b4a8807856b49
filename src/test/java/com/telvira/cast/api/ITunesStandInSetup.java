package com.telvira.cast.api;

import com.library.metis.utils.PreferenceUtil;
import com.telvira.cast.PreferenceConst;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;
import standin.itunes.ITunesStandIn;

/**
 * Runs the iTunes stand-in (stubs/itunes) on a free loopback port, once per test class loader, and
 * points the app's CastAPIClient at it through the api_base_url setting.
 */
public class ITunesStandInSetup {

    private static ITunesStandIn server;

    /**
     * Starts the stand-in if it isn't running, points the app at it and returns its base URL.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = new ITunesStandIn("127.0.0.1", 0, new File("stubs/itunes/podcasts.json"));
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        }
        String baseUrl = "http://127.0.0.1:" + server.getListeningPort();
        pointAt(baseUrl);
        return baseUrl;
    }

    /**
     * Writes the setting and builds CastAPIClient anew, since the client reads it once when built.
     */
    public static void pointAt(String baseUrl) {
        PreferenceUtil.addStringValuePref(PreferenceConst.SETTING_FILE_NAME,
                PreferenceConst.SETTING_FIELD_NAME_API_BASE_URL, baseUrl);
        CastAPIClient.THIS = null;
        CastAPIClient.setUp(RuntimeEnvironment.getApplication());
    }
}
