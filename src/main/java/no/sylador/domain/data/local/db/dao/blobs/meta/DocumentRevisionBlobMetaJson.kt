package no.sylador.domain.data.local.db.dao.blobs.meta

import org.json.JSONObject

// The document key is stored under "issueId" and the comment under "folderId".
fun String.fromJsonToDocumentRevisionMeta(): DocumentRevisionBlobMetaEntity {
    // Blank input fails here with IllegalArgumentException, before parsing.
    require(this.isNotBlank()) { "Require not blank json string" }
    val obj = JSONObject(this)
    // A missing key throws JSONException rather than falling back to an empty default.
    val documentKey = obj.getString("issueId")
    val comment = obj.getString("folderId")
    return DocumentRevisionBlobMetaEntity(documentKey, comment)
}

fun DocumentRevisionBlobMetaEntity.toDocumentRevisionMetaJsonString(): String {
    val obj = JSONObject()
    with(obj) {
        // These key names must mirror the reader above, or earlier output stops parsing.
        put("issueId", this@toDocumentRevisionMetaJsonString.documentKey)
        put("folderId", this@toDocumentRevisionMetaJsonString.comment)
    }
    return obj.toString()
}
