/*
 * An RxJava Consumer that ignores the given Disposable and sets busy on the view it holds.
 */
package no.sylador.presentation.project_documents.document_browser

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ShowLoadingOnSubscribeAction(private val view: DocumentBrowserView) : Consumer<Disposable?> {
    override fun accept(t: Disposable?) {
        view.setBusy(true)
    }
}
