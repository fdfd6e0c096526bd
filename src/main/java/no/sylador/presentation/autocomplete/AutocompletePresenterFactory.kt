/*
 * Builds the tag and project-member autocomplete presenters, binding each to the caller's Context
 * and to the same scheduler provider; the tag presenter also gets the tag repository, and the
 * member presenter gets the project members API.
 */
package no.sylador.presentation.autocomplete

import android.content.Context
import no.sylador.data.projectmembers.ProjectMembersApi
import no.sylador.domain.repository.tags.TagRepository
import no.sylador.util.providers.SchedulerProvider

class AutocompletePresenterFactory(
        private val tagsRepository: TagRepository,
        private val projectMembersRepository: ProjectMembersApi,
        private val schedulerProvider: SchedulerProvider
) {
    fun createTagsPresenter(context: Context): TagsAutocompleteRecyclerViewPresenter {
        return TagsAutocompleteRecyclerViewPresenter(context, tagsRepository, schedulerProvider)
    }

    fun createMembersPresenter(context: Context): MembersAutocompleteRecyclerViewPresenter {
        return MembersAutocompleteRecyclerViewPresenter(context, projectMembersRepository, schedulerProvider)
    }
}
