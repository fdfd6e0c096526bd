package no.sylador.util.serialization

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType

/**
 * A request value that is sent even when it is null: a null value is written as an explicit JSON
 * null (which clears the field on the server), where Gson would otherwise leave the key out.
 */
class GsonForceNull<T>(val value: T?) {

    class ForceNullTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (type.rawType != GsonForceNull::class.java) return null

            val valueType = (type.type as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java

            @Suppress("UNCHECKED_CAST")
            return ForceNullTypeAdapter(gson.getAdapter(TypeToken.get(valueType)) as TypeAdapter<Any?>) as TypeAdapter<T>
        }
    }

    private class ForceNullTypeAdapter(private val delegate: TypeAdapter<Any?>) : TypeAdapter<GsonForceNull<Any?>>() {
        override fun write(out: JsonWriter, forceNull: GsonForceNull<Any?>?) {
            val value = forceNull?.value
            if (value == null) {
                val serializeNulls = out.serializeNulls
                out.serializeNulls = true
                out.nullValue()
                out.serializeNulls = serializeNulls
            } else {
                delegate.write(out, value)
            }
        }

        override fun read(reader: JsonReader): GsonForceNull<Any?> = GsonForceNull(delegate.read(reader))
    }
}
