package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.quick_menu

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.soldebex.pdf.controls.PdfViewCtrlTabFragment
import com.soldebex.pdf.controls.PdfViewCtrlTabHostFragment
import com.soldebex.pdf.controls.PdfViewCtrlTabHostFragment2
import com.soldebex.pdf.model.FileInfo

// Registers itself with the tab host and hands the current tab fragment to subclasses
abstract class BaseTabHostListener(
    protected val context: Context,
    private val tabHostFragment: PdfViewCtrlTabHostFragment2
) : PdfViewCtrlTabHostFragment.TabHostListener {
    /**
     * Registers during construction, so no separate attach call is needed.
     */
    init {
        tabHostFragment.addHostListener(this)
    }

    /**
     * The other overrides do nothing; Boolean ones return false except onOpenDocError.
     */
    override fun onToolbarCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        return false
    }

    override fun onToolbarOptionsItemSelected(item: MenuItem?): Boolean {
        return false
    }

    override fun onToolbarPrepareOptionsMenu(menu: Menu?): Boolean {
        return false
    }

    override fun onShowFileInFolder(stringExtra: String, convertedExtension: String, flagValue: Int) {

    }

    override fun onTabHostShown() {

    }

    override fun onTabHostHidden() {

    }

    override fun canRecreateActivity(): Boolean {
        return false
    }

    override fun canShowFileInFolder(): Boolean {
        return false
    }

    /**
     * Every onTabDocumentLoaded call fetches the host's current tab fragment and hands it on; the string argument
     * is ignored.
     */
    override fun onTabDocumentLoaded(stringExtra: String) {
        val tabFragment = tabHostFragment.getCurrentPdfViewCtrlFragment()

        onTabFragmentReady(tabFragment)
    }

    /**
     * May run several times over the object's life, once per onTabDocumentLoaded call.
     */
    protected abstract fun onTabFragmentReady(tabFragment: PdfViewCtrlTabFragment)

    override fun onTabChanged(tag: String) {

    }

    override fun onTabPaused(info: FileInfo?, openInReadMode: Boolean) {

    }

    override fun onLastTabClosed() {

    }

    override fun canShowFileCloseSnackbar(): Boolean {
        return false
    }

    override fun onNavButtonPressed() {

    }

    override fun onStartSearchMode() {

    }

    override fun onExitSearchMode() {

    }

    override fun onJumpToSdCardFolder() {

    }

    override fun onOpenDocError(): Boolean {
        return true
    }
}
