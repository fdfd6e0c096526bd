/*
 * Describes a user in an issue chat entry by ids, email, name, initials, company and trade
 * position. unreadCount and imagesCount are plain constructor parameters, not properties.
 */
package no.sylador.domain.service.issue_chat_service.model

import no.sylador.domain.repository.model.BaseModel

class IssueChatEntryUser(
    val authorId: String? = null,
    val userId: String? = null,
    unreadCount: Int? = null,
    val email: String? = null,
    val fullName: String? = null,
    val initials: String? = null,
    val companyName: String? = null,
    val tradePosition: String? = null,
    imagesCount: Int? = null
) : BaseModel()
