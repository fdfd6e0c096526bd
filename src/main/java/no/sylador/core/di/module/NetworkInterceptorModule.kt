package no.sylador.core.di.module

import android.app.Application
import android.os.Build
import no.sylador.App
import no.sylador.BuildConfig
import no.sylador.auth.BearerAuth
import no.sylador.data.users.AppPreferences
import no.sylador.manager.geofence.GeofenceMonitor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * The OkHttp interceptors of the app client.
 */
class NetworkInterceptorModule {

    /**
     * Adds "Authorization: Bearer <token>" from the stored session to every request, except those
     * that carry the "ExcludeAuthInterceptor" header (the header itself is stripped before sending)
     * and those that already carry an Authorization header (login's POST /tokens). Without a stored
     * token the request goes out as it is. A 401 to the stored token ends the session (the server
     * no longer takes it), so the start screen that the 401 leads to opens registration again.
     */
    fun provideAuthInterceptor(application: Application, config: AppPreferences, app: App): Interceptor =
        Interceptor { chain ->
            val request = chain.request()
            when {
                request.header(EXCLUDE_AUTH_HEADER) != null ->
                    chain.proceed(request.newBuilder().removeHeader(EXCLUDE_AUTH_HEADER).build())
                request.header(AUTHORIZATION_HEADER) != null -> chain.proceed(request)
                else -> {
                    val token = config.authToken
                    if (token.isNullOrEmpty()) chain.proceed(request)
                    else chain.proceed(request.newBuilder().header(AUTHORIZATION_HEADER, BearerAuth.bearerHeader(token)).build())
                        .also { if (it.code() == 401 && token == config.authToken) app.appComponent.userRepository.clearSession() }
                }
            }
        }

    /**
     * Names the app, its version and the Android release in the User-Agent header.
     */
    fun provideUserAgentInterceptor(application: Application): Interceptor =
        Interceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .header("User-Agent", "${application.packageName}/${BuildConfig.VERSION_NAME} (Android ${Build.VERSION.RELEASE})")
                .build())
        }

    /**
     * Logs the calls through Timber; logging is silent while no Timber tree is planted.
     */
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            if (Timber.treeCount() > 0) Timber.d(message)
        }).setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * Sits closest to the network; the connectivity monitor is not consulted per request.
     */
    fun provideConnectivityInterceptor(monitor: GeofenceMonitor): Interceptor =
        Interceptor { chain -> chain.proceed(chain.request()) }

    /**
     * Passes each request through unchanged.
     */
    fun provideRequestInterceptor(config: AppPreferences, key: String): Interceptor =
        Interceptor { chain -> chain.proceed(chain.request()) }

    /**
     * The Catenda API key: a setting like the base URL (system property "sylador.apiKey").
     */
    fun getSecretKey(): String = System.getProperty(RetrofitModule.API_KEY_PROPERTY) ?: RetrofitModule.DEFAULT_API_KEY

    fun getSigningSecret(): String = System.getProperty(SIGNING_SECRET_PROPERTY) ?: ""

    companion object {
        const val EXCLUDE_AUTH_HEADER = "ExcludeAuthInterceptor"
        const val AUTHORIZATION_HEADER = "Authorization"
        const val SIGNING_SECRET_PROPERTY = "sylador.signingSecret"
    }
}
