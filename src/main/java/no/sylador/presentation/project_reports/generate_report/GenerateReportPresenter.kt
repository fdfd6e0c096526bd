/*
 * Drives the report-generation screen: it keeps the user's choices (dates, attachment flag,
 * categories) in mutable fields that the view sets, then sends them all in one download request.
 * On view creation it sets up the date section that matches the bundle's report type and loads the
 * project to build the category list. Categories take a round trip through the edit screen, whose
 * result replaces the stored list and selection. Each subscription is added to `disposables`, and
 * every view call goes through `ifViewAttached`, so a detached view is never touched.
 */
package no.sylador.presentation.project_reports.generate_report

import timber.log.Timber
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.toDateString
import no.sylador.core.mvp.MvpPresenter
import no.sylador.reports.ReportsApi
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.presentation.project_issues.issue_category.EditIssueCategoryBundle
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import org.joda.time.DateTime

class GenerateReportPresenter(
    private val reportsRepository: ReportsApi,
    private val projectsService: ProjectsService,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val reportsCategoriesProvider: ReportCategoriesProvider
) : MvpPresenter<GenerateReportView, GenerateReportBundle>() {

    /**
     * Used by daily and weekly reports; stays null for custom ones unless the setter is called,
     * and a null date is sent as null.
     */
    private var selectedDate: DateTime? = null
    /**
     * Start and end change only through their setters; each goes into the request as null until
     * set.
     */
    private var startDate: DateTime? = null
    private var endDate: DateTime? = null
    private var includeAttachments = false
    /**
     * Full category list, with selection flags, that is passed to the edit screen; it is replaced
     * by every project load and every edit result.
     */
    private var issueCategories = listOf<IssueCategory>()
    /**
     * Only the ids of these are sent. The list stays empty, so no category filter is sent, until
     * an edit result arrives.
     */
    private var selectedCategories = listOf<IssueCategory>()

    /*
    *
    * LOGIC
     */
    private fun loadProject(){
        projectsService.fetchProject(bundle.projectId, false)
            .doOnSuccess {
                ifViewAttached { view ->
                    view.setGenerateEnabled(true)
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ project ->
                reportsCategoriesProvider.buildCategories(project).map {
                    // Arguments are passed by position: key, localized title, `false`, icon. For
                    // example, DOCUMENTS becomes a category keyed "documents" with the documents
                    // title, and it starts unselected.
                    IssueCategory(
                            it.value,
                            stringProvider.getString(it.stringRes),
                            false,
                            it.iconRes
                    )
                }.also {
                    // Assigns the new list without merging it, so each load drops any selection
                    // made before it.
                    issueCategories = it
                }
                ifViewAttached { view ->
                    view.setGenerateEnabled(false)
                }

            }, { error ->
                Timber.d(error)
                // `alerts` may be null, and then the error is only logged.
                ifViewAttached { view ->
                    view.alerts?.handleError(error)
                    view.setGenerateEnabled(false)
                }
            }).addDisposableTo(disposables)
    }


    fun setStartDate(date: DateTime?){
        startDate = date
    }

    fun setEndDate(date: DateTime?){
        endDate = date
    }

    fun setIncludeAttachments(include: Boolean){
        includeAttachments = include
    }

    fun setSelectedDate(date: DateTime?){
        selectedDate = date
    }

    /**
     * Reads `bundle`, so the bundle must be set before this runs.
     */
    override fun onViewCreated() {
        when(bundle.reportType){
            ReportType.DAILY -> {
                ifViewAttached { view ->
                    view.setUpDayPickerSection()
                    // Defaults the date to now, and does so only while a view is attached.
                    setSelectedDate(DateTime.now())
                }
            }
            ReportType.WEEKLY ->{
                ifViewAttached { view ->
                    view.setUpWeekPickerSection()
                    setSelectedDate(DateTime.now())
                }
            }
            // A custom range sets no default dates, so start and end remain null until the view
            // supplies them.
            ReportType.CUSTOM -> {
                ifViewAttached { view ->
                    view.setUpCustomDateRangeSection()
                }
            }
        }
        // Runs for every report type, after the date section is set up.
        loadProject()
    }

    /*
    *
    * LOGIC
     */

    fun openEditCategories(){
        // Passing the current list lets the edit screen show earlier selections.
        ifViewAttached { it.goToEditIssueCategories(EditIssueCategoryBundle(issueCategories)) }
    }

    fun handleEditCategoriesResult(result: EditIssueCategoryBundle?){
        // A null result leaves both the full list and the selection unchanged.
        if (result != null) {
            issueCategories = result.categories
            selectedCategories = result.categories.filter { issueCategory -> issueCategory.isSelected }
            // With "Documents" and "Tasks" selected, this gives "Documents, Tasks", because the
            // default separator is ", ".
            val selectedCategoriesText: String = selectedCategories.joinToString { it.name }
            ifViewAttached { view ->
                view.showReportFile(selectedCategoriesText)
            }
        }
    }

    fun generateReport(
        generalNotes: String,
        accidentsNotes: String,
        subcontractorNotesModels: List<SubcontractorNotesModel>
    ) {
        ifViewAttached { view -> view.setGenerateEnabled(true) }
        // Each date is formatted as "yyyy-MM-dd" only when it is non-null. Note the argument
        // order: selected date, then end, then start.
        reportsRepository.downloadReport(
                bundle.projectId,
                bundle.reportType,
                generalNotes,
                accidentsNotes,
                selectedDate?.toDateString("yyyy-MM-dd"),
                endDate?.toDateString("yyyy-MM-dd"),
                startDate?.toDateString("yyyy-MM-dd"),
                subcontractorNotesModels,
                includeAttachments,
                selectedCategories.map { it.id }

        ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
                .subscribe({
                    ifViewAttached { view ->
                        view.setGenerateEnabled(false)
                        // On success the screen closes without passing any result back.
                        view.finishWithEmptyResult()
                    }
                }, { error ->
                    ifViewAttached { view ->
                        view.setGenerateEnabled(false)
                        handleError(error)
                    }
                }).addDisposableTo(disposables)

    }
}
