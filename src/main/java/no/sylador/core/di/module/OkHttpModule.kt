/*
 * Builds two OkHttp clients that share one interceptor chain and an HTTP/1.1-only protocol list
 * but differ in timeouts and caching. The plain client waits up to 60 seconds to connect, read and
 * write. The cached one waits 30 seconds and keeps responses on disk. Callers supply all five
 * interceptors, so what each one does is decided outside this class.
 */
package no.sylador.core.di.module

import okhttp3.logging.HttpLoggingInterceptor
import no.sylador.App
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.io.File
import java.util.concurrent.TimeUnit

class OkHttpModule {
    /**
     * Timeouts for the uncached client, read as seconds through TimeUnit.SECONDS below.
     */
    private val connectTimeout: Long = 60
    private val readTimeout: Long = 60
    private val writeTimeout: Long = 60

    /**
     * Shorter timeouts, also in seconds, used only by the cached client.
     */
    private val cacheConnectTimeout: Long = 30
    private val cacheReadTimeout: Long = 30
    private val cacheWriteTimeout: Long = 30

    fun provideOkHttpClient(
        authenticationInterceptor: Interceptor,
        userAgentInterceptor: Interceptor,
        forceUpdatingInterceptor: Interceptor,
        socketTimeoutInterceptor: Interceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // Application interceptors run in the order they are added, so changes the first two make
        // to a request are visible to the logger, and the last two sit closest to the network
        // call. Because the protocol list holds only HTTP_1_1, HTTP/2 is never negotiated.
        return OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .protocols(listOf(Protocol.HTTP_1_1))
            .addInterceptor(authenticationInterceptor)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(forceUpdatingInterceptor)
            .addInterceptor(socketTimeoutInterceptor)
            .build()
    }

    fun provideCachedOkHttpClient(
        authenticationInterceptor: Interceptor,
        userAgentInterceptor: Interceptor,
        forceUpdatingInterceptor: Interceptor,
        socketTimeoutInterceptor: Interceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        app: App
    ): OkHttpClient {

        // Android may clear this directory, so cached responses can vanish.
        // The cache keeps to a folder of its own and evicts old responses past 10 MiB.
        val cacheDirectory = File(app.cacheDir, "http_cache")
        // The size limit works out to 10L * 1024 * 1024 = 10,485,760 bytes, and the Long literal
        // keeps the product in Long arithmetic.
        val cache = Cache(cacheDirectory, 10L * 1024 * 1024)

        return OkHttpClient.Builder()
            .connectTimeout(cacheConnectTimeout, TimeUnit.SECONDS)
            .readTimeout(cacheReadTimeout, TimeUnit.SECONDS)
            .writeTimeout(cacheWriteTimeout, TimeUnit.SECONDS)
            .cache(cache)
            .protocols(listOf(Protocol.HTTP_1_1))
            .addInterceptor(authenticationInterceptor)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(forceUpdatingInterceptor)
            .addInterceptor(socketTimeoutInterceptor)
            .build()
    }
}
