/*
 * Carries the project id, resource id and resource type this comments screen opens with.
 */
package no.sylador.presentation.resource_comments

import no.sylador.core.mvp.bundle.MvpBundle

data class ResourceCommentsBundle(val projectId: String, val resourceId: String, val resourceType: ResourceType) : MvpBundle()
