/*
 * Converts issue snippet metadata to and from JSON using the same four keys, so an encoded string
 * decodes back to an equal entity.
 */
package no.sylador.domain.data.local.db.dao.blobs.meta

import org.json.JSONObject

fun String.fromJsonToIssueSnippetMeta(): IssueSnippetBlobMetaEntity {
    // Blank input fails with IllegalArgumentException, and a missing key makes getString throw
    // JSONException.
    require(isNotBlank()) { "Require not blank json string" }

    val json = JSONObject(this)

    return IssueSnippetBlobMetaEntity(
        projectId = json.getString("projectId"),
        title = json.getString("title"),
        message = json.getString("message"),
        documentId = json.getString("documentId")
    )
}

fun IssueSnippetBlobMetaEntity.toIssueSnippetMetaJsonString(): String {
    val json = JSONObject().apply {
        put("projectId", projectId)
        put("title", title)
        put("message", message)
        put("documentId", documentId)
    }
    return json.toString()

}
