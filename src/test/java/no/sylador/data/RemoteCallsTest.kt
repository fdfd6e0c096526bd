package no.sylador.data

import io.reactivex.Completable
import no.sylador.App
import no.sylador.AppRun
import no.sylador.core.component.AppComponent
import no.sylador.core.component.DaggerAppComponent
import no.sylador.core.di.module.ApplicationModule
import no.sylador.core.di.module.RetrofitModule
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

    private val recorder = MockWebServer()
    private lateinit var graph: AppComponent

    @Before
    fun buildGraphAgainstRecorder() {
        recorder.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{}")
        }
        recorder.start(InetAddress.getByName("127.0.0.1"), 0)
        val standIn = AppRun.SERVER.baseUrl()
        System.setProperty(RetrofitModule.BASE_URL_PROPERTY, recorder.url("/").toString())
        graph = DaggerAppComponent.builder()
            .applicationModule(ApplicationModule(RuntimeEnvironment.getApplication() as App)).build()
        graph.projectInvitationsRepository
        graph.documentsRepository
        graph.reactiveSource
        graph.tasksRepository
        System.setProperty(RetrofitModule.BASE_URL_PROPERTY, standIn)
    }

    @After
    fun stopRecorder() = recorder.shutdown()

    /** Runs each call (errors of the empty answer don't matter) and returns "METHOD path" of each request. */
    private fun sent(vararg calls: Completable): List<String> = calls.map { call ->
        call.onErrorComplete().blockingAwait()
        recorder.takeRequest(5, TimeUnit.SECONDS)?.let { "${it.method} ${it.path}" } ?: "no request"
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
    fun counterCallsReachTheirEndpoints() {
        val counters = graph.reactiveSource
        assertEquals(
            listOf("DELETE /counters/p1", "GET /", "DELETE /counters/"),
            sent(counters.clearCounters("p1"), counters.getAll(), counters.getPending())
        )
    }

    @Test
    fun readingATaskDoesNotChangeItsStatus() {
        assertEquals(listOf("GET /tasks/t1"), sent(graph.tasksRepository.getTaskWithCounter("t1").ignoreElement()))
    }
}
