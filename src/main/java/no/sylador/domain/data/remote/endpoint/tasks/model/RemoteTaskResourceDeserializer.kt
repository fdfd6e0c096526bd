/*
 * Turns a task resource JSON object into RemoteTaskResource: id and type are read as strings, type
 * is mapped onto RemoteTaskResourceType, and Gson's context builds resourceData as the payload
 * class for that type.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class RemoteTaskResourceDeserializer : JsonDeserializer<RemoteTaskResource?> {
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RemoteTaskResource? {
        var remoteTaskResource: RemoteTaskResource? = null
        if (json == null) {
            return null
        }
        // getAsJsonObject throws when the element is not an object, such as an array or a bare
        // string.
        val jsonObject: JsonObject = json.getAsJsonObject() ?: return null
        // A missing key and an explicit JSON null both give a null id.
        val id: String? = if (jsonObject.get("id") != null && !jsonObject.get("id").isJsonNull()) jsonObject.get("id").getAsString() else null
        val typeStr: String? =
            if (jsonObject.get("type") != null && !jsonObject.get("type").isJsonNull()) jsonObject.get("type").getAsString() else null
        var type: RemoteTaskResourceType? = null
        // Matching compares against each constant's value, so value must equal the JSON string
        // exactly, case included.
        for (possibleType in RemoteTaskResourceType.values()) {
            if (possibleType.value.equals(typeStr)) {
                type = possibleType
                break
            }
        }
        // For example, "task" or a missing type ends here as UNKNOWN, and the resource is still
        // built.
        if (type == null) {
            type = RemoteTaskResourceType.UNKNOWN
        }
        // resourceData is declared as the sealed base, so Gson needs the concrete class, and the
        // branches below choose it from type.
        val resourceDataObj: JsonElement? = jsonObject.get("resourceData")
        var resourceData: RemoteResourceData? = null
        when (type) {
            // For a known type, a missing resourceData key or a null context also leaves the
            // payload null.
            RemoteTaskResourceType.ISSUE -> if (resourceDataObj != null && context != null) {
                val type1 = TypeToken.getParameterized(RemoteIssueData::class.java).getType()
                resourceData = context.deserialize(resourceDataObj, type1)
            }
            RemoteTaskResourceType.PROJECT -> if (resourceDataObj != null && context != null) {
                val type1 = TypeToken.getParameterized(RemoteProjectData::class.java).getType()
                resourceData = context.deserialize(resourceDataObj, type1)
            }
            RemoteTaskResourceType.FORM -> if (resourceDataObj != null && context != null) {
                val type1 = TypeToken.getParameterized(RemoteFormData::class.java).getType()
                resourceData = context.deserialize(resourceDataObj, type1)
            }
            RemoteTaskResourceType.CHECKLIST_NODE -> if (resourceDataObj != null && context != null) {
                val type1 =
                    TypeToken.getParameterized(RemoteChecklistNodeData::class.java).getType()
                resourceData = context.deserialize(resourceDataObj, type1)
            }
            // UNKNOWN leaves resourceData null even when the JSON carries one.
            RemoteTaskResourceType.UNKNOWN -> {
            }
        }
        remoteTaskResource = RemoteTaskResource(id, type, resourceData)
        return remoteTaskResource
    }
}
