package no.sylador.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.squareup.picasso.PicassoProvider
import no.sylador.AppRun
import no.sylador.core.mvp.Navigator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test helpers: a screen that asks (through the app's Navigator) and the permissions the media screens request. */
object Media {
    fun grantStorageAndCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** Runs [go] on the Navigator of a plain host activity and starts the screen it asks for. */
    fun open(go: Navigator.() -> Unit): Activity {
        // Picasso's own initialiser, a content provider that Robolectric does not create by itself.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        object : Navigator {
            override var navigatorActivity: FragmentActivity? = host
        }.go()
        val next: Intent = shadowOf(host).nextStartedActivity
        return AppRun.start(next)
    }
}
