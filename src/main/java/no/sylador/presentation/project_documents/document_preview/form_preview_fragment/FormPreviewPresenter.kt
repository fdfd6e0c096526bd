/*
 * Decides what the form preview fragment shows from its WebViewBundle when the view is created.
 */
package no.sylador.presentation.project_documents.document_preview.form_preview_fragment

import java.net.MalformedURLException
import java.net.URL
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.users.UserRepository

/**
 * Opens the page of the bundle; a missing or malformed address shows the empty state.
 */
class FormPreviewPresenter(private val userRepository: UserRepository) :
    MvpPresenter<FormPreviewView, WebViewBundle>() {

    override fun onViewCreated() {
        ifViewAttached { view ->
            val url = try {
                URL(bundle.url)
            } catch (e: MalformedURLException) {
                null
            }
            // The empty state is also shown when the user is not logged in, even with a valid
            // address. A null document name becomes an empty title.
            if (url == null || !userRepository.isLoggedIn) {
                view.showEmptyState()
            } else {
                view.showPreview(url, bundle.documentName.orEmpty())
            }
        }
    }
}
