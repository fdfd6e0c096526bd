/*
 * Shows a project's documents in a vertical list backed by a FlexibleAdapter and serves as the
 * view for DocumentsPresenter. User gestures take two paths: row taps, long presses and the row
 * options button go to the hosting activity through ProjectDocumentsView, while the filter button,
 * the blank-screen button and the create menu go to the presenter. Swipe-to-refresh goes to both.
 * The presenter updates the screen through the DocumentsView methods, which set the sort/filter
 * label, the customization dialog, the create-action menu, the empty state and the title. Calls
 * meant for the activity do nothing until onViewCreated has captured it, or if it does not
 * implement ProjectDocumentsView.
 */
package no.sylador.presentation.project_documents.documents_fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.fragment_documents_list.*
import kotlinx.android.synthetic.main.fragment_documents_list.view.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.appCompatActivity
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.extensions.visibleOrInvisible
import no.sylador.core.mvp.MvpFragment
import no.sylador.presentation.project_documents.ProjectDocumentsView
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItem
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl
import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu
import pl.elrono.bottomsheetactionmenu.addAction
import pl.elrono.bottomsheetactionmenu.applyIf
import pl.elrono.bottomsheetactionmenu.getActionAt
import pl.elrono.bottomsheetactionmenu.setCancelableOnTouchOutside
import pl.elrono.bottomsheetactionmenu.setOnActionSelectedListener

class DocumentsFragment : MvpFragment<DocumentsView, DocumentsBundle, DocumentsPresenter>(), DocumentsView,
    AdapterItemClickListener, FlexibleAdapter.OnItemLongClickListener, DocumentsCustomizationListener {

    override fun getLayoutResId(): Int = R.layout.fragment_documents_list
    /**
     * Set in onViewCreated. It stays null when the activity is not a ProjectDocumentsView, and
     * then click and refresh forwarding is skipped.
     */
    private var documentsCallback: ProjectDocumentsView? = null

    /**
     * Starts with no items. This single instance is attached to the recycler view and passed to
     * each pagination plugin built below.
     */
    override val adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter<IFlexible<*>>(null)

    /**
     * Built on each access from the current layout's views, so it must not be used before they
     * exist in onViewCreated.
     */
    override val paginationManagerPlugin: PaginationManagerPlugin get() = run {
        PaginationManagerPluginImpl(
            adapter,
            documents_recycler_view,
            refreshLayout = documents_swipe_refresh_layout
        )
    }

    override fun inject() {
        DocumentsComponentImpl.builder().appComponent(App.appComponent).build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps the fragment instance, with its adapter and presenter, across configuration
        // changes while the views are recreated.
        setRetainInstance(true)
        super.onViewCreated(view, savedInstanceState)

        with(documents_recycler_view) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@DocumentsFragment.adapter
            isNestedScrollingEnabled = false
        }

        adapter.apply {
            // Both listeners point at this fragment, so row taps, pre-clicks and long presses all
            // arrive at the overrides at the end of the class.
            mItemClickListener = this@DocumentsFragment
            mItemLongClickListener = this@DocumentsFragment
        }

        documents_swipe_refresh_layout.apply {
            // The pull distance needed to start a refresh comes from a dimension resource and is
            // truncated to whole pixels.
            this.setDistanceToTriggerSync(resources.getDimension(R.dimen.docs_swipe_distance).toInt())
            this.setOnRefreshListener {
                // A pull refreshes the presenter's data with flag true and also asks the activity
                // to refresh its documents.
                presenter?.requestRefresh(true)
                documentsCallback?.refreshDocuments()
            }
        }

        documentsCallback = activity as? ProjectDocumentsView
        documents_filters_button.setOnClickListener { presenter?.openCustomization() }
        // This button only appears in the empty state set up by showItemCount.
        blank_screen_action_button?.setOnClickListener { presenter!!.openDocumentsAvailableOffline() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request code 117 triggers a refresh. Any other code or
        // result goes to the base class.
        if (requestCode == 117 && resultCode == Activity.RESULT_OK) {
            presenter?.requestRefresh()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun applySortAndFilter(sort: DocumentsSortType?, filter: DocumentsShowFilter?) {
        // Nothing is updated while the fragment is detached.
        context?.let {
            // Shows the filter's name for any filter other than ALL_DOCUMENTS, and the sort's name
            // otherwise. For example, ONLY_WITH_ANNOTATIONS with UPDATE_DATE labels the button
            // with the filter, while ALL_DOCUMENTS with UPDATE_DATE labels it with the sort. A
            // null filter also takes the first branch and sets the text to null.
            if (filter != DocumentsShowFilter.ALL_DOCUMENTS) {
                documents_filters_button.text = filter?.localized(it)
            } else {
                documents_filters_button.text = sort?.localized(it)
            }
        }
    }

    override fun applyCustomization(customization: DocumentsCustomization) {
        activity?.let {
            // Registering this fragment as listener makes a submitted customization come back
            // through onCustomizationSubmitted.
            DocumentsCustomizationDialog.show(it, customization).addListener(this)
        }
    }

    override fun setFilterEnabled(enabled: Boolean) {
        document_filter_view.visibleOrGone(enabled)
    }

    override fun setLoadingIndicator(visible: Boolean) {
        menu_action_fab.visibleOrGone(visible)
    }

    override fun setProgressItemVisibility(visible: Boolean) {
        // Progress is shown with the swipe layout's own spinner.
        documents_swipe_refresh_layout.isRefreshing = visible
    }

    override fun setRefreshing(refreshing: Boolean) {}

    override fun setSearchVisible(visible: Boolean) {
        presenter?.requestRefresh(visible)
    }

    override fun setSelectionMode(selectionMode: Boolean) {
        // Selection mode swaps the list for the blank template and hides the filter. The list
        // becomes invisible and keeps its space, while the template is shown or fully removed.
        blank_document_list_template.visibleOrGone(selectionMode)
        documents_recycler_view.visibleOrInvisible(!selectionMode)
        setFilterEnabled(!selectionMode)
    }

    override fun setupMenuAction(enableDocument: Boolean, enableFolder: Boolean, enableForm: Boolean) {

        val ctx = context

        // Since && binds tighter than ||, the FAB is hidden when all three kinds are disabled or
        // when there is no context.
        if (!enableDocument && !enableFolder && !enableForm || ctx == null) {
            menu_action_fab.invisible()
            return
        } else {
            val fab = menu_action_fab
            fab.visible()
        }

        // A new menu is built on each call, and the FAB listener below is replaced, so a tap shows
        // only the latest menu.
        val bottomSheetActionMenuBottomSheetDialog =
            BottomSheetActionMenu<Int>()
        bottomSheetActionMenuBottomSheetDialog.setCancelableOnTouchOutside(true)

        // Each action is added only when its flag is true, with fixed ids: 1 for document, 2 for
        // folder, 3 for form. Positions depend on which flags are set. With only folder and form
        // enabled, positions 0 and 1 hold ids 2 and 3.
        val actionMenuBottomSheetDialog = bottomSheetActionMenuBottomSheetDialog
            .applyIf(enableDocument) {
                addAction(
                    1,
                    getTintedDrawable(this@DocumentsFragment.context, R.drawable.docs_ic_document, R.color.issues_action_icon),
                    this@DocumentsFragment.getString(R.string.document)
                )
            }
            .applyIf(enableFolder) {
                addAction(
                    2,
                    getTintedDrawable(this@DocumentsFragment.context, R.drawable.docs_ic_folder, R.color.issues_action_icon),
                    this@DocumentsFragment.getString(R.string.folder)
                )
            }
            .applyIf(enableForm) {
                addAction(
                    3,
                    getTintedDrawable(this@DocumentsFragment.context, R.drawable.docs_ic_form, R.color.issues_action_icon),
                    this@DocumentsFragment.getString(R.string.form)
                )
            }

        actionMenuBottomSheetDialog.setOnActionSelectedListener { position ->
            when (getActionAt(position).id) {
                1 -> {
                    presenter?.openCreateDocuments()
                }
                2 -> {
                    presenter?.openCreateFolder()
                }
                3 -> {
                    presenter?.openCreateForm()
                }
            }
            // The sheet closes after any choice. Allowing state loss lets the dismissal go ahead
            // even after the fragment's state has been saved.
            dismissAllowingStateLoss()
        }

        menu_action_fab.setOnClickListener {
            actionMenuBottomSheetDialog.show(
                this@DocumentsFragment.childFragmentManager,
                "ActionMenuBottomSheetDialog"
            )
        }

    }

    override fun showItemCount(count: Int) {
        // requireContext throws if the fragment is not attached.
        val icon = requireContext().getTintedDrawable(R.drawable.ic_empty_state_offline, R.color.empty_state_icon_tint)
        blank_document_list_template.let {
            it.blank_list_icon.setImageDrawable(icon)
            it.blank_screen_text_first.text = getString(R.string.docs_offline_documents_title)
            // The count is passed twice: once to pick the plural form and once as the format
            // argument. For example, 1 selects the singular text with "1" filled in.
            it.blank_screen_text_second.text = resources.getQuantityString(
                R.plurals.docs_documents_available_offline,
                count, count
            )
        }
        blank_screen_action_button.apply {
            text = getString(R.string.docs_show_offline_documents)
            visible()
        }
    }

    override fun showNoDocuments() {
        // The presenter replies through showTitle.
        presenter?.showTitle()
    }

    override fun showTitle(title: String) {
        // The title is set only when appCompatActivity() and its support action bar are both
        // non-null.
        appCompatActivity()?.supportActionBar?.title = title
    }

    override fun onCustomizationSubmitted(dialogFragment: DialogFragment, result: DocumentsCustomization) {
        // The presenter gets the new customization before the listener's default implementation
        // runs.
        presenter?.customization = result
        super.onCustomizationSubmitted(dialogFragment, result)
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // If the row is not a DocumentItem or its model is not a DocumentItemModel, null is passed
        // along with the position.
        documentsCallback?.onDocumentClicked(
            (this.adapter.getItem(position) as? DocumentItem)?.model as? DocumentItemModel,
            position
        )
        return true
    }

    override fun onItemLongClick(position: Int) {
        documentsCallback?.onDocumentLongClicked(
            (this.adapter.getItem(position) as? DocumentItem)?.model as? DocumentItemModel,
            position
        )
    }

    override fun onItemPreClick(view: View, position: Int): Boolean {
        // A tap on the row's options view goes to onDocumentLongClicked, the same as a long press,
        // and returns true. Taps on any other view return false.
        if (view.id == R.id.item_document_options) {
            documentsCallback?.onDocumentLongClicked(
                (adapter.getItem(position) as? DocumentItem)?.model as? DocumentItemModel,
                position
            )
            return true
        }
        return false
    }
}
