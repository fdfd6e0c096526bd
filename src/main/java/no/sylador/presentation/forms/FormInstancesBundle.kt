/*
 * Immutable bundle holding project, template identifiers and the list screen title.
 */
package no.sylador.presentation.forms

import no.sylador.core.mvp.bundle.MvpBundle

data class FormInstancesBundle(
	val projectId: String,
	val templateId: String,
	val templateKey: String,
	val title: String
) : MvpBundle()
