/*
 * Builds a flat list of name-and-email pairs from the device contacts provider. An outer cursor
 * walks every contact, and a second query fetches each contact's email rows. Each row that passes
 * the platform email pattern becomes one ContactModel. Queries run synchronously on the caller's
 * thread, and use blocks close both cursors.
 */
package no.sylador.util.providers

import android.content.Context
import android.provider.ContactsContract

class ContactLoader(private val context: Context) {
    fun loadContacts(): ArrayList<ContactModel> {
        val contacts = ArrayList<ContactModel>()

        // A null resolver or null cursor skips the loop, and the list is returned with no entries.
        context.contentResolver?.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
            ?.use { contactsCursor ->
                while (contactsCursor.moveToNext()) {
                    val rawContactId = contactsCursor.getString(contactsCursor.
                            getColumnIndex(ContactsContract.Contacts._ID))
                    context.contentResolver?.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        arrayOf(rawContactId), null
                    )?.use { emailCursor ->
                        while (emailCursor.moveToNext()) {
                            val name =
                                emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME))
                            val email =
                                emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                            // A contact with two valid addresses yields two entries; a contact
                            // with none yields nothing.
                            if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                contacts.add(ContactModel(name, email))
                            }
                        }
                    }
                }
            }
        return contacts
    }
}
