/*
 * Contract for supplying a DocumentsSearchFragment with its presenter.
 */
package no.sylador.presentation.project_documents.documents_search_fragment;

public interface DocumentsSearchFragmentInjector {

    void inject(final DocumentsSearchFragment fragment);

}
