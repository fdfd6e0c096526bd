/*
 * Shows a project report as a PDF preview and lets the user download it. The presenter, injected
 * through the component built in inject, loads the report and calls showReport with the preview
 * bundle, which goes to a PdfPreviewFragment. The download menu item calls back into the
 * presenter, which may first ask for confirmation through showShareDialog.
 */
package no.sylador.presentation.project_reports.preview

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.afollestad.materialdialogs.MaterialDialog
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_report_preview.toolbar
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.commitFragment
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.wrapWithTheme
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment.PdfPreviewFragment

class ProjectReportPreviewActivity : MvpAppCompatActivity<ProjectReportPreviewView, ProjectReportPreviewBundle, ProjectReportPreviewPresenter>(),
        ProjectReportPreviewView {

    override val layoutResId: Int? = R.layout.activity_report_preview

    /**
     * Builds the screen's component on top of the app-wide component and injects this activity's
     * dependencies, including the presenter.
     */
    override fun inject() {
        ProjectReportPreviewComponentImpl.newBuilder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
    }

    /**
     * Puts the preview fragment into containerFragment with addToBackStack set to false, so back
     * or up closes the activity instead of first removing the preview.
     */
    override fun showReport(bundle: Serializable) {
        PdfPreviewFragment().setSerializableArgument(bundle)
                .commitFragment(R.id.containerFragment, supportFragmentManager, addToBackStack = false)
    }

    override fun showShareDialog(actionPositive: () -> Unit, checkboxChecked: (Boolean) -> Unit) {
        // The checkbox callback reports every toggle to the presenter, and only the positive
        // button runs the action; cancelling leaves everything as it was.
        MaterialDialog.Builder(wrapWithTheme(this))
                .title(R.string.title_dialog)
                .content(R.string.share_report_confirmation_message)
                .positiveText(R.string.share_dialog_button_label)
                .negativeText(R.string.dialog_cancel)
                .checkBoxPrompt(getString(R.string.dont_ask_again), false) { _, isChecked -> checkboxChecked(isChecked) }
                .onPositive { _, _ ->
                    actionPositive()
                }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar's up arrow arrives as android.R.id.home in onOptionsItemSelected.
        setupToolbarWithUpNavigation(toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.report_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up behaves like back, and download goes to the presenter, which decides whether to
        // confirm first.
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_download -> presenter.reportDownloadClicked()
        }
        // Returns true for any item, so items not matched above are also reported as handled.
        return true
    }
}
