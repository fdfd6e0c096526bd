package no.sylador.core.di.module

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Builds the Retrofit instances of the app. The API host is a setting: the Java system property
 * "sylador.baseUrl", else the loopback default; the start command and the tests point it at the
 * stand-in server.
 */
class RetrofitModule {

    fun getProdBaseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL

    /**
     * The key sent as "API-Key" with the calls that bypass the auth interceptor (blobs). A setting
     * like the base URL: system property "sylador.apiKey".
     */
    fun getApiUrl(): String = System.getProperty(API_KEY_PROPERTY) ?: DEFAULT_API_KEY

    /**
     * Empty response bodies (204, or 200 with Content-Length 0) become null instead of a parse error.
     */
    fun provideNullOnEmptyConverterFactory(): Converter.Factory = object : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
            return Converter<ResponseBody, Any?> { body ->
                if (body.contentLength() == 0L) null else delegate.convert(body)
            }
        }
    }

    fun buildRetrofit(gson: Gson, client: OkHttpClient, baseUrl: String, converterFactory: Converter.Factory): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    fun buildRetrofitAlt(gson: Gson, client: OkHttpClient, baseUrl: String, converterFactory: Converter.Factory): Retrofit =
        buildRetrofit(gson, client, baseUrl, converterFactory)

    fun buildRetrofitFallback(gson: Gson, client: OkHttpClient, baseUrl: String, converterFactory: Converter.Factory): Retrofit =
        buildRetrofit(gson, client, baseUrl, converterFactory)

    companion object {
        const val BASE_URL_PROPERTY = "sylador.baseUrl"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"
        const val API_KEY_PROPERTY = "sylador.apiKey"
        const val DEFAULT_API_KEY = "sylador-local"
    }
}
