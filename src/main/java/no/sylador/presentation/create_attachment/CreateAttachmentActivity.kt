/*
 * Hosts the attachment flow. The presenter picks the crop-image fragment or the annotation
 * fragment, and the activity swaps it into a single container. Finishing a crop moves on to the
 * annotation screen. Selecting an image ends the flow with RESULT_OK, the Uri as intent data and a
 * CreateAttachmentResult. Dismissing the picker clears the presenter's session and finishes
 * without setting a result.
 */
package no.sylador.presentation.create_attachment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.commitFragment
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle
import no.sylador.presentation.create_attachment.crop_image_fragment.CropImageFragment
import no.sylador.presentation.create_attachment.crop_image_fragment.CropImageListener
import no.sylador.presentation.create_attachment.draw_annotations_fragment.DrawAnnotationsFragment
import no.sylador.presentation.create_attachment.draw_annotations_fragment.ImagePickerListener

class CreateAttachmentActivity : MvpAppCompatActivity<CreateAttachmentView,
        CreateAttachmentBundle,
        CreateAttachmentPresenter>(), CreateAttachmentView, CropImageListener, ImagePickerListener {

    override val layoutResId = R.layout.activity_create_attachment

    override fun showCamera() {
            CropImageFragment().commitFragment(
                    R.id.view_fragment_container,
                    supportFragmentManager,
                    true
            )
    }

    override fun onPickerDismissed() {
        (application as? App)?.onAttachmentFlowFinished()
        presenter?.clearSession()
        finish()
    }

    override fun onImageCropped() =
            showGallery()

    /**
     * Back does not call super: the presenter saves the session and then calls showFilePicker,
     * which reaches onPickerDismissed and finishes.
     */
    override fun onBackPressed() {
            presenter?.discardAttachment()
    }

    override fun showGallery() {
            DrawAnnotationsFragment().commitFragment(
                    R.id.view_fragment_container,
                    supportFragmentManager,
                    true
            )
    }

    /**
     * App is told the flow ended before the result is built; the result pairs the Uri's path with
     * the presenter's file, and either may be null.
     */
    override fun onImageSelected(uri: Uri) {
        (application as? App)?.onAttachmentFlowFinished()
        val bundle = Bundle()
        // The result is stored under this literal key, so a reader has to use the same string.
        bundle.putSerializable("KEY_CREATE_ATTACHMENT_RESULT", CreateAttachmentResult(uri.path, presenter?.getResultFile()))
        val intent = Intent()
        intent.data = uri
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Showing the file picker simply ends the flow the same way a dismissal does.
     */
    override fun showFilePicker() =
            onPickerDismissed()

    override fun inject() {
        App.appComponent
                .createAttachmentComponent.createAttachmentComponent()
                .inject(this)
    }
}
