package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.quick_menu

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.soldebex.pdf.controls.q
import com.soldebex.pdf.controls.r
import com.soldebex.pdf.controls.s
import com.soldebex.pdf.model.f_2

// Registers itself with the tab host and hands the current tab fragment to subclasses
abstract class BaseTabHostListener(
    protected val context: Context,
    private val tabHostFragment: s
) : r.e0 {
    /**
     * Registers during construction, so no separate attach call is needed.
     */
    init {
        tabHostFragment.jf(this)
    }

    /**
     * The other overrides do nothing; Boolean ones return false except i1.
     */
    override fun S4(menu: Menu?, inflater: MenuInflater?): Boolean {
        return false
    }

    override fun A7(item: MenuItem?): Boolean {
        return false
    }

    override fun M4(menu: Menu?): Boolean {
        return false
    }

    override fun M2(stringExtra: String, convertedExtension: String, flagValue: Int) {

    }

    override fun F6() {

    }

    override fun P0() {

    }

    override fun M8(): Boolean {
        return false
    }

    override fun E8(): Boolean {
        return false
    }

    /**
     * Every a0 call fetches the host's current tab fragment and hands it on; the string argument
     * is ignored.
     */
    override fun a0(stringExtra: String) {
        val tabFragment = tabHostFragment.Hf()

        onTabFragmentReady(tabFragment)
    }

    /**
     * May run several times over the object's life, once per a0 call.
     */
    protected abstract fun onTabFragmentReady(tabFragment: q)

    override fun m6(tag: String) {

    }

    override fun s0(info: f_2?, openInReadMode: Boolean) {

    }

    override fun n6() {

    }

    override fun X6(): Boolean {
        return false
    }

    override fun N9() {

    }

    override fun h7() {

    }

    override fun y7() {

    }

    override fun U4() {

    }

    override fun i1(): Boolean {
        return true
    }
}
