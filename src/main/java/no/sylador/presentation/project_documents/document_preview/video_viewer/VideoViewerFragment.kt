/*
 * Plays a preview video in an in-app VideoView with a media controller that stays visible, and
 * offers an external player when playback fails. onViewCreated first wires up the controller and
 * error listener, then starts playback from the bundle's String path or File. Errors arrive in
 * onError. In offline mode it shows the not-synchronized message. Otherwise it shows a snackbar,
 * once per fragment instance, whose action passes a String path to another app.
 */
package no.sylador.presentation.project_documents.document_preview.video_viewer

import android.content.Intent
import android.graphics.PixelFormat
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import com.google.android.material.snackbar.Snackbar
import java.io.File
import kotlinx.android.synthetic.main.fragment_video_viewer.*
import no.sylador.R
import no.sylador.core.simple.SimpleFragment

class VideoViewerFragment : SimpleFragment<VideoViewerBundle>(), MediaPlayer.OnErrorListener {

    /**
     * Launches an external player to open a video.
     *
     * @param uri video path (e.g. file path or http link)
     */
    private fun openExternalPlayer(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.setDataAndType(Uri.parse(uri), "video/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // If navigatorActivity is null, nothing is launched.
        navigatorActivity?.startActivity(intent)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_video_viewer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller and error listener are attached before the when below starts playback, so
        // even early errors reach onError.
        setupMediaController()

        // Unsupported or null data never starts playback and reports handleError(null) instead.
        when (bundle.data) {
            is String -> {
                playPath(bundle.data as? String)
            }
            is File ->
                playFile(bundle.data as? File)
            else ->
                getAlerts()?.handleError(null)
        }
    }

    /**
     * The file and path variants differ only in how the source is set. Both keep the surface off
     * the top of the z-order with a transparent format before calling start.
     */
    private fun playFile(file: File?) {
        video_viewer.setVideoURI(Uri.fromFile(file))
        video_viewer.setZOrderOnTop(false)
        video_viewer.holder.setFormat(PixelFormat.TRANSPARENT)

        video_viewer.start()
    }

    private fun playPath(path: String?) {
        video_viewer.setVideoPath(path)
        video_viewer.setZOrderOnTop(false)
        video_viewer.holder.setFormat(PixelFormat.TRANSPARENT)
        video_viewer.start()
    }

    private val mediaController by lazy {
        object : MediaController(requireActivity()) {
            /**
             * Overriding the no-argument show keeps the controller visible instead of letting it
             * hide on its default timeout.
             */
            override fun show() {
                show(0) // 0 is 'infinite timeout'
            }
        }
    }

    private fun setupMediaController() {
        mediaController.setAnchorView(video_viewer)
        video_viewer.setMediaController(mediaController)

        video_viewer.setOnErrorListener(this)
    }

    /**
     * Set on the first error outside offline mode so repeated errors don't stack snackbars. It is
     * never reset.
     */
    private var errorShown: Boolean = false
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // In offline mode this message is shown on every error, without the errorShown guard.
        if (bundle.offlineModePreview)
            getAlerts()?.showNotSynchronizedDocumentErrorMessage()
        else if (!errorShown) {
            errorShown = true
            val snackBar = Snackbar.make(requireActivity().findViewById(R.id.content), "Error. Try to open in a video player?", Snackbar.LENGTH_INDEFINITE)
            snackBar.setAction("OPEN") {
                (bundle.data as? String)?.let {
                    openExternalPlayer(it)
                }
            }
            snackBar.show()
        }
        return true // True if the method handled the error, false if it didn't. Returning false, or not having an OnErrorListener at all, will cause the OnCompletionListener to be called.
    }
}
