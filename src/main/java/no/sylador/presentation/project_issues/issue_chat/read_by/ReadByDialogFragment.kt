/*
 * Dialog that lists the users from a ReadByBundle and closes on a button tap. Launcher.show stores
 * the bundle in the fragment arguments and shows the dialog. inject builds the component that
 * supplies the presenter. onViewCreated attaches the adapter and the close listener. The presenter
 * pushes mapped rows back through showReadBy, and its onCloseClicked calls close, which dismisses
 * the dialog.
 */
package no.sylador.presentation.project_issues.issue_chat.read_by

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.fragment_dialog_read_by.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.mvp.MvpDialogFragment
import no.sylador.presentation.project_issues.issue_chat.read_by.adapter.ReadByItem
import no.sylador.presentation.project_issues.issue_chat.read_by.adapter.ReadByItemModel

class ReadByDialogFragment : MvpDialogFragment<ReadByView, ReadByBundle, ReadByPresenter>(), ReadByView {

    //region public fun

    override fun showReadBy(list: List<ReadByItemModel>) {
        // Replaces the whole adapter data set, wrapping each model in a ReadByItem row.
        adapter.updateDataSet(list.map {
            ReadByItem(it)
        })
    }

    override fun close() {
        dismiss()
    }

    //endregion

    //region protected fun MvpDialogFragment


    override fun inject() {
        // Builds the component from the app-wide component and injects this fragment.
        ReadByComponentImpl.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        // The presenter is nullable here, so a tap before it is set does nothing.
        read_by_close_button.setOnClickListener {
            presenter?.onCloseClicked()
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_dialog_read_by

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //endregion

    //region private fun

    private fun setupRecyclerView() {
        // Vertical list layout that is not reversed.
        read_by_recycler_view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        read_by_recycler_view.adapter = adapter
    }

    //endregion

    //region fields

    private val adapter = FlexibleAdapter<IFlexible<*>>(null)

    //endregion

    companion object Launcher {
        //region public fun

        fun show(appCompatActivity: AppCompatActivity, bundle: ReadByBundle) {
            val fragment = ReadByDialogFragment()

            fragment.arguments = Bundle().apply {
                // The bundle is stored as a Serializable under the fixed key "serializable".
                this.putSerializable("serializable", bundle)
            }

            // The class's simple name serves as the fragment manager tag.
            fragment.show(appCompatActivity.supportFragmentManager, ReadByDialogFragment::class.java.simpleName)
        }

        //endregion
    }
}
