/*
 * Lists the kinds an entry's type can take, and maps each one to its wire string through
 * @SerializedName, which Gson reads for enum constants.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.entry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteEntryType(private val value: String) {

    @SerializedName("text") @Expose
    TEXT("text"),

    @SerializedName("image") @Expose
    IMAGE("image"),

    @SerializedName("multi-image") @Expose
    MULTI_IMAGE("multi-image"),

    @SerializedName("document") @Expose
    DOCUMENT("document"),

    @SerializedName("document-snippet") @Expose
    DOCUMENT_SNIPPET("document-snippet"),

    @SerializedName("change-request") @Expose
    CHANGE_REQUEST("change-request"),

    /**
     * Here the wire name differs from the constant name: "resolve-text" decodes to RESOLVED, and
     * below it "reopen-text" decodes to REOPENED.
     */
    @SerializedName("resolve-text") @Expose
    RESOLVED("resolve-text"),

    @SerializedName("reopen-text") @Expose
    REOPENED("reopen-text"),

    @SerializedName("task") @Expose
    TASK("task"),

    @SerializedName("task-updated") @Expose
    TASK_UPDATED("task-updated"),

    @SerializedName("system") @Expose
    SYSTEM("system"),

    /**
     * RemoteEntry uses this as the default type, which applies only when the "type" key is
     * missing.
     */
    @SerializedName("unknown") @Expose
    UNKNOWN("unknown")

}
