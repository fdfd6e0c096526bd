package no.sylador.domain.data.remote.endpoint.catenda.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.repository.model.envelope.meta.Pagination

data class RemoteCatendaPagination(
        @Expose
        @SerializedName("next")
        var nextPage: Int? = null,
        @Expose
        @SerializedName("prev")
        var previousPage: Int? = null,
        @Expose
        @SerializedName("first")
        var firstPage: Int? = null,
        @Expose
        @SerializedName("last")
        var lastPage: Int? = null

) : BaseRemoteModel() {

    /**
     * Missing fields fall back to fixed values: no "next" gives currentPage 1 and no next page.
     * maxPageSize is always 100, and pageSize takes the given total.
     */
    fun toPagination(totalResults: Int): Pagination =
            Pagination(
                    currentPage = nextPage?.minus(1) ?: 1,
                    nextPage = nextPage,
                    maxPageSize = 100,
                    pageSize = totalResults
            )
}
