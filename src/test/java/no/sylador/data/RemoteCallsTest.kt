/*
 * Checks the HTTP method and path, and sometimes the body, that each remote repository call sends.
 * It does this with a separate Dagger graph whose base URL points at a MockWebServer that records
 * every request. Every request gets the same empty JSON answer, so calls that need real data may
 * fail after sending. The helpers ignore those errors and read the recorded requests in order. The
 * graph is built in @Before while the base URL property names the recorder, and the property is
 * put back afterwards.
 */
package no.sylador.data

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.core.component.AppComponent
import no.sylador.core.component.DaggerAppComponent
import no.sylador.core.di.module.ApplicationModule
import no.sylador.core.di.module.RetrofitModule
import no.sylador.domain.repository.project_members.model.MembersForResourceReferer
import no.sylador.domain.repository.project_members.model.MembersForResourceType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * Repository calls whose endpoints the stand-in server doesn't serve: each must send the request
 * its name says. The app's graph is built against a server that records what it receives.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteCallsTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own recorder
     * and request queue.
     */
    private val recorder = MockWebServer()
    private lateinit var graph: AppComponent

    @Before
    fun buildGraphAgainstRecorder() {
        // Every request gets a body of {}, whatever its method or path.
        recorder.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{}")
        }
        // Port 0 lets the system pick a free port. The address actually used is read back through
        // recorder.url.
        recorder.start(InetAddress.getByName("127.0.0.1"), 0)
        // The current base URL is kept so it can be restored after the graph is built.
        val standIn = AppRun.SERVER.baseUrl()
        // From here until the reset below, the base URL property names the recorder.
        System.setProperty(RetrofitModule.BASE_URL_PROPERTY, recorder.url("/").toString())
        graph = DaggerAppComponent.builder()
            .applicationModule(ApplicationModule(RuntimeEnvironment.getApplication() as App)).build()
        // Each repository is fetched while the property still names the recorder, before it is
        // reset below.
        graph.projectInvitationsRepository
        graph.documentsRepository
        graph.reactiveSource
        graph.tasksRepository
        graph.projectMembersRepository
        graph.milestonesRepository
        graph.catendaProjectRepository
        // Restores the earlier base URL for anything built after this point in the same JVM.
        System.setProperty(RetrofitModule.BASE_URL_PROPERTY, standIn)
    }

    @After
    fun stopRecorder() = recorder.shutdown()

    /** Runs each call (errors of the empty answer don't matter) and returns "METHOD path" of each request. */
    private fun sent(vararg calls: Completable): List<String> = calls.map { call ->
        call.onErrorComplete().blockingAwait()
        // One recorded request is taken per call, in the order the calls ran. A call that sends
        // nothing within 5 seconds yields "no request", so the list comparison fails.
        recorder.takeRequest(5, TimeUnit.SECONDS)?.let { "${it.method} ${it.path}" } ?: "no request"
    }

    /** Runs one call and returns "METHOD path body" of every request it made. */
    private fun allSent(call: Completable): List<String> {
        call.onErrorComplete().blockingAwait()
        // Drains every request recorded so far. The sequence stops at the first 1-second wait that
        // finds nothing, because takeRequest then returns null. trim drops the trailing space when
        // a request has no body.
        return generateSequence { recorder.takeRequest(1, TimeUnit.SECONDS) }
            .map { "${it.method} ${it.path} ${it.body.readUtf8()}".trim() }.toList()
    }

    @Test
    fun invitationCallsReachTheirEndpoints() {
        val invitations = graph.projectInvitationsRepository
        assertEquals(
            listOf("PATCH /projects/p1/invitations/i1", "DELETE /projects/p1/invitations/i2", "GET /projects/p1/invitations/i3/resend"),
            sent(
                invitations.acceptInvitation("p1", "i1"),
                invitations.declineInvitation("p1", "i2"),
                // The invitation service's resend action calls cancelInvitation.
                invitations.cancelInvitation("p1", "i3")
            )
        )
    }

    @Test
    fun documentCallsMakeTheOperationTheirNameSays() {
        val documents = graph.documentsRepository
        assertEquals(
            listOf(
                "DELETE /projects/p1/documents/k1",
                "PATCH /projects/p1/documents/k1/offlineAvailable/add",
                "PATCH /projects/p1/documents/k1/offlineAvailable/remove",
                "DELETE /projects/p1/forms/f1",
                "DELETE /projects/p1/documents/folders/f2",
                "PATCH /projects/p1/submittals/s1/accept",
                "PATCH /projects/p1/submittals/s1/reject",
                "DELETE /documents/k1/d1/annotations/a1"
            ),
            sent(
                documents.deleteDocument("p1", "k1"),
                documents.addOfflineDocument("p1", "k1"),
                documents.removeOfflineDocument("p1", "k1"),
                documents.deleteFormInstance("p1", "f1"),
                documents.deleteDocumentNode("p1", "f2"),
                documents.acceptSubmittal("p1", "s1", null),
                documents.rejectSubmittal("p1", "s1", null),
                documents.removeAnnotation("k1", "d1", "a1")
            )
        )
    }

    @Test
    fun folderUsersWithoutPaginationMetaAreOnePage() {
        // The recorder's answer has no meta: the first page is the last one.
        val requests = allSent(graph.documentService.getFolderUsers("p1", "f1", 1, 10).ignoreElement().timeout(5, TimeUnit.SECONDS))
        // take(3) keeps up to three requests, so a second page fetch would show up as an extra
        // entry and fail the comparison.
        assertEquals(listOf("GET /projects/p1/documents/folders/f1/members?page=1&limit=10"), requests.take(3))
    }

    @Test
    fun counterCallsReachTheirEndpoints() {
        // The calls run in order, so the three expected entries pair with clearCounters, getAll
        // and getPending in turn.
        val counters = graph.reactiveSource
        assertEquals(
            listOf("DELETE /counters/p1", "GET /", "DELETE /counters/"),
            sent(counters.clearCounters("p1"), counters.getAll(), counters.getPending())
        )
    }

    @Test
    fun memberCallsReachTheirEndpointsAndFillTheCache() {
        val members = graph.projectMembersRepository
        // Page, limit and search go into the query as given: page 2 and limit 10 become
        // page=2&limit=10. CHECKLIST goes into the path as checklistItem and CREATE_TASK becomes
        // referer=createTask. getMembers sends referer=notification and limit=100, with no page.
        assertEquals(
            listOf(
                "GET /projects/p1/members?search=ann&page=2&limit=10",
                "GET /projectMembers/p1/checklistItem/c1?referer=createTask&page=1&limit=5&search=name",
                "GET /projectMembers/p1/issue/i1?referer=notification&limit=100"
            ),
            sent(
                // The page goes through the members cache before it is emitted: a failing write fails the call.
                members.getPagedProjectMembers("p1", "ann", 2, 10).ignoreElement(),
                members.getPagedMembersForResource("p1", MembersForResourceType.CHECKLIST, "c1",
                    MembersForResourceReferer.CREATE_TASK, 1, 5, "name").ignoreElement(),
                members.getMembers("p1", "i1").ignoreElement()
            )
        )
        // test().await() waits until the call ends. The page built from the empty answer must pass
        // through the members cache without an error.
        assertEquals(0, members.getPagedProjectMembers("p1", null, 1, 10).test().await().errorCount())
    }

    @Test
    fun aMilestoneIsReadWithItsProject() {
        // getMilestone sends two requests, first the milestone and then its project. allSent
        // records both in that order.
        assertEquals(
            listOf("GET /projects/p1/milestones/m1", "GET /projects/p1"),
            allSent(graph.milestonesRepository.getMilestone("p1", "m1").ignoreElement().subscribeOn(Schedulers.io()))
        )
        assertEquals(listOf("GET /projects/p1/milestones"), sent(graph.milestonesRepository.getMilestones("p1").ignoreElement()))
    }

    @Test
    fun catendaProjectsAreListedWithTheUsersToken() {
        // The token is stored in preferences before the call, so the Authorization header is built
        // from it.
        graph.appPreferences.setAuthToken("tok")
        // onErrorComplete lets the empty answer end the call without throwing, so the recorded
        // request can still be read.
        graph.catendaProjectRepository.fetchProjects("p1", 2).ignoreElement().onErrorComplete().blockingAwait()
        val request = recorder.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("GET /projects/p1/catenda/models?page=2", "${request.method} ${request.path}")
        assertEquals("Bearer tok", request.getHeader("Authorization"))
    }

    @Test
    fun taskCallsSendTheStatusTheAppAsksFor() {
        val tasks = graph.tasksRepository
        // The calls are only assembled here. Each one runs when allSent subscribes to it, so each
        // call's requests are drained before the next call starts.
        val calls = listOf(
            tasks.getTasks(1, 20, null, "p1", null, null, false, null, null).ignoreElement(),
            // The task list's "in progress" action calls approveTask, its "reopen" action reopenTask.
            tasks.approveTask("t1", null).ignoreElement(),
            tasks.reopenTask("t1", " ").ignoreElement(),
            // The task screen reads the task with getTaskWithCounter: reading changes nothing.
            tasks.getTaskWithCounter("t1").ignoreElement()
        )
        // getTasks puts only the non-null filters into the query: page 1, limit 20, projectId p1
        // and otherThanMine false. The status bodies show approveTask sending inProgress and
        // reopenTask sending open, with the blank comment sent as null.
        assertEquals(
            listOf(
                "GET /tasks?page=1&limit=20&projectId=p1&otherThanMine=false",
                "PATCH /tasks/t1/status {\"status\":\"inProgress\",\"comment\":null}",
                "PATCH /tasks/t1/status {\"status\":\"open\",\"comment\":null}",
                "GET /tasks/t1"
            ),
            calls.flatMap { allSent(it) }
        )
    }
}
