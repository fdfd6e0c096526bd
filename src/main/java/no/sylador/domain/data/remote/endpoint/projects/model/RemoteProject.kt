/*
 * Describes one project as Gson reads it from a JSON response: each property is bound to a JSON
 * key by @SerializedName and marked @Expose, so it is kept when Gson is set to skip unannotated
 * fields. Every property is a nullable val that defaults to null, and Gson fills it by reflection
 * after construction. A key missing from the payload leaves its property null, so callers must
 * handle null for any field. Nested values use sibling Remote* model types. The hand-written
 * equals, hashCode and toString walk the same field list and must change together whenever a field
 * is added, removed or renamed.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteCheckInDetails
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteUserCheckIn
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.projects.RemoteHSERules
import no.sylador.domain.repository.projects.model.AggregateStatus

import org.joda.time.DateTime

/**
 * The overrides below read only the fields declared in this class and never call the superclass
 * versions, so any state held by BaseRemoteModel has no effect on equality, hashing or printing.
 */
class RemoteProject : BaseRemoteModel() {
    @SerializedName("id")
    @Expose
    val projectId: String? = null

    @SerializedName("name")
    @Expose
    val projectName: String? = null

    @SerializedName("addressStreet")
    @Expose
    val addressStreet: String? = null

    @SerializedName("addressCity")
    @Expose
    val addressCity: String? = null

    @SerializedName("addressPostCode")
    @Expose
    val addressPostCode: String? = null

    @SerializedName("addressCountry")
    @Expose
    val addressCountry: String? = null

    @SerializedName("imageLarge")
    @Expose
    val imageLarge: RemoteFileImage? = null

    /**
     * Gson has no built-in handling for Joda DateTime, so how this field and endDate are read
     * depends on how the Gson instance is configured.
     */
    @SerializedName("startDate")
    @Expose
    val startDate: DateTime? = null

    @SerializedName("endDate")
    @Expose
    val endDate: DateTime? = null

    @SerializedName("currency")
    @Expose
    val currency: String? = null

    /**
     * The amount has no unit of its own; currency above is the only unit stored with it, and
     * either one may be null while the other is set.
     */
    @SerializedName("initialCost")
    @Expose
    val initialCost: Double? = null

    /**
     * This and the other *Details fields are nested objects. A missing key leaves the whole object
     * null rather than an empty instance, so null-check it before reading its members.
     */
    @SerializedName("checklistsDetails")
    @Expose
    val checklistsDetails: RemoteChecklistDetails? = null

    /**
     * The count fields are Int? rather than Int, so null means the key was absent, which is not
     * the same as a count of 0. Display code has to choose its own fallback.
     */
    @SerializedName("unreadIssuesCount")
    @Expose
    val unreadIssuesCount: Int? = null

    @SerializedName("unreadDocumentsCount")
    @Expose
    val unreadDocumentsCount: Int? = null

    @SerializedName("documentsCount")
    @Expose
    val documentsCount: Int? = null

    @SerializedName("pendingChangeRequestsCount")
    @Expose
    val pendingChangeRequestsCount: Int? = null

    @SerializedName("openTasksCount")
    @Expose
    val openTasksCount: Int? = null

    @SerializedName("overdueTasksCount")
    @Expose
    val overdueTasksCount: Int? = null

    @SerializedName("changeRequestsCount")
    @Expose
    val changeRequestsCount: Int? = null

    @SerializedName("milestonesDetails")
    @Expose
    val milestonesDetails: RemoteMilestonesDetails? = null

    @SerializedName("company")
    @Expose
    val company: RemoteSimpleCompany? = null

    /**
     * Bound to the JSON key "type" and printed as "type" by toString, even though the property is
     * named projectType.
     */
    @SerializedName("type")
    @Expose
    val projectType: RemoteProjectType? = null

    @SerializedName("vesselName")
    @Expose
    val vesselName: String? = null

    @SerializedName("vesselImoNumber")
    @Expose
    val vesselImoNumber: String? = null

    @SerializedName("vesselRegistrationNumber")
    @Expose
    val vesselRegistrationNumber: String? = null

    @SerializedName("mmsiNumber")
    @Expose
    val mmsiNumber: String? = null

    @SerializedName("vesselType")
    @Expose
    val vesselType: String? = null

    @SerializedName("nationality")
    @Expose
    val nationality: String? = null

    @SerializedName("callSign")
    @Expose
    val callSign: String? = null

    /**
     * The year and the size figures are held as String?, so this class does no numeric parsing or
     * unit handling; any arithmetic needs the caller to convert and check the text first.
     */
    @SerializedName("yearBuilt")
    @Expose
    val yearBuilt: String? = null

    @SerializedName("grossTonnage")
    @Expose
    val grossTonnage: String? = null

    @SerializedName("vesselWidth")
    @Expose
    val vesselWidth: String? = null

    @SerializedName("vesselLength")
    @Expose
    val vesselLength: String? = null

    @SerializedName("vesselDraft")
    @Expose
    val vesselDraft: String? = null

    /**
     * The JSON key is "checkinDetails", but toString prints "checkInDetails"; the same case shift
     * applies to latestCheckin.
     */
    @SerializedName("checkinDetails")
    @Expose
    val checkinDetails: RemoteCheckInDetails? = null

    @SerializedName("latestCheckin")
    @Expose
    val latestCheckin: RemoteUserCheckIn? = null

    @SerializedName("permissionsBundle")
    @Expose
    val permissionsBundle: RemoteProjectDetailsPermissionsBundle? = null

    /**
     * The Boolean? flags are three-state, with null when the key is missing. Kotlin will not
     * accept them directly as an if condition, so compare with true or supply a default.
     */
    @SerializedName("isWatching")
    @Expose
    val isWatching: Boolean? = null

    @SerializedName("isFinished")
    @Expose
    val isFinished: Boolean? = null

    @SerializedName("projectSettings")
    @Expose
    val projectSettings: RemoteProjectSettings? = null

    @SerializedName("progress")
    @Expose
    val progress: Float? = null

    @SerializedName("changeRequestsDetails")
    @Expose
    val changeRequestsDetails: RemoteChangeRequestsDetails? = null

    /**
     * lat comes from "lat" and lng from the key "long". Each can be null on its own, so check both
     * before building a coordinate.
     */
    @SerializedName("lat")
    @Expose
    val lat: Double? = null

    @SerializedName("long")
    @Expose
    val lng: Double? = null

    /**
     * Keys are matched exactly, so "HSERules" must keep its capitals; the same holds for
     * "RFIDetails" further down.
     */
    @SerializedName("HSERules")
    @Expose
    val hseRules: RemoteHSERules? = null

    @SerializedName("projectGroup")
    @Expose
    val projectGroup: RemoteProjectGroup? = null

    /**
     * toString prints this field as isAvailableOffline, a label that matches neither the property
     * name nor the JSON key.
     */
    @SerializedName("isOfflineAvailable")
    @Expose
    val isOfflineAvailable: Boolean? = null

    @SerializedName("isAutoCheckInEnabled")
    @Expose
    val isAutoCheckInEnabled: Boolean? = null

    @SerializedName("isFavorite")
    @Expose
    val isFavorite: Boolean? = null

    /**
     * Typed with a type from the domain repository package rather than a Remote* model, so
     * changing that type also changes how this field is parsed.
     */
    @SerializedName("aggregateStatus")
    @Expose
    val aggregateStatus: AggregateStatus? = null

    /**
     * Printed by toString under the label projectDescription.
     */
    @SerializedName("description")
    @Expose
    val description: String? = null

    @SerializedName("contactInfo")
    @Expose
    val contactInfo: RemoteProjectContactInfoModel? = null

    @SerializedName("rfiUrl")
    @Expose
    val rfiUrl: String? = null

    @SerializedName("submittalsUrl")
    @Expose
    val submittalsUrl: String? = null

    @SerializedName("RFIDetails")
    @Expose
    val rfiDetails: RemoteRfiDetails? = null

    @SerializedName("submittalsDetails")
    @Expose
    val submittalsDetails: RemoteSubmittalDetails? = null

    @SerializedName("integrations")
    @Expose
    val integrations: RemoteProjectIntegrations? = null

    @SerializedName("geofencingDetails")
    @Expose
    val geofencingDetails: RemoteGeofencingDetails? = null

    /**
     * Returns true at once for the same instance. Otherwise the other object must be a
     * RemoteProject and every field must match under ==, which treats two nulls as equal and a
     * null against a value as unequal. Nested models compare through their own equals, so deep
     * equality holds only as far as those types define it. A field compared here may be left out
     * of hashCode without breaking the contract, but a field hashed there and not compared here
     * would let equal projects hash differently.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (
                other is RemoteProject &&
                projectId == other.projectId &&
                projectName == other.projectName &&
                addressStreet == other.addressStreet &&
                addressCity == other.addressCity &&
                addressPostCode == other.addressPostCode &&
                addressCountry == other.addressCountry &&
                imageLarge == other.imageLarge &&
                startDate == other.startDate &&
                endDate == other.endDate &&
                currency == other.currency &&
                initialCost == other.initialCost &&
                checklistsDetails == other.checklistsDetails &&
                unreadIssuesCount == other.unreadIssuesCount &&
                unreadDocumentsCount == other.unreadDocumentsCount &&
                documentsCount == other.documentsCount &&
                pendingChangeRequestsCount == other.pendingChangeRequestsCount &&
                openTasksCount == other.openTasksCount &&
                overdueTasksCount == other.overdueTasksCount &&
                changeRequestsCount == other.changeRequestsCount &&
                milestonesDetails == other.milestonesDetails &&
                company == other.company &&
                projectType == other.projectType &&
                vesselName == other.vesselName &&
                vesselImoNumber == other.vesselImoNumber &&
                vesselRegistrationNumber == other.vesselRegistrationNumber &&
                mmsiNumber == other.mmsiNumber &&
                vesselType == other.vesselType &&
                nationality == other.nationality &&
                callSign == other.callSign &&
                yearBuilt == other.yearBuilt &&
                grossTonnage == other.grossTonnage &&
                vesselWidth == other.vesselWidth &&
                vesselLength == other.vesselLength &&
                vesselDraft == other.vesselDraft &&
                checkinDetails == other.checkinDetails &&
                latestCheckin == other.latestCheckin &&
                permissionsBundle == other.permissionsBundle &&
                isWatching == other.isWatching &&
                isFinished == other.isFinished &&
                projectSettings == other.projectSettings &&
                progress == other.progress &&
                changeRequestsDetails == other.changeRequestsDetails &&
                lat == other.lat &&
                lng == other.lng &&
                hseRules == other.hseRules &&
                projectGroup == other.projectGroup &&
                isOfflineAvailable == other.isOfflineAvailable &&
                isAutoCheckInEnabled == other.isAutoCheckInEnabled &&
                isFavorite == other.isFavorite &&
                aggregateStatus == other.aggregateStatus &&
                description == other.description &&
                contactInfo == other.contactInfo &&
                rfiUrl == other.rfiUrl &&
                submittalsUrl == other.submittalsUrl &&
                rfiDetails == other.rfiDetails &&
                submittalsDetails == other.submittalsDetails &&
                integrations == other.integrations &&
                geofencingDetails == other.geofencingDetails
                )
    }

    /**
     * Folds each field in the same order as equals using the multiply-by-31 scheme, with 0
     * standing in for null; Int overflow wraps without error. A project whose fields are all null
     * hashes to 0. Because each step multiplies everything before it, position matters. If only
     * geofencingDetails is set, with hash h, the result is h. If only integrations, the field just
     * before it, is set with the same hash h, the last step gives 31*h + 0 = 31*h.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (projectId?.hashCode() ?: 0)
        result = 31 * result + (projectName?.hashCode() ?: 0)
        result = 31 * result + (addressStreet?.hashCode() ?: 0)
        result = 31 * result + (addressCity?.hashCode() ?: 0)
        result = 31 * result + (addressPostCode?.hashCode() ?: 0)
        result = 31 * result + (addressCountry?.hashCode() ?: 0)
        result = 31 * result + (imageLarge?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (initialCost?.hashCode() ?: 0)
        result = 31 * result + (checklistsDetails?.hashCode() ?: 0)
        result = 31 * result + (unreadIssuesCount?.hashCode() ?: 0)
        result = 31 * result + (unreadDocumentsCount?.hashCode() ?: 0)
        result = 31 * result + (documentsCount?.hashCode() ?: 0)
        result = 31 * result + (pendingChangeRequestsCount?.hashCode() ?: 0)
        result = 31 * result + (openTasksCount?.hashCode() ?: 0)
        result = 31 * result + (overdueTasksCount?.hashCode() ?: 0)
        result = 31 * result + (changeRequestsCount?.hashCode() ?: 0)
        result = 31 * result + (milestonesDetails?.hashCode() ?: 0)
        result = 31 * result + (company?.hashCode() ?: 0)
        result = 31 * result + (projectType?.hashCode() ?: 0)
        result = 31 * result + (vesselName?.hashCode() ?: 0)
        result = 31 * result + (vesselImoNumber?.hashCode() ?: 0)
        result = 31 * result + (vesselRegistrationNumber?.hashCode() ?: 0)
        result = 31 * result + (mmsiNumber?.hashCode() ?: 0)
        result = 31 * result + (vesselType?.hashCode() ?: 0)
        result = 31 * result + (nationality?.hashCode() ?: 0)
        result = 31 * result + (callSign?.hashCode() ?: 0)
        result = 31 * result + (yearBuilt?.hashCode() ?: 0)
        result = 31 * result + (grossTonnage?.hashCode() ?: 0)
        result = 31 * result + (vesselWidth?.hashCode() ?: 0)
        result = 31 * result + (vesselLength?.hashCode() ?: 0)
        result = 31 * result + (vesselDraft?.hashCode() ?: 0)
        result = 31 * result + (checkinDetails?.hashCode() ?: 0)
        result = 31 * result + (latestCheckin?.hashCode() ?: 0)
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        result = 31 * result + (isWatching?.hashCode() ?: 0)
        result = 31 * result + (isFinished?.hashCode() ?: 0)
        result = 31 * result + (projectSettings?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (changeRequestsDetails?.hashCode() ?: 0)
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (lng?.hashCode() ?: 0)
        result = 31 * result + (hseRules?.hashCode() ?: 0)
        result = 31 * result + (projectGroup?.hashCode() ?: 0)
        result = 31 * result + (isOfflineAvailable?.hashCode() ?: 0)
        result = 31 * result + (isAutoCheckInEnabled?.hashCode() ?: 0)
        result = 31 * result + (isFavorite?.hashCode() ?: 0)
        result = 31 * result + (aggregateStatus?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (contactInfo?.hashCode() ?: 0)
        result = 31 * result + (rfiUrl?.hashCode() ?: 0)
        result = 31 * result + (submittalsUrl?.hashCode() ?: 0)
        result = 31 * result + (rfiDetails?.hashCode() ?: 0)
        result = 31 * result + (submittalsDetails?.hashCode() ?: 0)
        result = 31 * result + (integrations?.hashCode() ?: 0)
        result = 31 * result + (geofencingDetails?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field as label=value in declaration order, using each nested object's own
     * toString and "null" for missing values. Several labels differ from both the property name
     * and the JSON key: id, name, type, checkInDetails, latestCheckIn, isAvailableOffline and
     * projectDescription. Search logs by these labels.
     */
    override fun toString(): String {
        return "RemoteProject(" +
                "id=$projectId, " +
                "name=$projectName, " +
                "addressStreet=$addressStreet, " +
                "addressCity=$addressCity, " +
                "addressPostCode=$addressPostCode, " +
                "addressCountry=$addressCountry, " +
                "imageLarge=$imageLarge, " +
                "startDate=$startDate, " +
                "endDate=$endDate, " +
                "currency=$currency, " +
                "initialCost=$initialCost, " +
                "checklistsDetails=$checklistsDetails, " +
                "unreadIssuesCount=$unreadIssuesCount, " +
                "unreadDocumentsCount=$unreadDocumentsCount, " +
                "documentsCount=$documentsCount, " +
                "pendingChangeRequestsCount=$pendingChangeRequestsCount, " +
                "openTasksCount=$openTasksCount, " +
                "overdueTasksCount=$overdueTasksCount, " +
                "changeRequestsCount=$changeRequestsCount, " +
                "milestonesDetails=$milestonesDetails, " +
                "company=$company, " +
                "type=$projectType, " +
                "vesselName=$vesselName, " +
                "vesselImoNumber=$vesselImoNumber, " +
                "vesselRegistrationNumber=$vesselRegistrationNumber, " +
                "mmsiNumber=$mmsiNumber, " +
                "vesselType=$vesselType, " +
                "nationality=$nationality, " +
                "callSign=$callSign, " +
                "yearBuilt=$yearBuilt, " +
                "grossTonnage=$grossTonnage, " +
                "vesselWidth=$vesselWidth, " +
                "vesselLength=$vesselLength, " +
                "vesselDraft=$vesselDraft, " +
                "checkInDetails=$checkinDetails, " +
                "latestCheckIn=$latestCheckin, " +
                "permissionsBundle=$permissionsBundle, " +
                "isWatching=$isWatching, " +
                "isFinished=$isFinished, " +
                "projectSettings=$projectSettings, " +
                "progress=$progress, " +
                "changeRequestsDetails=$changeRequestsDetails, " +
                "lat=$lat, " +
                "lng=$lng, " +
                "hseRules=$hseRules, " +
                "projectGroup=$projectGroup, " +
                "isAvailableOffline=$isOfflineAvailable, " +
                "isAutoCheckInEnabled=$isAutoCheckInEnabled, " +
                "isFavorite=$isFavorite, " +
                "aggregateStatus=$aggregateStatus, " +
                "projectDescription=$description, " +
                "contactInfo=$contactInfo, " +
                "rfiUrl=$rfiUrl, " +
                "submittalsUrl=$submittalsUrl, " +
                "rfiDetails=$rfiDetails, " +
                "submittalsDetails=$submittalsDetails, " +
                "integrations=$integrations, " +
                "geofencingDetails=$geofencingDetails" +
                ")"
    }
}
