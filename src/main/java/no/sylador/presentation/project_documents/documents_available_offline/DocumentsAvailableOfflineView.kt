package no.sylador.presentation.project_documents.documents_available_offline

import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Observable
import no.sylador.core.mvp.MvpView

/**
 * The documents of a project that are kept on the device.
 */
interface DocumentsAvailableOfflineView : MvpView {
    /** Emits on scroll; true when the end of a list of at least [limit] items is reached. */
    fun observeSelectionAt(limit: Int): Observable<Boolean>
    fun setLoading(value: Boolean)
    fun setEmptyViewVisible(value: Boolean)
    fun showDocuments(items: List<IFlexible<*>>)
    fun updateDocuments(items: List<IFlexible<*>>)
}
