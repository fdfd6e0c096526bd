/*
 * Supplies localized strings, plurals, enum names and dates behind StringProvider. Resources are
 * resolved once, at construction, from the app wrapped in LocaleManager's saved locale, so later
 * locale changes don't reach string lookups from this instance. formatDate instead reads the
 * current locale on each call.
 */
package no.sylador.util.providers

import no.sylador.App
import no.sylador.core.extensions.getCurrentLocale
import no.sylador.util.locale.LocaleManager
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class ResourceStringProvider(private val context: App) : StringProvider {
    private val resources = LocaleManager.wrapWithSavedLocale(context).resources

    override fun format(id: Int, vararg formats: Any): String {
        return resources.getString(id, *formats)
    }

    override fun formatDate(time: DateTime?): String {
        // A null time returns before any formatter is built.
        if (time == null)
            return ""

        return DateTimeFormat.mediumDate().withLocale(context.getCurrentLocale()).print(time)
    }

    override fun localizedName(localizedEnum: LocalizedEnum): String {
        return localizedEnum.localize(resources)
    }

    override fun getString(id: Int): String {
        return this.resources.getString(id)
    }

    override fun getQuantityString(id: Int, quantity: Int, vararg formats: Any): String {
        return resources.getQuantityString(id, quantity, *formats)
    }

}
