/*
 * Converts between domain categories and checkbox list items for the edit screen. Once the view is
 * created, the incoming bundle's categories become items and are shown. On submit, the items are
 * turned back into categories with their current selected flags and returned as a new bundle under
 * a fixed result key. Both steps reach the view through a ViewAction.
 */
package no.sylador.presentation.project_issues.issue_category

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.presentation.project_issues.issue_category.adapter.CategoryCheckboxItemModel
import no.sylador.presentation.project_issues.issue_category.adapter.IssueCategoryItem

class EditIssueCategoryPresenter : MvpPresenter<EditIssueCategoryView, EditIssueCategoryBundle>() {

    /** Lifecycle */

    override fun onViewCreated() {
        loadCategories()
    }

    /** View-actions */

    fun submitCategories(items: List<IssueCategoryItem>) {
        // Only id, name and selection are carried back; the item's image resource is not passed
        // on.
        val categories = items.map { IssueCategory(it.model.categoryId, it.model.categoryName, it.model.selected) }

        ifViewAttached(FinishWithResultAction(EditIssueCategoryBundle(categories)))
    }

    /** Private */

    private fun loadCategories() {
        val items = bundle.categories
            .map { CategoryCheckboxItemModel(it.id, it.name, it.isSelected, it.imageRes) }
            .map(::IssueCategoryItem)

        ifViewAttached(ShowCategoriesAction(items))
    }

    /** View-actions */

    private class ShowCategoriesAction(private val items: List<IssueCategoryItem>) : MvpBasePresenter.ViewAction<EditIssueCategoryView> {
        override fun run(view: EditIssueCategoryView) {
            view.showCategories(items)
        }
    }

    private class FinishWithResultAction(private val bundle: EditIssueCategoryBundle) : MvpBasePresenter.ViewAction<EditIssueCategoryView> {
        override fun run(view: EditIssueCategoryView) {
            view.finishWithResult("KEY_ISSUE_CATEGORIES_RESULT", bundle)
        }
    }

}
