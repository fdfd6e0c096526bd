/*
 * Holds one checklist item's permission flags as 44 nullable Booleans that Gson fills from JSON by
 * their serialized names, and gives the object value semantics on top of that data. equals,
 * hashCode and toString each go through the same 44 properties in declaration order, so two
 * bundles decoded from identical payloads compare equal and hash alike. A flag stays null when its
 * key is missing or null in the payload, and all three methods keep null apart from false. The
 * class runs no logic on the flags; it only carries and compares them.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Every parameter defaults to null, so callers can build a bundle with named arguments and set
 * only the flags they care about. The rest stay null, which is not the same as false. Two
 * properties are read from JSON keys that differ from their Kotlin names:
 * canAdvancedTrackSpentHours comes from "canAdvancedTrackTimeSpent" and canEditRelevantUrl from
 * "canEditRelevantURL". Renaming a property is therefore safe for decoding, but changing a
 * SerializedName string changes which JSON key fills it.
 */
class RemoteChecklistItemDetailsPermissionsBundle(
        @Expose @SerializedName("canAddFile") val canAddFile: Boolean? = null,
        @Expose @SerializedName("canAddImage") val canAddImage: Boolean? = null,
        @Expose @SerializedName("canArchive") val canArchive: Boolean? = null,
        @Expose @SerializedName("canAssignIssue") val canAssignIssue: Boolean? = null,
        @Expose @SerializedName("canChangeAssignee") val canChangeAssignee: Boolean? = null,
        @Expose @SerializedName("canChangePlannedStartDate") val canChangePlannedStartDate: Boolean? = null,
        @Expose @SerializedName("canChangeDeadline") val canChangeDeadline: Boolean? = null,
        @Expose @SerializedName("canChangePlannedHours") val canChangePlannedHours: Boolean? = null,
        @Expose @SerializedName("canChangeProgress") val canChangeProgress: Boolean? = null,
        @Expose @SerializedName("canEditPlannedCostValue") val canEditPlannedCostValue: Boolean? = null,
        @Expose @SerializedName("canEditActualCostValue") val canEditActualCostValue: Boolean? = null,
        @Expose @SerializedName("canComplete") val canComplete: Boolean? = null,
        @Expose @SerializedName("canCompleteChecklistItem") val canCompleteChecklistItem: Boolean? = null,
        @Expose @SerializedName("canCreateRelatedDocumentsFolder") val canCreateRelatedDocumentsFolder: Boolean? = null,
        @Expose @SerializedName("canDisable") val canDisable: Boolean? = null,
        @Expose @SerializedName("canDisableOrEnableChecklistItem") val canDisableOrEnableChecklistItem: Boolean? = null,
        @Expose @SerializedName("canEditComment") val canEditComment: Boolean? = null,
        @Expose @SerializedName("canEditDescription") val canEditDescription: Boolean? = null,
        @Expose @SerializedName("canEditName") val canEditName: Boolean? = null,
        @Expose @SerializedName("canEditSfi") val canEditSfi: Boolean? = null,
        @Expose @SerializedName("canEnable") val canEnable: Boolean? = null,
        @Expose @SerializedName("canOpen") val canOpen: Boolean? = null,
        @Expose @SerializedName("canReject") val canReject: Boolean? = null,
        @Expose @SerializedName("canSetInProgressStatus") val canSetInProgressStatus: Boolean? = null,
        @Expose @SerializedName("canTrackSpentHours") val canTrackSpentHours: Boolean? = null,
        @Expose @SerializedName("canAdvancedTrackTimeSpent") val canAdvancedTrackSpentHours: Boolean? = null,
        @Expose @SerializedName("canUndoChecklistItem") val canUndoChecklistItem: Boolean? = null,
        @Expose @SerializedName("canUnverify") val canUnverify: Boolean? = null,
        @Expose @SerializedName("canVerify") val canVerify: Boolean? = null,
        @Expose @SerializedName("canViewAssignee") val canViewAssignee: Boolean? = null,
        @Expose @SerializedName("canViewPlannedStartDate") val canViewPlannedStartDate: Boolean? = null,
        @Expose @SerializedName("canViewDeadline") val canViewDeadline: Boolean? = null,
        @Expose @SerializedName("canViewInProgressStatus") val canViewInProgressStatus: Boolean? = null,
        @Expose @SerializedName("canViewPlannedHours") val canViewPlannedHours: Boolean? = null,
        @Expose @SerializedName("canViewProgress") val canViewProgress: Boolean? = null,
        @Expose @SerializedName("canViewPlannedCostValue") val canViewPlannedCostValue: Boolean? = null,
        @Expose @SerializedName("canViewActualCostValue") val canViewActualCostValue: Boolean? = null,
        @Expose @SerializedName("canViewRelatedIssues") val canViewRelatedIssues: Boolean? = null,
        @Expose @SerializedName("canViewSpentHours") val canViewSpentHours: Boolean? = null,
        @Expose @SerializedName("canViewVerifiedStatus") val canViewVerifiedStatus: Boolean? = null,
        @Expose @SerializedName("canEditParent") val canEditParent: Boolean? = null,
        @Expose @SerializedName("canEditRelevantURL") val canEditRelevantUrl: Boolean? = null,
        @Expose @SerializedName("canAssignTasks") val canAssignTasks: Boolean? = null,
        @Expose @SerializedName("canViewRelatedTasks") val canViewRelatedTasks: Boolean? = null
) : BaseRemoteModel() {

    // Two bundles are equal only when all 44 flags match pairwise, and hashCode below folds in the
    // same 44 flags, which keeps equal objects hashing alike. Adding, removing or renaming a
    // property means changing equals, hashCode and toString together. Otherwise equal objects
    // could hash differently, or a new flag would be ignored when comparing. BaseRemoteModel's own
    // equals is never called, so only the flags declared here take part.
    override fun equals(other: Any?): Boolean {
        // The identity check returns true at once for the same instance and skips the 44
        // comparisons.
        return if (this === other) {
            true
        } else if (other !is RemoteChecklistItemDetailsPermissionsBundle) {
            // A null argument or any other type ends here. The class is not declared open, so the
            // is-check can only admit instances of this exact type.
            false
        } else {
            // Each nested if compares one flag with Kotlin's ==, which is null-safe on Boolean?.
            // For example, null == null is true, null == false is false and true == true is true.
            // A bundle whose canAddFile is null therefore differs from one whose canAddFile is
            // false. Control goes one level deeper only while the flags match, so the first
            // mismatch at any depth skips every inner check.
            if (this.canAddFile == other.canAddFile) {
                if (this.canAddImage == other.canAddImage) {
                    if (this.canArchive == other.canArchive) {
                        if (this.canAssignIssue == other.canAssignIssue) {
                            if (this.canChangeAssignee == other.canChangeAssignee) {
                                if (this.canChangePlannedStartDate == other.canChangePlannedStartDate) {
                                    if (this.canChangeDeadline == other.canChangeDeadline) {
                                        if (this.canChangePlannedHours == other.canChangePlannedHours) {
                                            if (this.canChangeProgress == other.canChangeProgress) {
                                                if (this.canEditPlannedCostValue == other.canEditPlannedCostValue) {
                                                    if (this.canEditActualCostValue == other.canEditActualCostValue) {
                                                        // canComplete and canCompleteChecklistItem are
                                                        // separate flags, each read from its own JSON key,
                                                        // and both must match independently.
                                                        if (this.canComplete == other.canComplete) {
                                                            if (this.canCompleteChecklistItem == other.canCompleteChecklistItem) {
                                                                if (this.canCreateRelatedDocumentsFolder == other.canCreateRelatedDocumentsFolder) {
                                                                    // canDisable, canDisableOrEnableChecklistItem and
                                                                    // canEnable are three independent flags. A bundle
                                                                    // can hold any mix of them, and each one is compared
                                                                    // on its own.
                                                                    if (this.canDisable == other.canDisable) {
                                                                        if (this.canDisableOrEnableChecklistItem == other.canDisableOrEnableChecklistItem) {
                                                                            if (this.canEditComment == other.canEditComment) {
                                                                                if (this.canEditDescription == other.canEditDescription) {
                                                                                    if (this.canEditName == other.canEditName) {
                                                                                        if (this.canEditSfi == other.canEditSfi) {
                                                                                            if (this.canEnable == other.canEnable) {
                                                                                                if (this.canOpen == other.canOpen) {
                                                                                                    if (this.canReject == other.canReject) {
                                                                                                        if (this.canSetInProgressStatus == other.canSetInProgressStatus) {
                                                                                                            if (this.canTrackSpentHours == other.canTrackSpentHours) {
                                                                                                                // The comparison uses the Kotlin property, whose
                                                                                                                // value Gson reads from the JSON key
                                                                                                                // "canAdvancedTrackTimeSpent" rather than from a key
                                                                                                                // matching this name.
                                                                                                                if (this.canAdvancedTrackSpentHours == other.canAdvancedTrackSpentHours) {
                                                                                                                    if (this.canUndoChecklistItem == other.canUndoChecklistItem) {
                                                                                                                        if (this.canUnverify == other.canUnverify) {
                                                                                                                            if (this.canVerify == other.canVerify) {
                                                                                                                                if (this.canViewAssignee == other.canViewAssignee) {
                                                                                                                                    if (this.canViewPlannedStartDate == other.canViewPlannedStartDate) {
                                                                                                                                        if (this.canViewDeadline == other.canViewDeadline) {
                                                                                                                                            if (this.canViewInProgressStatus == other.canViewInProgressStatus) {
                                                                                                                                                if (this.canViewPlannedHours == other.canViewPlannedHours) {
                                                                                                                                                    if (this.canViewProgress == other.canViewProgress) {
                                                                                                                                                        if (this.canViewPlannedCostValue == other.canViewPlannedCostValue) {
                                                                                                                                                            if (this.canViewActualCostValue == other.canViewActualCostValue) {
                                                                                                                                                                if (this.canViewRelatedIssues == other.canViewRelatedIssues) {
                                                                                                                                                                    if (this.canViewSpentHours == other.canViewSpentHours) {
                                                                                                                                                                        if (this.canViewVerifiedStatus == other.canViewVerifiedStatus) {
                                                                                                                                                                            if (this.canEditParent == other.canEditParent) {
                                                                                                                                                                                // This property is filled from the JSON key
                                                                                                                                                                                // "canEditRelevantURL", with URL in capitals, even
                                                                                                                                                                                // though the Kotlin name ends in Url.
                                                                                                                                                                                if (this.canEditRelevantUrl == other.canEditRelevantUrl) {
                                                                                                                                                                                    if (this.canAssignTasks == other.canAssignTasks) {
                                                                                                                                                                                        // The local value only holds this bundle's flag for
                                                                                                                                                                                        // the final comparison and does not change the
                                                                                                                                                                                        // result.
                                                                                                                                                                                        val viewRelatedTasks = this.canViewRelatedTasks
                                                                                                                                                                                        // This is the 44th and last comparison. It is
                                                                                                                                                                                        // reached only after the 43 outer flags have all
                                                                                                                                                                                        // matched.
                                                                                                                                                                                        if (viewRelatedTasks == other.canViewRelatedTasks) {
                                                                                                                                                                                            // true is returned only from this innermost point,
                                                                                                                                                                                            // where every flag in both bundles was found equal.
                                                                                                                                                                                            return true
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every failed comparison at any nesting depth falls out of its if without returning
            // and lands here. Any single differing flag therefore makes the bundles unequal.
            false
        }
    }

    // The hash is built from the 44 flags in the same order as equals, so bundles that equals
    // treats as equal always get the same hash. A null flag adds 0. A true flag adds
    // Boolean.hashCode(true), which is 1231, and false adds 1237, so null, false and true give
    // three different contributions.
    override fun hashCode(): Int {
        // The first flag seeds the result directly. If canAddFile is null the seed is 0, and if it
        // is true the seed is 1231.
        var result = canAddFile?.hashCode() ?: 0
        // Each step multiplies the running value by 31 before adding the next flag, so the same
        // values in different fields give different hashes. Int arithmetic wraps silently on
        // overflow, and with 44 steps the result usually wraps. It can come out negative, which is
        // fine for a hash.
        result = 31 * result + (canAddImage?.hashCode() ?: 0)
        result = 31 * result + (canArchive?.hashCode() ?: 0)
        result = 31 * result + (canAssignIssue?.hashCode() ?: 0)
        result = 31 * result + (canChangeAssignee?.hashCode() ?: 0)
        result = 31 * result + (canChangePlannedStartDate?.hashCode() ?: 0)
        result = 31 * result + (canChangeDeadline?.hashCode() ?: 0)
        result = 31 * result + (canChangePlannedHours?.hashCode() ?: 0)
        result = 31 * result + (canChangeProgress?.hashCode() ?: 0)
        result = 31 * result + (canEditPlannedCostValue?.hashCode() ?: 0)
        result = 31 * result + (canEditActualCostValue?.hashCode() ?: 0)
        result = 31 * result + (canComplete?.hashCode() ?: 0)
        result = 31 * result + (canCompleteChecklistItem?.hashCode() ?: 0)
        result = 31 * result + (canCreateRelatedDocumentsFolder?.hashCode() ?: 0)
        // The order of these lines must keep following declaration order only to stay stable
        // across runs. Equality of hashes for equal objects holds in any order, provided each flag
        // is included exactly once.
        result = 31 * result + (canDisable?.hashCode() ?: 0)
        result = 31 * result + (canDisableOrEnableChecklistItem?.hashCode() ?: 0)
        result = 31 * result + (canEditComment?.hashCode() ?: 0)
        result = 31 * result + (canEditDescription?.hashCode() ?: 0)
        result = 31 * result + (canEditName?.hashCode() ?: 0)
        result = 31 * result + (canEditSfi?.hashCode() ?: 0)
        result = 31 * result + (canEnable?.hashCode() ?: 0)
        result = 31 * result + (canOpen?.hashCode() ?: 0)
        result = 31 * result + (canReject?.hashCode() ?: 0)
        result = 31 * result + (canSetInProgressStatus?.hashCode() ?: 0)
        result = 31 * result + (canTrackSpentHours?.hashCode() ?: 0)
        result = 31 * result + (canAdvancedTrackSpentHours?.hashCode() ?: 0)
        result = 31 * result + (canUndoChecklistItem?.hashCode() ?: 0)
        result = 31 * result + (canUnverify?.hashCode() ?: 0)
        result = 31 * result + (canVerify?.hashCode() ?: 0)
        result = 31 * result + (canViewAssignee?.hashCode() ?: 0)
        result = 31 * result + (canViewPlannedStartDate?.hashCode() ?: 0)
        result = 31 * result + (canViewDeadline?.hashCode() ?: 0)
        result = 31 * result + (canViewInProgressStatus?.hashCode() ?: 0)
        result = 31 * result + (canViewPlannedHours?.hashCode() ?: 0)
        result = 31 * result + (canViewProgress?.hashCode() ?: 0)
        result = 31 * result + (canViewPlannedCostValue?.hashCode() ?: 0)
        result = 31 * result + (canViewActualCostValue?.hashCode() ?: 0)
        result = 31 * result + (canViewRelatedIssues?.hashCode() ?: 0)
        result = 31 * result + (canViewSpentHours?.hashCode() ?: 0)
        result = 31 * result + (canViewVerifiedStatus?.hashCode() ?: 0)
        result = 31 * result + (canEditParent?.hashCode() ?: 0)
        result = 31 * result + (canEditRelevantUrl?.hashCode() ?: 0)
        result = 31 * result + (canAssignTasks?.hashCode() ?: 0)
        // Worked example: if every flag is null except canAssignTasks = true and
        // canViewRelatedTasks = false, all earlier steps stay 0. The line above then gives 31 × 0
        // + 1231 = 1231, and this line gives 31 × 1231 + 1237 = 38161 + 1237 = 39398. If all 44
        // flags are null, the hash is 0.
        result = 31 * result + (canViewRelatedTasks?.hashCode() ?: 0)
        // The hash depends only on the flags. Two separately decoded bundles with the same payload
        // therefore land in the same hash bucket, which makes them usable as map keys or set
        // members.
        return result
    }

    // The output lists all 44 flags in declaration order under their Kotlin property names, not
    // their JSON keys. For example, it shows canAdvancedTrackSpentHours, not
    // canAdvancedTrackTimeSpent. Each nullable Boolean is interpolated as true, false or null, so
    // a missing flag shows up visibly as null in logs.
    override fun toString(): String {
        // The text is split into two string literals joined with +, and the split falls after
        // canAdvancedTrackSpentHours. A field added to the class must also be added to one of
        // these literals, or it will not appear in the output.
        return "RemoteChecklistItemDetailsPermissionsBundle(canAddFile=$canAddFile, canAddImage=$canAddImage, canArchive=$canArchive, canAssignIssue=$canAssignIssue, canChangeAssignee=$canChangeAssignee, canChangePlannedStartDate=$canChangePlannedStartDate, canChangeDeadline=$canChangeDeadline, canChangePlannedHours=$canChangePlannedHours, canChangeProgress=$canChangeProgress, canEditPlannedCostValue=$canEditPlannedCostValue, canEditActualCostValue=$canEditActualCostValue, canComplete=$canComplete, canCompleteChecklistItem=$canCompleteChecklistItem, canCreateRelatedDocumentsFolder=$canCreateRelatedDocumentsFolder, canDisable=$canDisable, canDisableOrEnableChecklistItem=$canDisableOrEnableChecklistItem, canEditComment=$canEditComment, canEditDescription=$canEditDescription, canEditName=$canEditName, canEditSfi=$canEditSfi, canEnable=$canEnable, canOpen=$canOpen, canReject=$canReject, canSetInProgressStatus=$canSetInProgressStatus, canTrackSpentHours=$canTrackSpentHours, canAdvancedTrackSpentHours=$canAdvancedTrackSpentHours, " +
                "canUndoChecklistItem=$canUndoChecklistItem, canUnverify=$canUnverify, canVerify=$canVerify, canViewAssignee=$canViewAssignee, canViewPlannedStartDate=$canViewPlannedStartDate, canViewDeadline=$canViewDeadline, canViewInProgressStatus=$canViewInProgressStatus, canViewPlannedHours=$canViewPlannedHours, canViewProgress=$canViewProgress, canViewPlannedCostValue=$canViewPlannedCostValue, canViewActualCostValue=$canViewActualCostValue, canViewRelatedIssues=$canViewRelatedIssues, canViewSpentHours=$canViewSpentHours, canViewVerifiedStatus=$canViewVerifiedStatus, canEditParent=$canEditParent, canEditRelevantUrl=$canEditRelevantUrl, canAssignTasks=$canAssignTasks, canViewRelatedTasks=$canViewRelatedTasks)"
    }
}
