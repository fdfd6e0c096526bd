/*
 * Describes where a page of results sits within the whole result set, as sent under the keys named
 * on each field. Instances come either from Gson filling the fields or from the constructor, whose
 * arguments seed the same properties; after that no outside code can change them. Equality
 * compares all seven numbers one by one, and the hash folds them in the same order.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Every parameter defaults to null, so the class can also be built with no arguments, and any page
 * value not given stays null.
 */
class RemotePagination(
    currentPage: Int? = null,
    nextPage: Int? = null,
    previousPage: Int? = null,
    totalPages: Int? = null,
    maxPageSize: Int? = null,
    pageSize: Int? = null,
    totalResults: Int? = null
) : BaseRemoteModel() {

    @SerializedName("currentPage")
    @Expose
    var currentPage: Int? = currentPage
        private set

    @SerializedName("nextPage")
    @Expose
    var nextPage: Int? = nextPage
        private set

    @SerializedName("previousPage")
    @Expose
    var previousPage: Int? = previousPage
        private set

    @SerializedName("totalPages")
    @Expose
    var totalPages: Int? = totalPages
        private set

    @SerializedName("maxPageSize")
    @Expose
    var maxPageSize: Int? = maxPageSize
        private set

    @SerializedName("pageSize")
    @Expose
    var pageSize: Int? = pageSize
        private set

    @SerializedName("totalResults")
    @Expose
    var totalResults: Int? = totalResults
        private set

    /**
     * Any single differing field, including null against a number, makes the two paginations
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemotePagination) return false

        if (currentPage != other.currentPage) return false
        if (nextPage != other.nextPage) return false
        if (previousPage != other.previousPage) return false
        if (totalPages != other.totalPages) return false
        if (maxPageSize != other.maxPageSize) return false
        if (pageSize != other.pageSize) return false
        if (totalResults != other.totalResults) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls count as 0 and each step multiplies by 31; with currentPage 2, totalPages 5 and
        // the rest null the steps run 2, 62, 1922, 59587, 1847197, 57263107, 1775156317. Larger
        // values wrap on Int overflow.
        var result = currentPage ?: 0
        result = 31 * result + (nextPage ?: 0)
        result = 31 * result + (previousPage ?: 0)
        result = 31 * result + (totalPages ?: 0)
        result = 31 * result + (maxPageSize ?: 0)
        result = 31 * result + (pageSize ?: 0)
        result = 31 * result + (totalResults ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemotePagination(currentPage=$currentPage, nextPage=$nextPage, previousPage=$previousPage, " +
                "totalPages=$totalPages, maxPageSize=$maxPageSize, pageSize=$pageSize, totalResults=$totalResults)"
    }

}
