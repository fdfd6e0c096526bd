/*
 * Drives the screen for inviting someone to a project by email. Typed text enables submit and
 * searches device contacts, and a typed or picked email is passed to the roles screen. Once a role
 * is known, sendInvitation posts the invitation. Contacts already in the bundle's invitedUsers are
 * left out. inputText is written by the validation stream and read by the done handler, so done
 * yields a null email, and an error, until the email stream has emitted. Success finishes the
 * screen with a result, and a CONFLICT response shows success instead of an error.
 */
package no.sylador.presentation.project_members_invitation

import android.Manifest
import android.util.Patterns
import com.github.ajalt.timberkt.Timber
import com.github.ajalt.timberkt.e
import io.reactivex.android.schedulers.AndroidSchedulers
import no.sylador.R
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.project_invitations.ProjectInvitationsApi
import no.sylador.domain.repository.model.Role
import no.sylador.domain.repository.model.SimpleUser
import no.sylador.domain.repository.project_invitations.model.AvailableRole
import no.sylador.presentation.project_members_roles.ProjectMembersRolesBundle
import no.sylador.util.providers.ContactLoader
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import java.util.concurrent.TimeUnit

class ProjectMembersInvitationPresenter(
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val contactsProvider: ContactLoader,
    private val projectInvitationsRepository: ProjectInvitationsApi
) : MvpPresenter<ProjectMembersInvitationView, ProjectMembersInvitationBundle>() {

    /**
     * Latest email text from the validation stream. It is written on the io scheduler and read in
     * the done handler.
     */
    private var inputText: String? = null

    /**
     * Shows picked-from-contacts candidates after permission is granted.
     */
    private fun renderCandidates(data: List<ProjectMemberInvitationItemModel>) {
        ifViewAttached {
            // With no candidates, a snackbar and a hidden keyboard replace the list, and
            // showRequests is not called.
            if (data.isEmpty()) {
                val message = stringProvider.getString(R.string.project_member_invites_no_results)
                it.alerts?.showSnackbar(message)
                it.hideKeyboard()
                return@ifViewAttached
            }
            val mappedData = data.map { ProjectMemberInvitationItem(it) }
            it.showRequests(mappedData)
        }
    }

    // Contacts whose email does not belong to an already invited user
    private fun filterAvailableContacts() = contactsProvider.loadContacts()
        .filter { contact -> bundle.invitedUsers.none { contact.email == it.username } }
        .map { ProjectMemberInvitationItemModel(it.name, it.email) }

    fun onCandidateSelected(item: ProjectMemberInvitationItemModel) {
        ifViewAttached { view ->
            if (item.email == null) {
                // A candidate without an email can't be passed on, so loading is cleared and
                // handleError(null) reports a generic error.
                view.setLoading(false)
                handleError(null)
                return@ifViewAttached
            }

            view.setLoading(true)
            view.goToProjectMembersRolesActivity(
                ProjectMembersRolesBundle(
                    bundle.projectId,
                    item.email,
                    item.name
                )
            )
        }
    }

    fun getSchedulerProvider(): SchedulerProvider = schedulerProvider

    fun getStringProvider(): StringProvider = stringProvider

    override fun onViewCreated() {
        ifViewAttached { view ->
            view.observeEmail()
                .observeOn(schedulerProvider.io())
                .map { it to Patterns.EMAIL_ADDRESS.matcher(it).matches() }
                .map { (email, isEmail) ->
                    inputText = email
                    // A null length counts as zero. With maxCount 50, a well-formed 51-character
                    // address still disables submit.
                    val lengthValid = inputText?.length.orZero() <= view.maxCount
                    lengthValid && isEmail
                }
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    ifViewAttached { mvpView ->
                        mvpView.setSubmitEnabled(it)
                    }
                }, ::e)
                .addDisposableTo(disposables)

            // The search stream drops the first emission and waits for 500 ms without typing.
            // distinctUntilChanged compares the whole (text, isEmail) pair, so unchanged text is
            // not searched twice.
            view.observeEmail()
                .skip(1)
                .observeOn(schedulerProvider.io())
                .map { it to Patterns.EMAIL_ADDRESS.matcher(it).matches() }
                .debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .map { (text) ->
                    val contacts = filterAvailableContacts()

                    val results = if (text.isEmpty()) contacts else contacts
                        .filter {
                            it.name?.toLowerCase()?.contains(text.toLowerCase()) == true ||
                                    it.email?.toLowerCase()?.contains(text.toLowerCase()) == true
                        }
                    results.map { ProjectMemberInvitationItem(it) }
                }
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    ifViewAttached { mvpView ->
                        mvpView.showInvitations(it)
                    }
                }, ::e)
                .addDisposableTo(disposables)

            view.observeDone()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This uses the last validated text even if submit was disabled for it.
                    // Nothing here rechecks the format or length.
                    val email = inputText

                    if (email == null) {
                        view.setLoading(false)
                        handleError(null)
                        return@subscribe
                    }

                    view.setLoading(true)
                    view.goToProjectMembersRolesActivity(
                        ProjectMembersRolesBundle(
                            bundle.projectId,
                            email,
                            null
                        )
                    )
                }, { error ->
                    view.alerts?.handleError(error)
                })
                .addDisposableTo(disposables)

            // When granted, the available contacts are rendered once. A denial only shows a
            // snackbar, and the search stream still calls loadContacts.
            val permission = Manifest.permission.READ_CONTACTS

            view.rxPermissions?.request(permission)
                .orEmptyObservable()
                .subscribe({ granted ->
                    if (granted) {
                        renderCandidates(filterAvailableContacts())
                    } else {
                        val message = stringProvider.getString(R.string.missing_permission)
                        view.alerts?.showSnackbar(message)
                    }
                }, Timber::e)
                .addDisposableTo(disposables)
        }
    }

    fun sendInvitation(email: String?, role: AvailableRole?, name: String?) {
        // Without a role key there is no request. Loading stops and a generic error is shown.
        if (role == null || role.key == null) {
            ifViewAttached {
                it.setLoading(false)
                handleError(null)
            }
            return
        }

        // first throws NoSuchElementException if no Role value equals the key. That error is
        // raised before the request is built.
        val newRole = Role.values().first { it.value == role.key }
        val newInvitation = SimpleUser(
            username = email,
            firstName = name,
            roles = listOf(newRole)
        )

        projectInvitationsRepository
            .createInvitation(bundle.projectId, newInvitation)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ projectInvitation ->
                ifViewAttached { view ->
                    val response = ProjectMembersInvitationResult(
                        email,
                        newRole,
                        projectInvitation,
                        name
                    )

                    // The caller receives the email, the chosen Role, the server's invitation and
                    // the name under this key.
                    view.finishWithResult("KEY_PROJECT_MEMBERS_INVITATION_RESULT", response)
                }
            }, { error ->
                Timber.e(error)
                ifViewAttached { view ->
                    view.setLoading(false)
                    // A CONFLICT status is reported as success but does not finish the screen.
                    // Every other error goes to the view's alerts.
                    if (error.getStatusCode() == StatusCode.CONFLICT) {
                        view.showSuccess()
                    } else {
                        view.alerts?.handleError(error)
                    }
                }
            })
            .addDisposableTo(disposables)
    }
}
