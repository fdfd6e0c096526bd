/*
 * Holds the single text a chip shows, which also decides chip equality.
 */
package no.sylador.presentation.project_issues.issue_details.adapter

data class ChipItemModel(val name: String)
