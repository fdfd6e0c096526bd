/*
 * Shows a dialog for editing the issue list's filters and sort order, then hands the edited
 * settings back to the hosting context. newInstance stores an IssuesCustomizationModel in the
 * arguments bundle under a fixed key. onViewCreated reads it back and fills three widgets from it:
 * a two-column grid of category checkboxes, the three flag checkboxes and the sort radio group. On
 * submit, buildCustomizationModel reads the current widget and adapter state into a new model and
 * passes it to the listener captured in onAttach. If the host does not implement the listener,
 * both buttons do nothing.
 */
package no.sylador.presentation.project_issues.issues

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.presentation.project_issues.issues.adapter.CategoryCheckboxFilterItem
import no.sylador.presentation.project_issues.issues.adapter.CategoryCheckboxFilterItemModel

class IssuesCustomizationDialog : DialogFragment() {

    /**
     * Category items exist only in this adapter, and buildCustomizationModel rebuilds the category
     * list from the models of its current items.
     */
    private val checkboxItemAdapter = FlexibleAdapter<CategoryCheckboxFilterItem>(null)
    /**
     * Taken only from the hosting context, so it stays null when that context does not implement
     * IssuesCustomizationListener.
     */
    private var listener: IssuesCustomizationListener? = null

    companion object {

        fun newInstance(issuesCustomizationModel: IssuesCustomizationModel): IssuesCustomizationDialog {
            return IssuesCustomizationDialog().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onViewCreated, and the model must be
                    // Serializable to go into the bundle.
                    putSerializable("issuesCustomizationBundleKey", issuesCustomizationModel)
                }
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null instead of throwing when the host does not implement the
        // interface.
        listener = context as? IssuesCustomizationListener
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =

        inflater.inflate(R.layout.acitvity_main_tab_project_issue_issues_customization, container)


    override fun onStart() {
        super.onStart()
        // This runs in onStart, after the dialog and its window have been created, so the window
        // is sized to its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.setCancelable(true)

        dialog?.window?.run {
            // Clears the translucent status flag and lets the window draw the system bar
            // backgrounds itself.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        with(view.findViewById<RecyclerView>(R.id.issues_customization_recycler_view)) {
            layoutManager = GridLayoutManager(view.context, 2)
            adapter = checkboxItemAdapter
        }

        val issuesCustomizationModel =
            arguments?.getSerializable("issuesCustomizationBundleKey") as? IssuesCustomizationModel


        // This is null when the model is missing or has no categories. Otherwise each category's
        // id, name and selected state is copied into an item model.
        val categories = issuesCustomizationModel?.categories?.map {
            CategoryCheckboxFilterItem(
                CategoryCheckboxFilterItemModel(
                    it.id,
                    it.name,
                    it.isSelected
                )
            )
        }

        // With no categories, the label and the grid are both hidden, so no empty section is
        // shown.
        if (!categories.isNullOrEmpty()) {
            checkboxItemAdapter.addItems(0, categories)
        } else {
            view.findViewById<AppCompatTextView>(R.id.issues_customization_categories_label)
                .gone()
            view.findViewById<RecyclerView>(R.id.issues_customization_recycler_view)
                .gone()
        }

        // When the model is missing, each flag checkbox is left unchecked.
        view.findViewById<CheckBox>(R.id.only_my_issues_checkbox)
            .isChecked = issuesCustomizationModel?.myIssues ?: false

        view.findViewById<CheckBox>(R.id.resolved_issues_checkbox)
            .isChecked = issuesCustomizationModel?.resolvedIssues ?: false

        view.findViewById<CheckBox>(R.id.only_issues_without_task_checkbox)
            .isChecked = issuesCustomizationModel?.issuesWithoutTask ?: false

        // A null sortBy leaves both radio buttons unchecked, and buildCustomizationModel then
        // falls back to UPDATED_AT.
        when (issuesCustomizationModel?.sortBy) {

            IssuesSortingOption.UPDATED_AT -> {
                view.findViewById<AppCompatRadioButton>(R.id.latest_update_radio_button)
                    .isChecked = true

            }

            IssuesSortingOption.CREATED_AT -> {
                view.findViewById<AppCompatRadioButton>(R.id.creation_date_radio_button)
                    .isChecked = true

            }
            else -> {
                //no-op
            }
        }

        view.findViewById<AppCompatButton>(R.id.cancel_button).setOnClickListener {
            listener?.onCancel(this)
        }

        view.findViewById<AppCompatButton>(R.id.submit_button).setOnClickListener {
            // The model is built at click time, so it reflects whatever the user has changed since
            // the dialog opened.
            listener?.onApply(this, buildCustomizationModel())
        }
    }

    /**
     * Reads the dialog's current state into a new model, using requireView, which is safe here
     * because it runs only from the submit click.
     */
    private fun buildCustomizationModel(): IssuesCustomizationModel {

        val updatedCategories = checkboxItemAdapter.currentItems.map {
            IssueCategory(it.model.categoryId, it.model.categoryName, it.model.selected)
        }

        // RadioGroup reports -1 when no button is checked, and that case lands in the else branch.
        val selectedSortingOption: IssuesSortingOption = when (
            requireView()
                .findViewById<RadioGroup>(R.id.sort_by_radio_group)
                .checkedRadioButtonId
        ) {

            R.id.creation_date_radio_button -> {
                IssuesSortingOption.CREATED_AT
            }

            R.id.latest_update_radio_button -> {
                IssuesSortingOption.UPDATED_AT
            }

            else -> {
                IssuesSortingOption.UPDATED_AT
            }
        }

        val myIssuesChecked = requireView()
            .findViewById<CheckBox>(R.id.only_my_issues_checkbox).isChecked

        val withoutTaskIssuesChecked = requireView()
            .findViewById<CheckBox>(R.id.only_issues_without_task_checkbox).isChecked

        val resolvedIssuesChecked = requireView()
            .findViewById<CheckBox>(R.id.resolved_issues_checkbox).isChecked

        // The first argument is always null here, and the three flags follow in the order
        // my-issues, without-task, resolved.
        return IssuesCustomizationModel(
            null,
            myIssuesChecked,
            withoutTaskIssuesChecked,
            resolvedIssuesChecked,
            updatedCategories,
            selectedSortingOption
        )
    }
}
