/*
 * Lists each kind of deep link alongside the URL path pattern it stands for, as an enum nested in
 * the companion object of DeepLinker.
 */
package no.sylador.presentation.deep_link

class DeepLinker {
    companion object {
        enum class Link(val path: String?) {
            /**
             * HOME is the only entry with no path pattern, so any code that reads path must handle
             * null.
             */
            HOME(null),
            PROJECT("/projects/*"),
            PROJECT_MEMBERS("/projects/*/members"),
            PROJECT_TASKS("/projects/*/tasks"),
            PROJECT_CHANGE_REQUESTS("/projects/*/changeRequests"),
            PROJECT_ISSUE("/projects/*/issues/*"),
            PROJECT_ISSUES("/projects/*/issues"),
            PROJECT_CHECKLIST_NODE("/projects/*/checklistsV2/*"),
            PROJECT_CHECKLISTS("/projects/*/checklistsV2"),
            PROJECT_MILESTONES("/projects/*/milestones"),
            PROJECT_DOCUMENTS("/projects/*/documents/"),
            PROJECT_DOCUMENTS_FOLDER("/projects/*/documents/*"),
            PROJECT_DOCUMENT("/projects/*/documents/*/*/*"),
            RESET_PASSWORD("/set-password/*"),
            PROJECT_INVITATION("/projects/*/join/*");
        }
    }
}
