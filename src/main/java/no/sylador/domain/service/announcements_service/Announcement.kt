/*
 * Holds one announcement's id and message text, either of which may be null.
 */
package no.sylador.domain.service.announcements_service

data class Announcement (val id: String?, val message: String?)
