/*
 * Hosts a web view and an empty-state text. Its presenter picks one of the two, and each of the
 * two calls shows one and hides the other.
 */
package no.sylador.presentation.project_documents.document_preview.form_preview_fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import java.net.URL
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpFragment

/**
 * Shows a form (or a BIM model) of the document preview in a web view.
 */
class FormPreviewFragment : MvpFragment<FormPreviewView, WebViewBundle, FormPreviewPresenter>(), FormPreviewView {

    override fun getLayoutResId(): Int = R.layout.fragment_form_preview

    override fun inject() {
        FormPreviewFragmentInjector.builder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    /**
     * JavaScript and DOM storage are turned on so pages that need scripts or web storage work. The
     * plain WebViewClient makes links load inside this web view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<WebView>(R.id.form_preview_web_view).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * requireView throws when the fragment has no view, so this and showEmptyState may only run
     * while the view exists.
     */
    override fun showPreview(url: URL, title: String) {
        requireView().findViewById<TextView>(R.id.form_preview_empty_state).visibleOrGone(false)
        requireView().findViewById<WebView>(R.id.form_preview_web_view).apply {
            visibleOrGone(true)
            loadUrl(url.toString())
        }
    }

    override fun showEmptyState() {
        requireView().findViewById<WebView>(R.id.form_preview_web_view).visibleOrGone(false)
        requireView().findViewById<TextView>(R.id.form_preview_empty_state).visibleOrGone(true)
    }
}
