/*
 * The resource kinds IssuesPickerRelatedResource can hold: checklist or annotation.
 */
package no.sylador.presentation.project_issues.issues

enum class IssuesPickerRelatedResourceType {
	CHECKLIST,
	ANNOTATION
}
