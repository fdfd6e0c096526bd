/*
 * Hosts the swipe gallery fragment, a toolbar menu with download and delete actions and a refresh
 * indicator, and forwards each user action to ImagesGalleryPresenter. The presenter calls
 * showSwipeGallery once the view is created, which fills swipeGallery; the menu handlers and
 * showEmpty read that field later. When the current model changes, showModel goes through the
 * presenter and back into setProgressVisible, which stores whether that model can be removed and
 * rebuilds the menu so onPrepareOptionsMenu shows or hides Delete. Back presses, the Up button and
 * clearModel all end in presenter.finishGallery.
 */
package no.sylador.presentation.gallery

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import kotlinx.android.synthetic.main.activity_gallery.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.commitFragment
import no.sylador.core.extensions.hide
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.show
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.gallery.fragment.SwipeGalleryBundle
import no.sylador.presentation.gallery.fragment.SwipeGalleryFragment
import no.sylador.presentation.gallery.fragment.SwipeGalleryModel

class ImagesGalleryActivity : MvpAppCompatActivity<ImagesGalleryView, ImagesGalleryBundle, ImagesGalleryPresenter>(),
    ImagesGalleryView, ImagesGalleryFragmentView {

    override val layoutResId = R.layout.activity_gallery

    /**
     * Starts true, so isEditable reports true until setActive first runs.
     */
    private var loading = true

    override fun isEditable() = loading

    /**
     * Called with true when a delete starts and with false when it succeeds, fails or is refused,
     * keeping the flag and the refresh indicator in step.
     */
    override fun setActive(value: Boolean) {
        loading = value
        content_gallery.isRefreshing = value
    }

    override fun inject() {
        ImagesGalleryActivityInjector
            .newBuilder()
            .setComponent(App.appComponent)
            .build()
            .injectInto(this)
    }

    override fun showSwipeGallery(bundle: SwipeGalleryBundle) {
        // Replaces the field on every call, so later menu actions and showEmpty act on the newest
        // fragment.
        swipeGallery = SwipeGalleryFragment()
        swipeGallery.setSerializableArgument(bundle)
        swipeGallery.commitFragment(R.id.gallery_container, supportFragmentManager, true, "SWIPE_GALLERY")
    }

    override fun onBackPressed() {
        presenter.finishGallery()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Disabled at creation; setActive still drives its refreshing state.
        content_gallery.isEnabled = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.gallery_menu, menu)
        return true
    }

    /**
     * Returns true for every item, including ones not matched below; download and delete read
     * swipeGallery, so showSwipeGallery must have run first.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menuItemDownload -> presenter.downloadPhoto(swipeGallery.currentModel)
            R.id.menuItemDelete -> showDeleteDialog()
        }

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val deleteItem = menu.findItem(R.id.menuItemDelete)
        deleteItem?.apply {
            // removable comes from setProgressVisible, whose invalidateOptionsMenu call makes this
            // run again.
            if (removable) show() else hide()
        }
        return true
    }

    fun showDeleteDialog() {
        val builder = AlertDialog.Builder(this, R.style.SyladorDialogTheme)
        // Deletion runs only from the positive button and passes the model shown at click time;
        // the negative button only dismisses.
        builder
            .setMessage(getString(R.string.gallery_menu_delete_title))
            .setPositiveButton(getString(R.string.gallery_delete_btn), DialogInterface.OnClickListener { dialog, _ ->
                presenter.removeImage(swipeGallery.currentModel)
                dialog.dismiss()
            })
            .setNegativeButton(getString(R.string.gallery_no_delete_btn), DismissClickListener).show()
    }

    override fun showModel(swipeGalleryModel: SwipeGalleryModel) {
        presenter.showModel(swipeGalleryModel)
    }

    override fun setProgressVisible(value: Boolean) {
        // Receives canBeRemoved of the current model through the presenter's SetRemovableAction.
        removable = value
        invalidateOptionsMenu()
    }

    override fun clearModel() {
        presenter.finishGallery()
    }

    var removable = false
        private set
    /**
     * Reading this before showSwipeGallery has run throws UninitializedPropertyAccessException.
     */
    lateinit var swipeGallery: SwipeGalleryFragment

    override fun showEmpty() {
        // Reached after a successful remote delete through the presenter's RefreshViewAction.
        swipeGallery.saveCurrentPosition()
    }

    /**
     * A stateless singleton shared by every delete dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
