package no.sylador.presentation.project_milestones.milestone_details

/**
 * The actions of the add-image sheet.
 */
enum class MilestoneDetailsActionId {
    CAMERA,
    GALLERY
}
