/*
 * Carries the project id, model name and model URL into the Catenda viewer.
 */
package no.sylador.presentation.catenda_viewer

import no.sylador.core.mvp.bundle.ProjectIdBundle

class CatendaViewerBundle(
    override var projectId: String,
    modelId: String,
    val modelName: String,
    val modelUrl: String
) : ProjectIdBundle()
