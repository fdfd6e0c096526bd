package no.sylador.util.providers

import android.content.ClipData
import android.net.Uri
import io.reactivex.Single
import no.sylador.util.Directory

interface UriProvider {
    fun importFromClip(data: ClipData?, uri: Uri?, tempFileDirectory: Directory): Single<List<String>>
}
