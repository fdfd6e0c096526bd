/*
 * Keeps the user session. Login sends Basic credentials to the membership API, and a granted token
 * is written with the user to the app preferences, and the user row to the local users table.
 * Later server fetches of the current user pass through storeIfCurrent, which rewrites both stores
 * but keeps the session token. Identity is resolved first from the in-memory id and then from the
 * preferences, so it survives a restart. Two BehaviorSubjects publish the unread count and the
 * logged-in state; only startSession and logout emit on the latter. The remaining methods forward
 * settings and per-project view customizations to AppPreferences.
 */
package no.sylador.data.users

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import no.sylador.api.membership.MembershipApi
import no.sylador.domain.data.local.db.user.UserDao
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteAuthenticationCodeRequest
import no.sylador.domain.repository.model.envelope.meta.AuthenticationMeta
import no.sylador.domain.repository.model.envelope.meta.toAuthenticationMeta
import no.sylador.domain.repository.projects.model.OfflineModuleConfig
import no.sylador.domain.repository.users.model.AuthenticationResult
import no.sylador.domain.repository.users.model.CreateUserRequest
import no.sylador.domain.repository.users.model.NewPasswordRequest
import no.sylador.domain.repository.users.model.ResetPasswordRequest
import no.sylador.domain.repository.users.model.UpdateUserDetailsRequest
import no.sylador.domain.repository.users.model.User
import no.sylador.domain.repository.users.model.UserDetails
import no.sylador.domain.repository.users.model.UserToken
import no.sylador.domain.repository.users.model.toEntity
import no.sylador.domain.repository.users.model.toLocal
import no.sylador.domain.repository.users.model.toRemote
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsCustomization
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomization
import no.sylador.presentation.project_issues.issues.IssuesCustomizationModel
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization
import no.sylador.presentation.task.tasks.customization.TasksCustomizationModel
import okhttp3.Credentials

/**
 * The user session: logs in against the membership API, keeps the token and the user in the app
 * preferences (so the session survives a restart) and the user row, with its token, in the local
 * users table.
 */
class UserRepositoryImpl(
    private val userDao: UserDao,
    private val membershipApi: MembershipApi,
    private val appPreferences: AppPreferences
) : UserRepository {

    /**
     * Set by startSession and setCurrentUserId and cleared by clearSession. getUserId reads it
     * before falling back to the stored user.
     */
    private var currentUserId: String? = null

    /**
     * Starts at 0, so a new subscriber gets a value at once. Nothing in this class emits on it;
     * callers push values through getUnreadCountSubject.
     */
    private val unreadCountSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    /**
     * Seeded from whether a token is stored when the repository is built, so after a restart
     * subscribers see true without a new login.
     */
    private val loggedInStateSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(appPreferences.getAuthToken() != null)

    override fun isLoggedIn(): Boolean = appPreferences.isLoggedIn()

    override fun isDebugMode(): Boolean = appPreferences.isDebugMode()

    override fun setNewPassword(params: NewPasswordRequest): Completable =
        membershipApi.setNewPassword(params.toRemote())

    /**
     * Clears the session first and only then emits false, so an observer reacting to false already
     * finds no token or user in the preferences.
     */
    override fun logout() {
        clearSession()
        loggedInStateSubject.onNext(false)
    }

    override fun createUser(request: CreateUserRequest): Completable =
        membershipApi.createUser(request.toRemote())

    override fun setCurrentUserId(id: String?) {
        currentUserId = id
    }

    override fun setSelectedProjectId(projectId: String?) {
        appPreferences.setLastOpenedProjectId(projectId)
    }

    /**
     * Fetches the user from the server; the current user is stored again with what came back.
     */
    override fun getUserById(userId: String): Single<User> =
        membershipApi.getUser(userId)
            .map { envelope -> envelope.data?.toLocal() ?: throw IllegalStateException("No user in the response") }
            .map { remoteUser -> storeIfCurrent(remoteUser) }

    /**
     * The Authorization header carries the credentials as HTTP Basic. The two-factor code, when
     * given, goes in the body. A granted token starts the session.
     */
    override fun login(email: String, password: String, authenticationCode: String?): Single<AuthenticationResult> {
        // The email and password travel only in the Basic Authorization value; the request body,
        // if any, carries just the two-factor code.
        val credentials = Credentials.basic(email, password)
        // A null code and an empty code both take the plain call. For example, "" calls
        // createToken, while "123456" calls createTokenWithCode.
        val request = if (authenticationCode.isNullOrEmpty()) {
            membershipApi.createToken(credentials)
        } else {
            membershipApi.createTokenWithCode(credentials, RemoteAuthenticationCodeRequest(authenticationCode))
        }
        return request.map { envelope ->
            val userToken = envelope.data?.toLocal() ?: UserToken()
            val meta = envelope.meta?.let { toAuthenticationMeta(it) } ?: AuthenticationMeta()
            val isEnabled = userToken.token != null
            // With no token, nothing is stored; the caller still receives the token object, the
            // meta and isEnabled = false.
            if (isEnabled) {
                startSession(userToken)
            }
            AuthenticationResult(userToken, meta, isEnabled)
        }
    }

    /**
     * The preferences are written before the logged-in state turns true, so observers of that
     * event already find the token and the user. A user without a userId is kept in the
     * preferences but not upserted, because the entity needs the id.
     */
    private fun startSession(userToken: UserToken) {
        val user = userToken.user
        appPreferences.setAuthToken(userToken.token)
        appPreferences.setUserDetails(UserDetails(user))
        currentUserId = user.userId
        user.userId?.let { userDao.upsert(user.toEntity(it)) }
        loggedInStateSubject.onNext(true)
    }

    override fun getUnreadCountSubject(): BehaviorSubject<Int> = unreadCountSubject

    /**
     * The user as stored in the local users table, with its session token.
     */
    override fun getUserProfile(userId: String): Single<User> =
        userDao.getById(userId).map { it.toLocal() }

    /**
     * Writes only the preferences; the users table changes only through startSession or
     * storeIfCurrent.
     */
    override fun setUser(details: User) {
        appPreferences.setUserDetails(UserDetails(details))
    }

    override fun updateUserDetails(userId: String, details: UpdateUserDetailsRequest): Single<User> =
        membershipApi.updateUserDetails(userId, details.toRemote())
            .map { envelope -> envelope.data?.toLocal() ?: throw IllegalStateException("No user in the response") }
            .map { remoteUser -> storeIfCurrent(remoteUser) }

    /**
     * A fetched user that is the current one replaces the stored user, keeping the session token.
     */
    private fun storeIfCurrent(remoteUser: User): User {
        // Read before the check so that its token can be carried over to the fetched copy.
        val current = getUser()
        // A user with no id, or one whose id differs from getUserId, is returned untouched and
        // nothing is stored. For example, current "u1" and fetched "u2" leave both stores as they
        // were.
        if (remoteUser.userId == null || remoteUser.userId != getUserId()) {
            return remoteUser
        }
        // The fetched user's authToken is replaced by the stored user's token, or by the
        // preferences token when that is null. For example, a stored token of null and a
        // preferences token of "t" give "t".
        val user = remoteUser.copy(authToken = current.authToken ?: appPreferences.getAuthToken())
        setUser(user)
        // The same user object goes to both the preferences and the table, so getUser and
        // getUserProfile agree.
        userDao.upsert(user.toEntity(remoteUser.userId))
        return user
    }

    override fun resetPassword(params: ResetPasswordRequest): Completable =
        membershipApi.requestPasswordReset(params.toRemote())

    /**
     * Removes the user and the token from the preferences and forgets the in-memory id. It emits
     * nothing on the logged-in subject and leaves the users table and the customizations in place;
     * the auth interceptor calls it on a 401.
     */
    override fun clearSession() {
        appPreferences.setUserDetails(null)
        appPreferences.setAuthToken(null)
        currentUserId = null
    }

    override fun setSyncEnabled(isSyncEnabled: Boolean) {
        appPreferences.setNotificationsEnabled(isSyncEnabled)
    }

    override fun isSyncEnabled(): Boolean = appPreferences.isNotificationsEnabled()

    override fun getDocumentsCustomization(): DocumentsCustomization = appPreferences.getDocumentsCustomization()

    override fun setDocumentsCustomization(customization: DocumentsCustomization) {
        appPreferences.setDocumentsCustomization(customization)
    }

    override fun isSyncOnlyOnWifi(): Boolean = appPreferences.isSyncOnlyOnWifi()

    override fun setSyncOnlyOnWifi(isSyncOnlyOnWifi: Boolean) {
        appPreferences.setSyncOnlyOnWifi(isSyncOnlyOnWifi)
    }

    /**
     * fromCallable reads the stored user when subscribed, once for each subscriber; a missing flag
     * counts as false.
     */
    override fun hasNotifications(): io.reactivex.Observable<Boolean> =
        io.reactivex.Observable.fromCallable { getUser().hasNotifications ?: false }

    override fun setShowHiddenDocuments(isShowHiddenDocuments: Boolean) {
        appPreferences.setShowHiddenDocuments(isShowHiddenDocuments)
    }

    override fun isShowHiddenDocuments(): Boolean = appPreferences.isShowHiddenDocuments()

    override fun setChecklistItemsCustomization(customization: ChecklistItemsCustomization) {
        appPreferences.setChecklistItemsCustomization(customization)
    }

    override fun getChecklistItemsCustomization(): ChecklistItemsCustomization =
        appPreferences.getChecklistItemsCustomization()

    /**
     * The customization saved for the project id given as filter string, or the default one.
     */
    override fun getIssuesCustomization(issuesFilterString: String?): IssuesCustomizationModel =
        appPreferences.getIssuesCustomizations().find { it.projectId == issuesFilterString }
            ?: IssuesCustomizationModel(projectId = issuesFilterString)

    /**
     * Keeps one entry per projectId by dropping any entry with the same id and appending the new
     * one. For example, [p1, p2] plus a new p1 becomes [p2, p1']. The list returned by the
     * preferences is edited in place and then written back.
     */
    override fun setIssuesCustomization(issuesSortOrder: IssuesCustomizationModel) {
        val customizations = appPreferences.getIssuesCustomizations()
        customizations.removeAll { it.projectId == issuesSortOrder.projectId }
        customizations.add(issuesSortOrder)
        appPreferences.setIssuesCustomizations(customizations)
    }

    /**
     * The filter string is compared with projectId. A miss returns a fresh default model for that
     * id without storing it.
     */
    override fun getTasksCustomization(tasksFilterString: String?): TasksCustomizationModel =
        appPreferences.getTasksCustomizations().find { it.projectId == tasksFilterString }
            ?: TasksCustomizationModel(projectId = tasksFilterString)

    /**
     * Uses the same drop-then-append rule as setIssuesCustomization.
     */
    override fun setTasksCustomization(details: TasksCustomizationModel) {
        val customizations = appPreferences.getTasksCustomizations()
        customizations.removeAll { it.projectId == details.projectId }
        customizations.add(details)
        appPreferences.setTasksCustomizations(customizations)
    }

    /**
     * The logged-in user from the preferences; an empty User when nobody is logged in.
     */
    override fun getUser(): User = appPreferences.getUserDetails()?.user ?: User()

    /**
     * The in-memory id comes first, then the stored user's id, then "", so callers always get a
     * non-null string.
     */
    override fun getUserId(): String = currentUserId ?: getUser().userId ?: ""

    override fun getAccessToken(): String? = appPreferences.getAuthToken()

    override fun getRefreshToken(): String? = appPreferences.getAuthToken()

    override fun setDebugMode(isDebugMode: Boolean) {
        appPreferences.setDebugMode(isDebugMode)
    }

    override fun isCameraEnabled(): Boolean = appPreferences.isCameraEnabled()

    override fun registerPreferenceListener(onSyncOnlyOnWiFiChanged: (Boolean) -> Unit): SharedPreferences.OnSharedPreferenceChangeListener =
        appPreferences.registerPreferenceListener(onSyncOnlyOnWiFiChanged)

    override fun getProjectGroupsCustomizationForUser(): ProjectGroupsCustomization =
        appPreferences.getProjectGroupsCustomization()

    override fun setProjectGroupsCustomization(customization: ProjectGroupsCustomization) {
        appPreferences.setProjectGroupsCustomization(customization)
    }

    /**
     * Null until the user has been fetched from the server once.
     */
    override fun getOfflineModuleConfig(): OfflineModuleConfig? =
        getUser().hasProjectsWithOfflineModeEnabled?.let { OfflineModuleConfig(it) }

    override fun isOfflineModeEnabled(): Boolean = appPreferences.isOfflineModeEnabled()

    override fun setOfflineModeEnabled(isOfflineModeEnabled: Boolean) {
        appPreferences.setOfflineModeEnabled(isOfflineModeEnabled)
    }

    override fun getLoggedInStateSubject(): BehaviorSubject<Boolean> = loggedInStateSubject

    override fun getAuthToken(): String? = appPreferences.getAuthToken()

    /**
     * Resets every customization to fixed defaults and empties the issue and task lists, removing
     * all per-project entries; the session and sync settings are left unchanged.
     */
    override fun clearCustomizations() {
        appPreferences.setIssuesCustomizations(ArrayList())
        appPreferences.setTasksCustomizations(ArrayList())
        appPreferences.setDocumentsCustomization(DocumentsCustomization())
        appPreferences.setChecklistItemsCustomization(ChecklistItemsCustomization(false, null, null))
        appPreferences.setProjectGroupsCustomization(ProjectGroupsCustomization(true, false, true, false, false))
    }
}
