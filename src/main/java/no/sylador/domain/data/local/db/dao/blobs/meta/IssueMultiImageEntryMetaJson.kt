/*
 * Converts IssueMultiImageEntryBlobMetaEntity to and from a JSON object keyed issueId and message,
 * so the writer's output parses back into an equal entity.
 */
package no.sylador.domain.data.local.db.dao.blobs.meta

import org.json.JSONObject

fun String.fromJsonToIssueMultiImageEntryMeta(): IssueMultiImageEntryBlobMetaEntity {
    // Blank input throws IllegalArgumentException; malformed text or a missing key throws
    // JSONException, because both keys are required.
    require(this.isNotBlank()) { "Require not blank json string" }
    val obj = JSONObject(this)
    val issueId = obj.getString("issueId")
    val message = obj.getString("message")
    return IssueMultiImageEntryBlobMetaEntity(issueId, message)
}

fun IssueMultiImageEntryBlobMetaEntity.toIssueEntryMultiImageMetaJsonString(): String {
    val obj = JSONObject()
    with(obj) {
        put("issueId", this@toIssueEntryMultiImageMetaJsonString.issueId)
        put("message", this@toIssueEntryMultiImageMetaJsonString.message)
    }
    return obj.toString()
}
