package no.sylador.domain.repository.project_members.model

/**
 * This enum will be used to distinguish between the referers of a members for resource request.
 *
 * The referers are:
 *      - [CREATE_TASK] is used as a referer while trying to create a task.
 *      - [EDIT_TASK] is used as a referer while trying to edit a task.
 *
 *      - [CHECKLIST] is used as a referer while trying to use it for creating a checklist.
 *      - [FILTER_CHECKLIST] is used as a referer while trying to use it for filtering a checklist.
 */
enum class MembersForResourceReferer(private val value: String) {

    CREATE_TASK("createTask"),
    EDIT_TASK("editTask"),

    CHECKLIST("checklist"),
    /**
     * ADD_MEMBER maps to its own remote referer, while EDIT_TASK and FILTER_CHECKLIST are sent as
     * CREATE_TASK and CHECKLIST.
     */
    ADD_MEMBER("addMember"),

    FILTER_CHECKLIST("filterChecklist")
}
