/*
 * Holds the id, initials, display name and email address of one member for the read-by list,
 * exposing each through a getter. Its equals and hashCode compare all four fields, whereas
 * ReadByItem compares only the id.
 */
package no.sylador.presentation.project_issues.issue_chat.read_by.adapter

import no.sylador.domain.repository.model.BaseModel

class ReadByItemModel(id: String, private val initials: String, private val displayName: String, private val emailAddress: String) :
        BaseModel() {

    private var itemId: String


    init {
        itemId = id

    }

    fun getEmailAddress(): String {
        return emailAddress
    }

    fun getInitials(): String {
        return initials
    }

    fun getId(): String {
        return itemId
    }

    fun getName(): String {
        return displayName;
    }


    /**
     * All four fields must match for equality, so two models with the same id but a different
     * email are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ReadByItemModel) return false

        if (itemId != other.itemId) return false
        if (initials != other.initials) return false
        if (displayName != other.displayName) return false
        if (emailAddress != other.emailAddress) return false

        return true
    }

    /**
     * Combines the same four fields that equals checks with the usual 31 multiplier, so equal
     * models always produce equal hash codes.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + initials.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + emailAddress.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReadByItemModel(id=$itemId, initials=$initials, name=$displayName, email=$emailAddress)"
    }


}
