/*
 * Exposes two concrete local stores under the interface types that their users request, returning
 * each given instance unchanged.
 */
package no.sylador.core.di.module

import no.sylador.data.users.AppPreferences
import no.sylador.data.users.SharedPreferencesStore
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.CreateDocumentRepositoryImpl
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao

/**
 * Binds local repository implementations to the interfaces their users ask for.
 */
class RepositoryBindingModule {

    /**
     * Code that asks for DocumentCreateRxDao gets this CreateDocumentRepositoryImpl instance.
     */
    fun bindCreateDocumentDataSource(repository: CreateDocumentRepositoryImpl): DocumentCreateRxDao = repository

    fun bindUserDetailsLocalDataSource(repository: SharedPreferencesStore): AppPreferences = repository
}
