/*
 * Shows a list of open-source licenses. onCreate sets up the toolbar and a RecyclerView backed by
 * a FlexibleAdapter, then loadLicenses reads a JSON asset, turns each entry into a
 * LibraryItemModel with Gson, wraps each one in a LibraryItemFlexibleItem and hands the list to
 * the adapter. Tapping a row opens its license URL through ACTION_VIEW, and the up arrow finishes
 * the activity. The adapter must be assigned before loadLicenses runs, because loadLicenses writes
 * into it.
 */
package no.sylador.presentation.settings.licenses

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import timber.log.Timber
import java.io.IOException
import java.nio.charset.Charset
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.presentation.settings.licenses.adapter.LibraryItemFlexibleItem
import no.sylador.presentation.settings.licenses.adapter.LibraryItemModel

class LicensesActivity : AppCompatActivity(), FlexibleAdapter.OnItemClickListener {

    companion object {
        @JvmStatic
        private val ASSETS_LICENSE_FILENAME = "licenses.json"
    }

    /**
     * Assigned in onCreate. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: FlexibleAdapter<IFlexible<*>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_licenses)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar)

        // Starts with no items. The rows arrive later through updateDataSet in loadLicenses.
        adapter = FlexibleAdapter(null)
        adapter.setDisplayHeadersAtStartUp(true)
        // Registers this activity so row taps reach onItemClick.
        adapter.mItemClickListener = this

        val licenses_recycler_view = findViewById<RecyclerView>(R.id.licenses_recycler_view)
        licenses_recycler_view.setHasFixedSize(true)
        licenses_recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        licenses_recycler_view.adapter = adapter

        // Called last, once the adapter exists and is attached to the list.
        loadLicenses()
    }

    private fun loadLicenses() {
        val json: String =
                try {
                    val stream = resources.assets.open(ASSETS_LICENSE_FILENAME)

                    // Reads the asset into one byte array sized by available(), then decodes it
                    // with the platform default charset.
                    var size: Int = stream.available()
                    val buffer = ByteArray(size)

                    stream.read(buffer)
                    stream.close()

                    String(buffer, Charset.defaultCharset())
                } catch (ex: IOException) {
                    // A read failure is only logged at debug level.
                    Timber.d(ex)
                    ""
                }

        val jsonObjects: ArrayList<LibraryItemModel> =
                Gson().fromJson(json, object : TypeToken<List<LibraryItemModel>>() {}.type)

        val items: MutableList<IFlexible<*>> = mutableListOf()

        // Rows appear in the same order as the entries in the JSON array.
        for (obj: LibraryItemModel in jsonObjects) {
            items.add(LibraryItemFlexibleItem(obj))
        }

        // Replaces the adapter's contents with the newly built rows.
        adapter.updateDataSet(items)
    }

    override fun onItemClick(view: View?, position: Int): Boolean {

        val flexibleItem = adapter.getItem(position)

        // The is-check also passes over a null item, so only license rows react to a tap.
        if (flexibleItem is LibraryItemFlexibleItem) {
            val url: String? = flexibleItem.getModel().getLicenseUrl()
            val intent: Intent = Intent(Intent.ACTION_VIEW)
            // A null licenseUrl or no app to handle ACTION_VIEW ends in the catch, so a tap
            // reports to Timber instead of crashing.
            try {
                intent.data = Uri.parse(url)
                startActivity(intent)
            } catch (err: Exception) {
                Timber.e(err)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up arrow is handled, and it closes the screen. Every other item still
        // returns true.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }
}
