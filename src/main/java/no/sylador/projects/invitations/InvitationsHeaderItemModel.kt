/*
 * Wraps the nested items; data-class equality over the list decides header equality.
 */
package no.sylador.projects.invitations

import eu.davidea.flexibleadapter.items.IFlexible

data class InvitationsHeaderItemModel(val items: List<IFlexible<*>>) {

}
