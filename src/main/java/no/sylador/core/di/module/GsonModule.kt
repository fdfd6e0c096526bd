/*
 * Builds the app's Gson instance with custom handling for dates, Joda DateTime, Android Uri and
 * Bundle values, plus a null-forcing adapter factory.
 */
package no.sylador.core.di.module

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import no.sylador.util.serialization.BundleTypeAdapterFactory
import no.sylador.util.serialization.GsonForceNull
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The date pattern applies to java.util.Date fields; DateTime has its own adapters. Each of
 * DateTime and Uri gets its writer and reader as separate registrations. DateTime is written via
 * toString and read into the UTC zone, so a value with a +02:00 offset comes back as the same
 * instant shown two hours earlier. Uri round-trips through its string form.
 */
class GsonModule {
    /**
     * Provides Gson
     * @return a override gson
     */
    fun provideGson(): Gson =  GsonBuilder()
           .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ")
           .registerTypeAdapter(DateTime::class.java, JsonSerializer<DateTime> { src, _, _ -> JsonPrimitive(src.toString()) })
           .registerTypeAdapter(DateTime::class.java, JsonDeserializer<DateTime> { json, _, _ -> DateTime(json.asJsonPrimitive.asString, DateTimeZone.UTC) })
           .registerTypeAdapter(Uri::class.java, JsonSerializer<Uri> { src, _, _ -> JsonPrimitive(src.toString()) })
           .registerTypeAdapter(Uri::class.java, JsonDeserializer<Uri> { json, _, _ -> Uri.parse(json.asString) })
           .registerTypeAdapterFactory(BundleTypeAdapterFactory())
           .registerTypeAdapterFactory(GsonForceNull.ForceNullTypeAdapterFactory())
           .create()
}
