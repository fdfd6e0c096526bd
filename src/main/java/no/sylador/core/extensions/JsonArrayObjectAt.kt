/*
 * Returns the element at an index of a lateinit JSONArray, cast to JSONObject, and the array must
 * be assigned before invoke is called.
 */
package no.sylador.core.extensions

import org.json.JSONArray
import org.json.JSONObject

private class JsonArrayObjectAt : (Int) -> JSONObject {
    lateinit var array: JSONArray
     fun getObjectAt(index: Int): JSONObject {
        return array[index] as JSONObject
    }
    override fun invoke(p1: Int): JSONObject {
        return getObjectAt(p1)
    }
}
