/*
 * Carries the edit screen's start-up arguments: a required mode and dateTime, while the project
 * names, member list, project id and location readings are optional and default to null when a
 * caller omits them.
 */
package no.sylador.presentation.project_check_in_out.check_in_edit_single

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckInListItemModel
import org.joda.time.DateTime

data class CheckInEditActivityBundle(val mode: CheckInEditActivityMode,
                                     val dateTime: DateTime,
                                     val checkInProjectName: String? = null,
                                     val checkOutProjectName: String? = null,
                                     val multipleMembersModelsList: List<MemberCheckInListItemModel>? = null,
                                     val projectId: String? = null,
                                     val lat: Float? = null,
                                     val lng: Float? = null,
                                     val accuracy: Float? = null) : MvpBundle()
