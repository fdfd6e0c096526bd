/*
 * Shows favorites in a list whose paging and pull-to-refresh are handled by a plugin. Item taps
 * open the matching screen, while long presses, refreshes and filter clicks go to the presenter.
 * Screens opened from a row report back through onActivityResult, and the matching row is then
 * rebuilt in place with its new favorite flag. The four filter buttons switch between highlighted
 * and plain through the isActive helper.
 */
package no.sylador.presentation.favorites

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.activity_favorites.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.dp
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.favorites.adapter.FavoriteItem
import no.sylador.presentation.favorites.adapter.FavoriteItemListener
import no.sylador.presentation.favorites.adapter.FavoriteItemModel
import no.sylador.presentation.favorites.adapter.FavoriteItemType
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsResult
import no.sylador.presentation.project_details.ProjectBundle
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewBundle
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewResult
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.project_issues.issue_chat.IssueChatResultBundle
import no.sylador.presentation.projects.project_groups.ProjectChangesResultBundle
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

class FavoritesActivity : MvpAppCompatActivity<FavoritesView, FavoritesBundle, FavoritesPresenter>(), FavoritesView, FavoriteItemListener {

    override val layoutResId = R.layout.activity_favorites

    override fun inject() {
        FavoritesInjectorImpl.newBuilder()
                .setComponent(App.appComponent)
                .build()
                .inject(this)
    }

    /**
     * Resolved lazily on first use, because resources cannot be read while the activity is still
     * being constructed.
     */
    private val colorActive: Int by lazy { resources.getColor(R.color.colorSuperActive) }
    private val colorInactive: Int by lazy { resources.getColor(R.color.colorWhite) }

    /**
     * Created empty at construction; within this class only updateFavoriteItem replaces rows, one
     * at a time.
     */
    val adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(emptyList())

    /**
     * Lazy, so the synthetic view lookups run on the first call to getPlugins rather than at
     * construction, when no layout exists yet.
     */
    private val paginationManagerPlugin: PaginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(
                adapter,
                recyclerView = favorites_recycler_view,
                refreshLayout = favorites_swipe_to_refresh_layout
        )
    }

    override fun getPlugins(): PaginationManagerPlugin = paginationManagerPlugin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)

        favorites_swipe_to_refresh_layout.apply {
            // getDimension returns pixels as a float, and the value is truncated to an int because
            // the trigger distance takes whole pixels.
            setDistanceToTriggerSync(resources.getDimension(R.dimen.sync_trigger_distance).toInt())
            setOnRefreshListener { presenter.requestRefresh(true) }
        }

        favorites_recycler_view.apply {
            adapter = this@FavoritesActivity.adapter
            layoutManager = LinearLayoutManager(this@FavoritesActivity)
        }

        setupFilterButtons()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code selects which serializable result to read from the extras. A missing
        // intent, a missing extra or an extra of another type becomes null through the safe cast,
        // and then nothing is updated.
        when (requestCode) {
            115 -> {
                val projectChangesResultBundle = data?.extras?.getSerializable("KEY_PROJECT_RESULT") as? ProjectChangesResultBundle
                projectChangesResultBundle?.let {
                    val projectId = it.projectId
                    val projectNodeItemModel = it.project
                    // A project result without a project model counts as not favorite, so the row
                    // is marked not favorite.
                    updateFavoriteItem(projectId, projectNodeItemModel?.isFavorite ?: false)
                }
            }
            119 -> {
                val documentPreviewResult = data?.extras?.getSerializable("KEY_DOCUMENT_PREVIEW_RESULT") as? DocumentPreviewResult
                documentPreviewResult?.apply {
                    updateFavoriteItem(documentId, isFavorite)
                }
            }
            113 -> {
                val checklistItemDetailsResult = data?.extras?.getSerializable("KEY_CHECKLIST_ITEM_DETAILS") as? ChecklistItemDetailsResult
                checklistItemDetailsResult?.apply {
                    val checklistItemId = checklistItemDetails.id
                    // A null checklist item id becomes an empty string, which matches only a row
                    // whose model id is exactly empty.
                    updateFavoriteItem(checklistItemId.orEmpty(), isFavorite)
                }
            }
            125 -> {
                val issueChatResultBundle = data?.extras?.getSerializable("KEY_ISSUE_CHAT_RESULT") as? IssueChatResultBundle
                issueChatResultBundle?.apply {
                    updateFavoriteItem(issueId, isFavorite)
                }
            }
        }

        // Super is called after the local handling, so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return true
    }

    /**
     * Missing ids and keys are passed on as empty strings, except the checklist item id, which is
     * passed as is. Item types not listed here do nothing on tap.
     */
    override fun onItemClick(model: FavoriteItemModel) {
        when (model.itemType) {
            FavoriteItemType.PROJECT -> goToProject(ProjectBundle(model.id.orEmpty()))
            FavoriteItemType.DOCUMENT -> goToDocumentPreview(DocumentPreviewBundle(model.projectId.orEmpty(), documentId = model.id.orEmpty(), documentKey = model.documentKey.orEmpty()))
            FavoriteItemType.ISSUE -> goToIssueChat(IssueChatBundle(model.projectId.orEmpty(), title = model.title.orEmpty(), issueId = model.id.orEmpty()))
            FavoriteItemType.CHECKLIST_ITEM -> goToChecklistItemDetails(ChecklistItemDetailsBundle(projectId = model.projectId.orEmpty(), checklistItemId = model.id))
            else -> Unit
        }
    }

    /**
     * A long press only asks the presenter to toggle the favorite; the row is not changed here.
     */
    override fun onItemLongClick(model: FavoriteItemModel) = presenter.onFavoriteToggled(model)

    override fun setSyncing(value: Boolean) {
        favorites_empty_list_placeholder.visibleOrGone(value)
    }

    override fun setErrorVisible(value: Boolean) {
        filter_document.isActive(value)
    }

    override fun setRefreshing(value: Boolean) {
        filter_issue.isActive(value)
    }

    override fun setEmptyVisible(value: Boolean) {
        filter_project.isActive(value)
    }

    override fun setEditMode(value: Boolean) {
        filter_checklist_node.isActive(value)
    }

    /**
     * Every filter starts inactive. A click only notifies the presenter, and the highlight changes
     * later when a view callback calls isActive.
     */
    private fun setupFilterButtons() {
        filter_project.apply {
            setOnClickListener { presenter.showProjectFilter() }
            isActive(false)
        }
        filter_issue.apply {
            setOnClickListener { presenter.showIssueFilter() }
            isActive(false)
        }
        filter_document.apply {
            setOnClickListener { presenter.showDocumentFilter() }
            isActive(false)
        }
        filter_checklist_node.apply {
            setOnClickListener { presenter.showChecklistNodeFilter() }
            isActive(false)
        }
    }

    /**
     * Finds the first row whose model id equals itemId and replaces it with a new FavoriteItem
     * built from a copy of that model carrying the new flag. If no row matches, nothing happens.
     * Example: a preview result for document id d with isFavorite false rebuilds that document's
     * row with isFavorite false.
     */
    private fun updateFavoriteItem(itemId: String, isFavorite: Boolean) {
        adapter.currentItems
                .firstOrNull { (it as FavoriteItem).model.id == itemId }
                ?.let { favoriteItem -> (favoriteItem as FavoriteItem).model }
                ?.let {
                    adapter.updateItem(FavoriteItem(it.copy(isFavorite = isFavorite)))
                }
    }

    /**
     * A member extension, so it can reach this activity's lazily resolved colors. True gives the
     * active color with 8 dp elevation, and false gives the inactive color with no elevation.
     */
    fun MaterialButton.isActive(value: Boolean) {
        when {
            value -> {
                setBackgroundColor(colorActive)
                elevation = 8.dp.toFloat()
            }
            !value -> {
                setBackgroundColor(colorInactive)
                elevation = 0f
            }
        }
    }
}
