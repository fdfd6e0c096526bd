/*
 * Turns an incoming intent into a deep link and lets the presenter decide what to show. A fresh
 * launch and a later delivered intent both pass through handleIntent. There, a VIEW intent with a
 * data URI is resolved by DeepLinkResolver, and any other intent becomes a HomeDeepLink. The
 * presenter then calls back through the DeepLinkView methods. These either show a toast or start a
 * target activity, with its bundle stored under the key "serializable". Authentication state is
 * read from the App instance each time it is asked for.
 */
package no.sylador.presentation.deep_link

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import no.sylador.R
import timber.log.Timber

import no.sylador.App
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.presentation.change_request.change_requests.ChangeRequestsActivity
import no.sylador.presentation.change_request.change_requests.ChangeRequestsBundle
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsActivity
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle
import no.sylador.presentation.project_checklists.checklists.ChecklistsActivity
import no.sylador.presentation.project_checklists.checklists.ChecklistsBundle
import no.sylador.presentation.project_details.ProjectActivity
import no.sylador.presentation.project_details.ProjectBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserActivity
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserBundle
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewActivity
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewBundle
import no.sylador.presentation.project_issues.issue_chat.IssueChatActivity
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.project_issues.issues.IssuesActivity
import no.sylador.presentation.project_issues.issues.IssuesBundle
import no.sylador.presentation.project_members.ProjectMembersActivity
import no.sylador.presentation.project_members.ProjectMembersBundle
import no.sylador.presentation.project_milestones.milestone_details.MilestoneDetailsActivity
import no.sylador.presentation.project_milestones.milestone_details.MilestoneDetailsBundle
import no.sylador.presentation.project_milestones.milestones.MilestonesActivity
import no.sylador.presentation.project_milestones.milestones.MilestonesBundle
import no.sylador.presentation.project_settings.ProjectSettingsActivity
import no.sylador.presentation.project_settings.ProjectSettingsBundle
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import no.sylador.presentation.splash_screen.SplashScreenActivity
import no.sylador.presentation.task.tasks.TasksActivity
import no.sylador.presentation.task.tasks.TasksBundle

class DeepLinkHandlerActivity : MvpAppCompatActivity<DeepLinkView, MvpBundle, DeepLinkHandlerPresenter>(), DeepLinkView {

    /**
     * One resolver, created with the activity, is reused for every intent this activity handles.
     */
    private val linkParser = DeepLinkResolver()

    /**
     * No layout resource is given; what this class itself produces is toasts and started
     * activities.
     */
    override val layoutResId: Int? = null

    /**
     * Builds the Dagger component from the application-wide App.appComponent and injects this
     * activity through it.
     */
    override fun inject() {
        DaggerDeepLinkHandlerComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .injectActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sends the launch intent through onNewIntent so that the first launch and later intents
        // share one path.
        onNewIntent(intent)
    }

    /**
     * Also called directly from onCreate, so it runs for the launch intent as well as for intents
     * delivered later.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    /**
     * A VIEW action with a non-null URI is parsed. A missing action, any other action or a null
     * URI falls back to the home link. Example: a launcher start with ACTION_MAIN yields
     * HomeDeepLink.
     */
    private fun handleIntent(intent: Intent) {
        // The guard keeps the log string from being built when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d(isAuthenticated.toString() + " " + intent)
        }

        val action = intent.action
        val data = intent.data

        if (Intent.ACTION_VIEW == action && data != null) {
            val link = linkParser.resolve(data)

            presenter.handleDeepLinkRequest(link)
        } else {
            presenter.handleDeepLinkRequest(HomeDeepLink())
        }
    }

    /**
     * Evaluated on each access, so it follows the App's current logged-out state rather than a
     * value cached at start.
     */
    override val isAuthenticated: Boolean
        get() = !(application as App).isLoggedOut()

    /**
     * Shows a short toast with the not-opened message; nothing is started from here.
     */
    override fun showError() {
        Toast.makeText(this@DeepLinkHandlerActivity, R.string.deep_link_not_opened, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the same toast as showError and starts no activity.
     */
    override fun navigateHome() {
        Toast.makeText(this@DeepLinkHandlerActivity, R.string.deep_link_not_opened, Toast.LENGTH_SHORT).show()
    }

    /**
     * Every goTo method follows one pattern: wrap the bundle in an extras Bundle, add flags, then
     * start the target activity.
     */
    override fun goToChangeRequests(bundle: ChangeRequestsBundle) {
        val intent = Intent(this, ChangeRequestsActivity::class.java)
        // The key "serializable" is shared by every start in this class, so renaming it means
        // changing all of them.
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        // NEW_TASK starts the target as a task root unless a task with its affinity already
        // exists; NO_ANIMATION on the next line suppresses the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun goToChecklistItemDetails(bundle: ChecklistItemDetailsBundle) {
        val intent = Intent(this, ChecklistItemDetailsActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun goToChecklists(bundle: ChecklistsBundle) {
        val intent = Intent(this, ChecklistsActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun goToDocumentBrowser(bundle: DocumentBrowserBundle) {
        val intent = Intent(this, DocumentBrowserActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun goToDocumentPreview(bundle: DocumentPreviewBundle) {
        val intent = Intent(this, DocumentPreviewActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun goToIssueChat(bundle: IssueChatBundle) {
        val intent = Intent(this, IssueChatActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun goToIssues(bundle: IssuesBundle) {
        val intent = Intent(this, IssuesActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun goToMilestoneDetails(bundle: MilestoneDetailsBundle) {
        val intent = Intent(this, MilestoneDetailsActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun goToMilestones(bundle: MilestonesBundle) {
        val intent = Intent(this, MilestonesActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun goToProject(bundle: ProjectBundle) {
        val intent = Intent(this, ProjectActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    /**
     * Project groups are reached with an EmptyBundle instead of a project-specific bundle.
     */
    override fun goToProjectGroups(bundle: EmptyBundle) {
        val intent = Intent(this, ProjectGroupsActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun goToProjectMembers(bundle: ProjectMembersBundle) {
        val intent = Intent(this, ProjectMembersActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun goToProjectSettings(bundle: ProjectSettingsBundle) {
        val intent = Intent(this, ProjectSettingsActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    /**
     * Splash differs from the other targets: it builds its own EmptyBundle, adds SINGLE_TOP and
     * keeps the default transition animation.
     */
    override fun goToSplash() {
        val bundle = EmptyBundle()
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        // SINGLE_TOP reuses a splash instance already at the top of the task instead of stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Like every target here except splash, tasks are started with NEW_TASK plus NO_ANIMATION.
     */
    override fun goToTasks(bundle: TasksBundle) {
        val intent = Intent(this, TasksActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }
}
