/*
 * Checks PermissionPolicy.fileImagePermissions, which decides from a role bit mask and an
 * uploader's id whether the signed-in user may remove an image. A contributor may remove only
 * their own upload, while a supervisor may remove anyone's.
 */
package no.sylador.documents

import no.sylador.App
import no.sylador.AppRun
import no.sylador.blobs.PermissionPolicy
import no.sylador.domain.repository.model.Role
import no.sylador.util.toBitMask
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The role permissions (PermissionPolicy) behind removing an image of a resource. */
@RunWith(RobolectricTestRunner::class)
class CreateDocumentRepositoriesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun onlyLeadRolesOrTheUploaderMayRemoveAnImage() {
        no.sylador.services.Session.signIn("permissions")
        // The policy compares the uploader with this id, so sign-in has to happen first for the id
        // to be set.
        val me = App.appComponent.userRepository.userId
        val policy = PermissionPolicy(App.appComponent.userRepository)
        // toBitMask turns the role list into the mask that fileImagePermissions reads.
        val contributor = listOf(Role.CONTRIBUTOR).toBitMask()
        assertEquals(true, policy.fileImagePermissions(contributor, me).canRemove)
        assertEquals(false, policy.fileImagePermissions(contributor, "someone-else").canRemove)
        assertEquals(true, policy.fileImagePermissions(listOf(Role.SUPERVISOR).toBitMask(), "someone-else").canRemove)
    }
}
