package no.sylador.util.providers

import org.joda.time.DateTime

interface StringProvider {
    fun format(id: Int, vararg formats: Any): String
    fun formatDate(time: DateTime?): String
    fun localizedName(localizedEnum: LocalizedEnum): String
    fun getString(id: Int): String
    fun getQuantityString(id: Int, quantity: Int, vararg formats: Any): String
}
