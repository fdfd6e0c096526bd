/*
 * Shows a project's members in a multi-select list and lets the user check the selected members in
 * or out, or add a guest, while the presenter does the actual work. The presenter drives the
 * screen through the MemberCheckInsView callbacks: it adds section headers, toggles the refresh
 * spinner and sets the loading state. Each tap toggles an item's selection in the FlexibleAdapter,
 * and the check-in, check-out and guest buttons stay visible only while something is selected. The
 * check-in and check-out buttons open a confirmation dialog that counts how many selected members
 * are already in the target state. That dialog then either calls the presenter directly or opens
 * the edit screen with a bundle. Two flags tie the screen together: changed is reported to the
 * caller on back, and editable decides whether the dialog's edit button works.
 */
package no.sylador.presentation.project_check_in_out.member_check_ins

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import com.jakewharton.rxbinding2.widget.RxTextView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flipview.FlipView

import io.reactivex.Observable
import io.reactivex.functions.Function3

import kotlinx.android.synthetic.main.activity_member_check_ins.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.inflate
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.toFormattedTime
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivityBundle
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivityMode
import no.sylador.util.flexible_adapter.item.HeaderItem
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

import org.joda.time.DateTime

class MemberCheckInsActivity : MvpAppCompatActivity<MemberCheckInsView, MemberCheckInsActivityBundle, MemberCheckInsActivityPresenter>(),
        MemberCheckInsView, FlexibleAdapter.OnItemClickListener {

    //region VIEW

    override val layoutResId = R.layout.activity_member_check_ins

    /**
     * The cast assumes the application context is an App instance; any other application class
     * makes this throw a ClassCastException.
     */
    override fun inject() {
        (applicationContext as App).appComponent.projectDetailsComponent.memberCheckInsComponent.inject(this)
    }

    /**
     * Turns true the first time setRefreshing(true) runs and is never reset here. onBackPressed
     * sends it back to the caller inside MemberCheckinsResult.
     */
    var changed = false
        private set

    /**
     * The three setup calls only wire the adapter and the listeners, and none uses another's
     * result, so their relative order does not matter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)

        setupSwipeRefresh()
        setupRecyclerView()
        setupButtonListeners()
    }

    /**
     * Every menu item, not only the up arrow, is routed through onBackPressed, so leaving by the
     * toolbar also returns the changed result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    //endregion

    //region PLUGIN

    private val paginationManagerPlugin: PaginationManagerPlugin by lazy { PaginationManagerPluginImpl(
            adapter = membersCheckinsAdapter,
            recyclerView = member_check_ins_recycler_view,
            refreshLayout = member_check_ins_swipe_to_refresh_layout
    ) }

    //endregion

    override fun getPluginRegistry(): PaginationManagerPlugin = paginationManagerPlugin

    //region CHECK-IN MEMBERS LIST

    private val membersCheckinsAdapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter<IFlexible<*>>(null).apply {
        // Registers this activity as the click listener, so item taps arrive in onItemClick.
        addListener(this@MemberCheckInsActivity)
        // MULTI mode lets several positions be selected at once; both confirmation dialogs read
        // the whole selected set.
        mode = SelectableAdapter.Mode.MULTI
    }

    private fun setupSwipeRefresh() {
        // The trigger distance is read as a float dimension and truncated to whole pixels.
        member_check_ins_swipe_to_refresh_layout.setDistanceToTriggerSync(resources.getDimension(R.dimen.swipe_to_refresh_distance_to_trigger).toInt())
        member_check_ins_swipe_to_refresh_layout.setOnRefreshListener {
            // A pull only asks the presenter to refresh; changed flips only if the presenter later
            // calls setRefreshing(true).
            presenter.requestRefresh(true)
        }
    }

    private fun setupRecyclerView() = with(member_check_ins_recycler_view) {
        adapter = membersCheckinsAdapter
        layoutManager = LinearLayoutManager(this@MemberCheckInsActivity, RecyclerView.VERTICAL, false)
        addItemDecoration(DividerItemDecoration(this@MemberCheckInsActivity, DividerItemDecoration.VERTICAL))
    }

    /**
     * Each header is appended to the adapter as a new section.
     */
    override fun addSectionHeader(header: HeaderItem) {
        membersCheckinsAdapter.addSection(header)
    }

    //region VIEW STATE

    override fun setRefreshing(refreshing: Boolean) {
        // Besides driving the spinner, any start of a refresh marks the screen as changed.
        member_check_ins_swipe_to_refresh_layout.isRefreshing = refreshing
        if (refreshing) changed = true
    }

    override fun setLoading(loading: Boolean) {
        // Mirrors the loading flag into editable, which showCheckConfirmDialog reads when it
        // enables the edit (neutral) button.
        editable = loading
    }

    override fun setEmptyVisible(value: Boolean) {
        // The buttons are hidden for both true and false; they come back only through onItemClick
        // once a selection exists.
        setCheckInButtonsVisible(false)
        member_check_ins_swipe_to_refresh_layout.isRefreshing = value
    }

    //endregion

    //region CHECK-IN/OUT BUTTONS

    var editable = false
        private set

    /**
     * The FAB uses its animated show and hide, while the button container switches between visible
     * and gone.
     */
    private fun setCheckInButtonsVisible(isVisible: Boolean) {
        if (isVisible) {
            add_guest_fab.show()
            check_inout_button_container.visible()
        } else {
            check_inout_button_container.gone()
            add_guest_fab.hide()
        }
    }

    private fun setupButtonListeners() {
        check_in_button.setOnClickListener { showCheckInDialog() }
        check_out_button.setOnClickListener { showCheckOutDialog() }
        add_guest_fab.setOnClickListener { showAddGuestDialog() }
    }

    //endregion

    //region ADD GUEST

    private fun showAddGuestDialog() {
        val inputLayout = inflate(R.layout.dialog_add_guest, root_view)

        // These three values are written by the combineLatest mapper below and read by the
        // positive button's click lambda, so confirming sends whatever the fields held at their
        // last emission.
        var firstName: CharSequence = ""
        var lastName: CharSequence = ""
        var companyName: CharSequence = ""

        val dialogBuilder = AlertDialog.Builder(this, R.style.SyladorDialogTheme)
        dialogBuilder.setTitle(getString(R.string.member_check_ins_add_guest_title))
        dialogBuilder.setView(inputLayout)
        dialogBuilder.setPositiveButton(getString(R.string.member_check_ins_add_guest_positive)) { _, _ -> presenter.addGuest(firstName.toString(), lastName.toString(), companyName.toString()) }
        dialogBuilder.setNegativeButton(getString(R.string.member_check_ins_add_guest_negative)) { _, _ -> }
        // Not cancelable, so the dialog closes only through its buttons.
        dialogBuilder.setCancelable(false)

        // create dialog
        val dialog = dialogBuilder.show()
        // getButton returns a button only after the dialog has been shown, which is why show()
        // runs first.
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

        // button states
        val firstNameChanges = RxTextView.textChanges(inputLayout.findViewById<TextInputEditText>(R.id.add_guest_first_name))
        val lastNameChanges = RxTextView.textChanges(inputLayout.findViewById<TextInputEditText>(R.id.add_guest_last_name))
        val companyNameChanges = RxTextView.textChanges(inputLayout.findViewById<TextInputEditText>(R.id.add_guest_company_name))

        // RxTextView.textChanges emits the current text on subscribe, so this fires at once and
        // starts the positive button disabled. For example, first "Ann" and last "" gives false;
        // adding last "Lee" gives true. The company name never affects the result.
        val d = Observable.combineLatest(firstNameChanges, lastNameChanges, companyNameChanges, Function3<CharSequence, CharSequence, CharSequence, Boolean> { fn, ln, cn ->
            firstName = fn
            lastName = ln
            companyName = cn

            fn.isNotEmpty() && ln.isNotEmpty()
        }).subscribe { positiveButton.isEnabled = it }
        // The subscription lives in the presenter's disposables, not the dialog's lifetime, so it
        // is disposed along with the presenter's other subscriptions.
        d.addDisposableTo(presenter.disposables)
    }

    //endregion

    //region CHECK IN/OUT BUTTONS

    private fun showCheckInDialog() {
        // The selected positions index into currentItems, the list the adapter currently shows.
        val memberDirectoryItems = membersCheckinsAdapter.selectedPositionsAsSet
        // Every selected position must hold a MemberCheckInItem, or this cast throws.
        val members = memberDirectoryItems.map { (membersCheckinsAdapter.currentItems[it] as MemberCheckInItem).model }
        // Counts selected members who are already active. For example, 5 selected with 2 active
        // gives the message with 3 and 2; with 0 active, the default message shows 5.
        var alreadyCheckedIn = 0
        memberDirectoryItems.forEach {
            val item = (membersCheckinsAdapter.currentItems[it] as MemberCheckInItem)
            if (item.model.isActive) {
                alreadyCheckedIn++
            }
        }

        val message = if (alreadyCheckedIn > 0)
            getString(R.string.member_check_ins_check_in_dialog_message, members.size - alreadyCheckedIn, alreadyCheckedIn)
        else
            getString(R.string.member_check_ins_check_dialog_message_default, members.size)

        // The time is captured when the dialog opens, and both confirm and edit use it, even if
        // the user confirms minutes later.
        val checkInTime = DateTime.now()
        val title = getString(R.string.member_check_ins_check_in_dialog_title, checkInTime.toFormattedTime())

        showCheckConfirmDialog(
                title = title,
                message = message,
                onConfirm = { presenter.checkIn(members, checkInTime) },
                onEdit = {
                    val groupedEditVM = presenter.bundle
                    val editBundle = CheckInEditActivityBundle(
                            mode = CheckInEditActivityMode.CHECK_IN,
                            dateTime = checkInTime,
                            checkInProjectName = groupedEditVM.projectName,
                            multipleMembersModelsList = members,
                            projectId = groupedEditVM.projectId
                    )
                    goToEditCheckIn(editBundle)
                },
                buttonsEnabled = alreadyCheckedIn != members.size  // nothing to do when everyone selected is already checked in
        )
    }

    private fun showCheckOutDialog() {
        // Mirrors showCheckInDialog but counts inactive members, because those are the ones
        // already checked out.
        val memberDirectoryItems = membersCheckinsAdapter.selectedPositionsAsSet
        val members = memberDirectoryItems.map { (membersCheckinsAdapter.currentItems[it] as MemberCheckInItem).model }
        var alreadyCheckedOut = 0
        memberDirectoryItems.forEach {
            val item = (membersCheckinsAdapter.currentItems[it] as MemberCheckInItem)
            if (item.model.isActive.not()) {
                alreadyCheckedOut++
            }
        }

        val message = if (alreadyCheckedOut > 0)
            getString(R.string.member_check_ins_check_out_dialog_message, members.size - alreadyCheckedOut, alreadyCheckedOut)
        else
            getString(R.string.member_check_ins_check_dialog_message_default, members.size)

        // Taken at dialog-open time, like the check-in time.
        val checkOutTime = DateTime.now()
        val title = getString(R.string.member_check_ins_check_out_dialog_title, checkOutTime.toFormattedTime())

        showCheckConfirmDialog(
                title = title,
                message = message,
                onConfirm = { presenter.checkOut(members, checkOutTime) },
                onEdit = {
                    val groupedEditVM = presenter.bundle
                    val editBundle = CheckInEditActivityBundle(
                            mode = CheckInEditActivityMode.CHECK_OUT,
                            dateTime = checkOutTime,
                            checkInProjectName = null,
                            checkOutProjectName = groupedEditVM.projectName,
                            multipleMembersModelsList = members,
                            projectId = groupedEditVM.projectId
                    )
                    goToEditCheckIn(editBundle)
                },
                buttonsEnabled = alreadyCheckedOut != members.size  // nothing to do when everyone selected is already checked out
        )
    }

    /**
     * The negative button always stays enabled. Confirm requires buttonsEnabled, and edit
     * additionally requires editable. For example, with editable false and 3 of 5 members pending,
     * confirm works but edit is disabled.
     */
    private fun showCheckConfirmDialog(title: String, message: String, onConfirm: () -> Unit, onEdit: () -> Unit, buttonsEnabled: Boolean) {
        val dialogBuilder = AlertDialog.Builder(this, R.style.SyladorDialogTheme)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(getString(R.string.member_check_ins_check_dialog_positive)) { _, _ -> onConfirm() }
        dialogBuilder.setNegativeButton(getString(R.string.member_check_ins_check_dialog_negative)) { _, _ -> }
        dialogBuilder.setNeutralButton(getString(R.string.member_check_ins_check_dialog_neutral)) { _, _ -> onEdit() }
        dialogBuilder.setCancelable(false)

        // create dialog
        val dialog = dialogBuilder.show()
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.isEnabled = buttonsEnabled
        val neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        neutralButton.isEnabled = editable && buttonsEnabled
    }

    //endregion

    override fun onItemClick(view: View, position: Int): Boolean {
        // The selection is toggled first, so isSelected below reads the new state.
        membersCheckinsAdapter.toggleSelection(position)

        // Flips the row's FlipView to match its new selected state.
        view.findViewById<FlipView>(R.id.check_in_member_flip_view).flip(membersCheckinsAdapter.isSelected(position))
        // The buttons stay visible while at least one item is selected and hide when the last one
        // is deselected.
        setCheckInButtonsVisible(membersCheckinsAdapter.selectedItemCount > 0)

        return true
    }

    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 15000 triggers a refresh; setRefreshing(true) shows the spinner and
        // marks changed before the presenter reloads.
        if (requestCode == 15000) {
            setRefreshing(true)
            presenter.requestRefresh(true)
        }

        // get conflicts count
        val conflictsCount = data?.getIntExtra("key_conflicts_count", 0).orZero()
        if (conflictsCount > 0) {
            alerts.showCheckinConflictsCountError(conflictsCount)
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so every back action finishes through this result
        // carrying the changed flag.
        finishWithResult("MEMBER_CHECKINS_RESULT", MemberCheckinsResult(changed))
    }

}
