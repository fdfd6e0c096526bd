package no.sylador.presentation.project_documents.document_preview

import timber.log.Timber

//----------------------------------- Class --------------------------------------------
internal object SharingErrorHandler : (Throwable) -> Unit {

    //----------------------------------- Public functions ---------------------------------
    override fun invoke(throwable: Throwable) {
        // Only hands the throwable to Timber.e; no alert reaches the user.
        Timber.e(throwable)
    }

}
