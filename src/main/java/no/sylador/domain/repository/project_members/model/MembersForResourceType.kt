package no.sylador.domain.repository.project_members.model

/**
 * The type of resource for which members are requested.
 * @param value the resource type string.
 */
enum class MembersForResourceType(private val value: String) {

    ISSUE("issue"),
    PROJECT("project"),
    /**
     * The string is "checklistItem", not "checklist", so this constant's name and value differ.
     */
    CHECKLIST("checklistItem"),
    FORM("form"),

    /**
     * This can be used to initialize some variable of this [MembersForResourceType] type.
     */
    UNKNOWN("unknown")
}
