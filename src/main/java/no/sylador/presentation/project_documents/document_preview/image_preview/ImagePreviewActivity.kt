/*
 * A full-screen image screen. Its presenter, reading the ImagePreviewBundle, has it show the
 * toolbar and host a SimpleImagePreviewFragment with the image. The options menu offers removal
 * only when the bundle allows it, and the remove choice goes to the presenter, which finishes the
 * screen with the result.
 */
package no.sylador.presentation.project_documents.document_preview.image_preview

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import no.sylador.core.extensions.visibleOrGone
import no.sylador.App
import no.sylador.R
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment.SimpleImagePreviewFragment
import no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment.SimplePreviewBundle

/**
 * Shows one image full screen; when the bundle allows it, the menu offers to remove the image.
 */
class ImagePreviewActivity :
    MvpAppCompatActivity<ImagePreviewView, ImagePreviewBundle, ImagePreviewPresenter>(),
    ImagePreviewView {

    override val layoutResId: Int?
        get() = R.layout.activity_image_preview

    override fun inject() {
        ImagePreviewActivityInjector.builder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar becomes the action bar, and its up arrow is handled as back in
        // onOptionsItemSelected.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_image_preview, menu)
        // Visibility comes from presenter.canRemove, which reads the bundle.
        menu.findItem(R.id.action_remove_image)?.isVisible = presenter.canRemove
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_remove_image -> presenter.onRemoveClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The image reaches the fragment under the "serializable" argument key. Using replace swaps
     * out any fragment already in the container.
     */
    override fun showImagePreview(previewBundle: SimplePreviewBundle) {
        val fragment = SimpleImagePreviewFragment().apply {
            arguments = Bundle().apply { putSerializable("serializable", previewBundle) }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.image_preview_fragment_container, fragment)
            .commit()
    }

    override fun setToolbarVisible(visible: Boolean) {
        findViewById<View>(R.id.appbar_layout)?.visibleOrGone(visible)
    }

    /**
     * Swiping is ignored on this screen.
     */
    override fun setSwipeEnabled(enabled: Boolean) = Unit
}
