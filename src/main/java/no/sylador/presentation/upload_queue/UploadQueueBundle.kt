/*
 * Carries the resource id and queue type that the presenter polls for.
 */
package no.sylador.presentation.upload_queue

import no.sylador.core.mvp.bundle.MvpBundle

class UploadQueueBundle(
    val resourceId: String,
    val type: UploadQueueType
) : MvpBundle()
