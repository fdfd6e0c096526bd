/*
 * Converts IssueEntrySnippetBlobMetaEntity to and from a JSON object keyed issueId, message and
 * documentId; the writer's output parses back into an equal entity.
 */
package no.sylador.domain.data.local.db.dao.blobs.meta

import org.json.JSONObject

fun String.fromJsonToIssueEntrySnippetMeta(): IssueEntrySnippetBlobMetaEntity {
    // Blank input throws IllegalArgumentException; malformed text or any missing key throws
    // JSONException.
    require(this.isNotBlank()) { "Require not blank json string" }
    val obj = JSONObject(this)
    val issueId = obj.getString("issueId")
    val message = obj.getString("message")
    val documentId = obj.getString("documentId")
    return IssueEntrySnippetBlobMetaEntity(issueId, message, documentId)
}

fun IssueEntrySnippetBlobMetaEntity.toIssueEntrySnippetMetaJsonString(): String {
    val obj = JSONObject()
    with(obj) {
        // The bare names resolve to the receiver entity's properties, since JSONObject has none by
        // these names.
        put("issueId", issueId)
        put("message", message)
        put("documentId", documentId)
    }
    return obj.toString()
}
