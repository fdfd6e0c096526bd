package no.sylador.util.serialization

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Writes an android.os.Bundle as a JSON object of its entries and reads one back (numbers as
 * Int, Long or Double, nested objects as Bundles, arrays as lists).
 */
class BundleTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!Bundle::class.java.isAssignableFrom(type.rawType)) return null

        @Suppress("UNCHECKED_CAST")
        return BundleTypeAdapter(gson) as TypeAdapter<T>
    }

    private class BundleTypeAdapter(private val gson: Gson) : TypeAdapter<Bundle>() {
        override fun write(out: JsonWriter, bundle: Bundle?) {
            if (bundle == null) {
                out.nullValue()
                return
            }
            out.beginObject()
            for (key in bundle.keySet()) {
                out.name(key)
                @Suppress("DEPRECATION")
                val value = bundle.get(key)
                if (value == null) out.nullValue() else gson.toJson(value, value.javaClass, out)
            }
            out.endObject()
        }

        override fun read(reader: JsonReader): Bundle? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return readBundle(reader)
        }

        private fun readBundle(reader: JsonReader): Bundle {
            val bundle = Bundle()
            reader.beginObject()
            while (reader.hasNext()) {
                val key = reader.nextName()
                when (val value = readValue(reader)) {
                    null -> bundle.putString(key, null)
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is ArrayList<*> -> bundle.putSerializable(key, value)
                }
            }
            reader.endObject()
            return bundle
        }

        private fun readValue(reader: JsonReader): Any? = when (reader.peek()) {
            JsonToken.NULL -> { reader.nextNull(); null }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.STRING -> reader.nextString()
            JsonToken.NUMBER -> readNumber(reader.nextString())
            JsonToken.BEGIN_OBJECT -> readBundle(reader)
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                reader.beginArray()
                while (reader.hasNext()) list.add(readValue(reader))
                reader.endArray()
                list
            }
            else -> { reader.skipValue(); null }
        }

        private fun readNumber(text: String): Any =
            text.toIntOrNull() ?: text.toLongOrNull() ?: text.toDouble()
    }
}
