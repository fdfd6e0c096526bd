/*
 * Exception with a fixed message that names the project-list request.
 */
package no.sylador.domain.repository.catenda.model

class EmptyProjectIdException : Exception("projectId can't be empty in the catendaRemoteResource.getCatendaProjects() request")
