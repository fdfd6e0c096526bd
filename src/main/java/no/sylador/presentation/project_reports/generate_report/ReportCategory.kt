/*
 * Lists every report category. Each entry pairs the key placed into a category's id with the icon
 * and title that build its display model; the provider decides which entries apply to a project.
 */
package no.sylador.presentation.project_reports.generate_report

import no.sylador.R

/**
 * value is the key handed on for each category. iconRes and stringRes are the app's own
 * resources.
 */
enum class ReportCategory(val value: String, val iconRes: Int, val stringRes: Int) {

    DOCUMENTS("documents", R.drawable.ic_picture_as_pdf_24px, R.string.documents),
    CHECKLISTS("checklists", R.drawable.ic_format_list_bulleted_24px, R.string.checklists),
    ISSUES("issues", R.drawable.ic_error_24px, R.string.project_issue_index_view_title),
    FORMS("forms", R.drawable.ic_insert_drive_file_24px, R.string.forms),
    TASKS("tasks", R.drawable.ic_watch_later_24px, R.string.tasks),
    /**
     * The key differs in form from the constant name, so code must pass `value` rather than the
     * enum name.
     */
    CHANGE_REQUESTS("change-requests", R.drawable.ic_change_circle_24px, R.string.change_request),
    RFI("rfis", R.drawable.ic_question_answer_24px, R.string.rfis),
    SUBMITTALS("submittals", R.drawable.ic_wallet_travel_24px, R.string.submittals),
    CHECKINS("checkins", R.drawable.ic_fingerprint_24px, R.string.checkins_details)
}
