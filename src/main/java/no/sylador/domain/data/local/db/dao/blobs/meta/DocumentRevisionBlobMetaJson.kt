/*
 * Converts DocumentRevisionBlobMetaEntity to and from a JSON object keyed documentKey and comment,
 * so the writer's output parses back into an equal entity.
 */
package no.sylador.domain.data.local.db.dao.blobs.meta

import org.json.JSONObject

fun String.fromJsonToDocumentRevisionMeta(): DocumentRevisionBlobMetaEntity {
    // Blank input throws IllegalArgumentException; malformed text or a missing key throws
    // JSONException, because both keys are required.
    require(this.isNotBlank()) { "Require not blank json string" }
    val obj = JSONObject(this)
    val documentKey = obj.getString("documentKey")
    val comment = obj.getString("comment")
    return DocumentRevisionBlobMetaEntity(documentKey, comment)
}

fun DocumentRevisionBlobMetaEntity.toDocumentRevisionMetaJsonString(): String {
    val obj = JSONObject()
    with(obj) {
        put("documentKey", this@toDocumentRevisionMetaJsonString.documentKey)
        put("comment", this@toDocumentRevisionMetaJsonString.comment)
    }
    return obj.toString()
}
