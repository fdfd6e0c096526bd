/*
 * Converts DocumentBlobMetaEntity to and from a flat JSON object keyed projectId, folderId and
 * title, so the writer's output parses back into an equal entity.
 */
package no.sylador.domain.data.local.db.dao.blobs.meta

import org.json.JSONObject

fun String.fromJsonToDocumentMeta(): DocumentBlobMetaEntity {
    // Blank input throws IllegalArgumentException here; malformed text or a missing key throws
    // JSONException, since entity defaults are not used on read.
    require(this.isNotBlank()) { "Require not blank json string" }
    val obj = JSONObject(this)
    val projectId = obj.getString("projectId")
    val folderId = obj.getString("folderId")
    val title = obj.getString("title")
    return DocumentBlobMetaEntity(projectId, folderId, title)
}

fun DocumentBlobMetaEntity.toDocumentMetaJsonString(): String {
    val obj = JSONObject()
    with(obj) {
        put("projectId", this@toDocumentMetaJsonString.projectId)
        put("folderId", this@toDocumentMetaJsonString.folderId)
        put("title", this@toDocumentMetaJsonString.title)
    }
    return obj.toString()
}
