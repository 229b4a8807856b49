/*
 * Holds one process-wide OkHttp client with request logging and 30-second connect, read and write
 * timeouts, and tries to restrict it to TLS 1.2. setUp must run before getInstance, which throws
 * otherwise, and it creates the instance once with double-checked locking, ignoring later calls
 * and their log level. The constructor builds the client, with enableTls12 adding the Play
 * services provider, a TLS 1.2 socket factory and connection specs, and the same builder is built
 * plainly if that step throws.
 */
package com.library.metis.network;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.security.ProviderInstaller;
import com.library.metis.log.LogHelper;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkManager {
    public static final String TAG = "NetworkManager";

    // 1 GB
    public static final long MAX_DISK_CACHE_SIZE = 1024 * 1024 * 1024;

    public static final long CONNECT_TIME_OUT = 30;
    public static final long READ_TIME_OUT = 30;
    public static final long WRITE_TIME_OUT = 30;

    private static NetworkManager THIS;

    private OkHttpClient okHttpClient;
    private HttpLoggingInterceptor loggingInterceptor;

    Context context;

    public NetworkManager(Context context, HttpLoggingInterceptor.Level logLevel) {
        // Keeping the application context stops the long-lived singleton from holding on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.loggingInterceptor = new HttpLoggingInterceptor();
        this.loggingInterceptor.setLevel(logLevel);
        // initOkHttpClient reads both context and loggingInterceptor, so it must run after they
        // are assigned.
        initOkHttpClient();
    }

    public static void setUp(Context context, HttpLoggingInterceptor.Level logLevel) {
        if (THIS == null) {
            synchronized (NetworkManager.class) {
                if (THIS == null)
                    THIS = new NetworkManager(context, logLevel);
            }
        }
    }

    public static NetworkManager getInstance() {
        if (THIS == null)
            throw new IllegalStateException("NetworkManager Not initialize.  please Setup First.");

        return THIS;
    }

    void initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS);
        try {
            okHttpClient = enableTls12(context, builder).build();
        } catch (AssertionError | Exception e) {
            okHttpClient = builder.build();
        }
    }

    public OkHttpClient getClient() {
        return okHttpClient;
    }

    /**
     * The check covers API 16 and every later version. Setup errors are logged and the builder is
     * returned as is.
     */
    static OkHttpClient.Builder enableTls12(Context context, OkHttpClient.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                try {
                    // installIfNeeded updates the security provider through Google Play services,
                    // and a failure is only printed while setup continues with the current
                    // provider.
                    ProviderInstaller.installIfNeeded(context);
                } catch (Exception g) {
                    try {
                        g.printStackTrace();
                    } catch (Exception e) {
                        LogHelper.e("OkHttpTLSCompat", e, "Error while setting TLS 1.2", new Object[0]);
                        return builder;
                    }
                }

                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // OkHttp's sslSocketFactory needs the X509TrustManager alongside the factory, so
                // exactly one such manager is required, and anything else throws into the catch
                // below.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                final X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Null key managers, trust managers and random source select the platform
                // defaults.
                sslContext.init(null, null, null);
                builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager);

                ConnectionSpec connectionSpec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                // OkHttp tries these specs in order, first the TLS 1.2-only modern spec, then
                // COMPATIBLE_TLS, and CLEARTEXT keeps plain http URLs usable.
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(connectionSpec);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                builder.connectionSpecs(specs);

            } catch (Exception exc) {
                // The failure is only logged, and any settings already applied to the builder stay
                // in place.
                LogHelper.e("OkHttpTLSCompat", exc, "Error while setting TLS 1.2", new Object[0]);
            }
        }
        return builder;
    }



}
