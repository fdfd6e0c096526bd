/*
 * Base for notification list items, pairing a FlexibleAdapter item with the NotificationModel that
 * subclasses bind from.
 */
package no.sylador.presentation.unread_items.model

import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

abstract class NotificationItem<H : RecyclerView.ViewHolder>(val notificationModel: NotificationModel)
    : AbstractFlexibleItem<H>()
