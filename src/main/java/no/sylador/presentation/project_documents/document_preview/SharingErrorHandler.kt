package no.sylador.presentation.project_documents.document_preview

import i.a.a_2

//----------------------------------- Class --------------------------------------------
internal object SharingErrorHandler : (Throwable) -> Unit {

    //----------------------------------- Public functions ---------------------------------
    override fun invoke(throwable: Throwable) {
        // Only hands the throwable to a_2.d; no alert reaches the user.
        a_2.d(throwable)
    }

}
