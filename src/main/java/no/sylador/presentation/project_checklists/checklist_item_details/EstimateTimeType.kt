/*
 * Tags which kind of time a setEstimateTime call concerns.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

enum class EstimateTimeType {
    SPENT_TIME,
    PLANNED_TIME,
    TIME_TRACK
}
