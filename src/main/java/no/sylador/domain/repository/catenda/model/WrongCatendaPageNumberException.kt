/*
 * Exception with a fixed message stating that page numbers start at 1.
 */
package no.sylador.domain.repository.catenda.model

class WrongCatendaPageNumberException :
        Exception("Catenda projects page number must be >= 1")
