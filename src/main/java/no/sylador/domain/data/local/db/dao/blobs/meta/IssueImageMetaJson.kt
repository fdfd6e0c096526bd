/*
 * Converts IssueImageBlobMetaEntity to and from JSON, using org.json for the object and scalar
 * fields and Gson for the string lists and the nested change request. The writer emits
 * changeRequest only when it is set, and the reader restores it only when the key exists. Every
 * other key is required on read.
 */
package no.sylador.domain.data.local.db.dao.blobs.meta

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import no.sylador.domain.repository.issues.model.new_issue.NewIssueChangeRequest
import org.json.JSONArray
import org.json.JSONObject

fun String.fromJsonToIssueImageMeta(): IssueImageBlobMetaEntity {
    // Blank input throws IllegalArgumentException; malformed text or a missing required key throws
    // JSONException.
    require(this.isNotBlank()) { "Require not blank json string" }
    val obj = JSONObject(this)
    val projectId = obj.getString("projectId")
    val title = obj.getString("title")
    val message = obj.getString("message")
    val isPrivate = obj.getBoolean("isPrivate")
    // The array is turned back into text so Gson can build it, and the parameterized type keeps
    // the String element type; for example ["a","b"] becomes listOf("a", "b").
    val membersToAdd: List<String> = Gson().fromJson<List<String>>(
        obj.getJSONArray("membersToAdd").toString(),
        TypeToken.getParameterized(List::class.java, String::class.java).type
    )
    val categories: List<String> = Gson().fromJson<List<String>>(
        obj.getJSONArray("categories").toString(),
        TypeToken.getParameterized(List::class.java, String::class.java).type
    )
    val checklistNodeInProjectId = obj.getString("checklistNodeInProjectId")
    val documentId = obj.getString("documentId")
    // Only an issue made with a change request has this key.
    val changeRequest = obj.optJSONObject("changeRequest")
        ?.let { Gson().fromJson(it.toString(), NewIssueChangeRequest::class.java) }
    return IssueImageBlobMetaEntity(
        projectId,
        title,
        message,
        isPrivate,
        membersToAdd,
        categories,
        checklistNodeInProjectId,
        documentId,
        changeRequest
    )
}

fun IssueImageBlobMetaEntity.toIssueImageMetaJsonString(): String {
    // Each list becomes a JSONArray so it nests as an array; an empty list is written as [] and
    // reads back as an empty list.
    val members: JSONArray = JSONArray()
    this.membersToAdd.forEach { item: String? ->
            members.put(
            item
        )
    }
    val cats: JSONArray = JSONArray()
    this.categories.forEach { item: String? ->
        cats.put(
            item
        )
    }
    val obj = JSONObject()
    with(obj) {
        put("projectId", this@toIssueImageMetaJsonString.projectId)
        put("title", this@toIssueImageMetaJsonString.title)
        put("message", this@toIssueImageMetaJsonString.message)
        put("isPrivate", this@toIssueImageMetaJsonString.isPrivate)
        put("membersToAdd", members)
        put("categories", cats)
        put("checklistNodeInProjectId", this@toIssueImageMetaJsonString.checklistNodeInProjectId)
        put("documentId", this@toIssueImageMetaJsonString.documentId)
        // Wrapping Gson's output in JSONObject nests the change request as an object rather than a
        // quoted string, which optJSONObject needs in order to read it back.
        changeRequest?.let { put("changeRequest", JSONObject(Gson().toJson(it))) }
    }
    return obj.toString()
}
