/*
 * Shows the progress bar when a WebView page starts loading and sets it GONE when loading
 * finishes. The default WebViewClient handler runs first in each case.
 */
package no.sylador.util

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * Notify the progress bar on page load events.
 */
class ProgressWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progressBar.visibility = View.VISIBLE
    }
}
