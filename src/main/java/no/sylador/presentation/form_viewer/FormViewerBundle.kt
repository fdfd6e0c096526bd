/*
 * Immutable bundle carrying the project, form, title, URL and flags that open a form viewer;
 * revision and author default to null.
 */
package no.sylador.presentation.form_viewer

import no.sylador.core.mvp.bundle.MvpBundle

data class FormViewerBundle(
	val projectId: String,
	val formId: String,
	val title: String,
	val formUrl: String,
	val revision: Int? = null,
	val author: String? = null,
	val canAttachImages: Boolean,
	val isSubmitted: Boolean,
	val documentKey: String?
) : MvpBundle()
