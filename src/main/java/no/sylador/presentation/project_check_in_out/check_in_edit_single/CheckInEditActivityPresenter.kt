/*
 * Drives a screen for editing check-in and check-out times, with a date and a time picked
 * separately for each side. onViewCreated fills the view according to bundle.mode and subscribes
 * to click and text streams that write the picked values into the presenter's fields. submit later
 * merges each date with its time into one DateTime. It then either hands the result to the
 * project-details relay or calls the check-in repository directly for a list of members. Relay
 * outcomes come back through editEvents and repository outcomes through their own subscriptions;
 * both either close the screen or map a StatusCode to an alert. Every subscription is added to
 * disposables.
 */
package no.sylador.presentation.project_check_in_out.check_in_edit_single

import no.sylador.R
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.toFormattedDate
import no.sylador.core.extensions.toFormattedTime
import no.sylador.core.mvp.MvpPresenter
import no.sylador.checkin.repository.impl.CheckInApi
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckInListItemModel
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberType
import no.sylador.presentation.project_details.events.ProjectDetailsContract
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import org.joda.time.DateTime

class CheckInEditActivityPresenter
constructor(
    private val projectDetailsRelay: ProjectDetailsContract,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val checkInsRepository: CheckInApi
) : MvpPresenter<CheckInEditView, CheckInEditActivityBundle>() {

    // Captured once when the presenter is built, so check-in defaults to that moment rather than
    // to when the view appears; the check-out fields are later overwritten with bundle.dateTime.
    private val initialTime: DateTime = DateTime.now()

    private var checkOutDate = initialTime
    private var checkOutTime = initialTime
    private var checkInDate = initialTime
    private var checkInTime = initialTime
    // Written only by the check-out comment stream, so in CHECK_IN mode it stays at its initial
    // value yet is still passed to the relay.
    private var comment = ""


    // Only the presence of the list picks the path, not its size: an empty non-null list takes the
    // member route and then returns early without sending anything.
    private fun hasCheckInMembers(): Boolean {
        return bundle.multipleMembersModelsList != null
    }

    override fun onViewCreated() {
        // With a member list, check-in and check-out go to the repository directly, so the relay's
        // check-in state is only watched for the single-user flow and for the combined mode.
        if (!hasCheckInMembers() || bundle.mode == CheckInEditActivityMode.CHECK_OUT_AND_CHECK_IN) {
            observeProjectDetails()
        }


        when (bundle.mode) {
            CheckInEditActivityMode.CHECK_IN -> {
                setUpCheckInView()
            }
            CheckInEditActivityMode.CHECK_OUT -> {
                setUpCheckOutView()
            }
            // Check-out is set up before check-in, so showTitle runs twice and the check-in title
            // is the one left showing.
            CheckInEditActivityMode.CHECK_OUT_AND_CHECK_IN     -> {
                setUpCheckOutView()
                setUpCheckInView()
            }
            else                             -> {
            }
        }
    }

    private fun setUpCheckInView() {
        ifViewAttached { view ->
            view.showCheckInProjectName(bundle.checkInProjectName ?: "N/A")
            view.showTitle(stringProvider.getString(R.string.to_check_in))
            view.showCheckInDate(checkInDate.toFormattedDate())
            view.showCheckInTime(checkInTime.toFormattedTime())

            // Each click opens a picker seeded with the current value; the callback stores the
            // choice and refreshes the label, and the date is merged with the time only in
            // buildCheckInDateTime.
            val dateDisposable = view.checkInDateClicks.subscribe {
                view.showDatePicker(checkInDate) {
                    checkInDate = it
                    view.showCheckInDate(it.toFormattedDate())
                }
            }
            dateDisposable.addDisposableTo(disposables)

            val timeDisposable = view.checkInTimeClicks.subscribe {
                view.showTimePicker(checkInTime) {
                    checkInTime = it
                    view.showCheckInTime(it.toFormattedTime())
                }
            }
            timeDisposable.addDisposableTo(disposables)
        }
    }

    private fun setUpCheckOutView() {
        // Check-out date and time both start from the bundle's date time
        checkOutDate = bundle.dateTime
        checkOutTime = bundle.dateTime
        ifViewAttached { view ->
            view.showCheckOutProjectName(bundle.checkOutProjectName ?: "N/A")
            view.showTitle(stringProvider.getString(R.string.to_check_out))
            view.showCheckOutDate(checkOutDate.toFormattedDate())
            view.showCheckOutTime(checkOutTime.toFormattedTime())

            // Only the latest text is kept; it is sent with single-user and combined submissions
            // and with member check-outs.
            val commentDisposable = view.checkOutCommentTextChanges.subscribe {
                comment = it
            }
            commentDisposable.addDisposableTo(disposables)

            val dateDisposable = view.checkOutDateClicks.subscribe {
                view.showDatePicker(checkOutDate) {
                    checkOutDate = it
                    view.showCheckOutDate(it.toFormattedDate())
                }
            }
            dateDisposable.addDisposableTo(disposables)

            val timeDisposable = view.checkOutTimeClicks.subscribe {
                view.showTimePicker(checkOutTime) {
                    checkOutTime = it
                    view.showCheckOutTime(it.toFormattedTime())
                }
            }
            timeDisposable.addDisposableTo(disposables)
        }
    }

    private fun observeProjectDetails() {
        // Results are moved to the main thread because every branch touches the view. A
        // CheckInEditStub closes the screen reporting 0 conflicts, an ErrorState shows an alert,
        // and any other event is ignored.
        val disposable = projectDetailsRelay.editEvents
            .observeOn(schedulerProvider.mainThread())
            .subscribe {
                when (it) {
                    is CheckInEditStub -> {
                        ifViewAttached { view -> view.finishActivity(0) }
                    }
                    is ErrorState      -> {
                        showStatusError(it.error)
                    }
                    else                -> {
                    }
                }
            }
        disposable.addDisposableTo(disposables)
    }

    fun submit() {

        when (bundle.mode) {
            CheckInEditActivityMode.CHECK_IN  -> {
                if (hasCheckInMembers()) {
                    // hasCheckInMembers has already confirmed the list is non-null, so the empty
                    // fallback only satisfies the nullable type.
                    checkInMembers(bundle.multipleMembersModelsList ?: emptyList(), buildCheckInDateTime())
                } else {
                    projectDetailsRelay.handleCheckIn(ModifiedCheckInDetailsModel(mode = bundle.mode, checkInDateTime = buildCheckInDateTime(), comment = comment, lat = bundle.lat, lng = bundle.lng, accuracy = bundle.accuracy))
                }
            }
            CheckInEditActivityMode.CHECK_OUT -> {
                if (hasCheckInMembers()) {
                    checkOutMembers(bundle.multipleMembersModelsList ?: emptyList(), buildCheckOutDateTime())
                } else {
                    projectDetailsRelay.handleCheckIn(ModifiedCheckInDetailsModel(mode = bundle.mode, checkOutDateTime = buildCheckOutDateTime(), comment = comment, lat = bundle.lat, lng = bundle.lng, accuracy = bundle.accuracy))
                }
            }
            CheckInEditActivityMode.CHECK_OUT_AND_CHECK_IN      -> {
                // Combined mode always goes through the relay, even when a member list exists;
                // this is why onViewCreated also observes editEvents in this mode.
                projectDetailsRelay.handleCheckIn(ModifiedCheckInDetailsModel(mode = bundle.mode, checkInDateTime = buildCheckInDateTime(), checkOutDateTime = buildCheckOutDateTime(), comment = comment, lat = bundle.lat, lng = bundle.lng, accuracy = bundle.accuracy))
            }
            else                              -> {
            }
        }

    }

    private fun checkInMembers(memberList: List<MemberCheckInListItemModel>, dateTime: DateTime) {
        // Only MEMBER entries are checked in. A list holding only guests therefore returns before
        // the progress indicator is shown or a request is made.
        val ids = memberList.filter { it.memberType == MemberType.MEMBER }.map { it.id }

        if (ids.isEmpty()) {
            return
        }

        ifViewAttached { it.setProgressVisible(true) }

        val disposable = checkInsRepository.checkIn(bundle.projectId ?: "", dateTime, ids)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ response ->
                ifViewAttached {
                    // The screen closes with the conflict count from the response meta; orZero
                    // turns a missing meta or count into 0.
                    it.finishActivity(response.meta?.conflictsCount.orZero())
                    it.setProgressVisible(false)
                }
            }, { error ->
                ifViewAttached {
                    it.setProgressVisible(false)
                    // The indicator is hidden before the alert, so a failed request leaves the
                    // screen open for the user to adjust the times and submit again.
                    showStatusError(error.getStatusCode())
                }
            })
        disposable.addDisposableTo(disposables)

    }

    private fun checkOutMembers(memberList: List<MemberCheckInListItemModel>, dateTime: DateTime) {
        // Unlike check-in, guests are included here and sent separately from members, and the
        // request is skipped only when both lists are empty.
        val guestIds = memberList.filter { it.memberType == MemberType.GUEST }.map { it.id }
        val memberIds = memberList.filter { it.memberType == MemberType.MEMBER }.map { it.id }

        if (guestIds.isEmpty() && memberIds.isEmpty()) {
            return
        }

        ifViewAttached { it.setProgressVisible(true) }

        val disposable = checkInsRepository.checkOut(bundle.projectId ?: "", dateTime, memberIds, guestIds, comment)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ response ->
                ifViewAttached {
                    it.finishActivity(response.meta?.conflictsCount.orZero())
                    it.setProgressVisible(false)
                }
            }, { error ->
                ifViewAttached {
                    it.setProgressVisible(false)
                    showStatusError(error.getStatusCode())
                }
            })
        disposable.addDisposableTo(disposables)

    }

    // The date supplies year, month and day, and the time supplies only hour and minute. Seconds
    // and milliseconds stay as they were in checkInDate: with a date part at 08:15:42.300 and a
    // picked 17:30, the result is 17:30:42.300.
    private fun buildCheckInDateTime() = checkInDate
        .withHourOfDay(checkInTime.hourOfDay)
        .withMinuteOfHour(checkInTime.minuteOfHour)

    private fun buildCheckOutDateTime() = checkOutDate
        .withHourOfDay(checkOutTime.hourOfDay)
        .withMinuteOfHour(checkOutTime.minuteOfHour)


    // alerts may be null, in which case the safe calls show nothing; codes without a dedicated
    // alert fall through to handleError(null).
    private fun showStatusError(code: StatusCode) {
        ifViewAttached {
            with(it.alerts) {
                when (code) {
                    StatusCode.CHECK_IN_CONFLICT                -> this?.showCheckInConflictError()
                    StatusCode.CHECK_IN_WRONG_END_DATE          -> this?.showCheckInWrongEndDateError()
                    StatusCode.CHECK_IN_WRONG_PREVIOUS_END_DATE -> this?.showCheckInWrongPreviousEndDateError()
                    StatusCode.CHECK_IN_START_DATE_IN_FUTURE    -> this?.showCheckInStartDateInFutureError()
                    StatusCode.CHECK_IN_START_DATE_IN_PAST      -> this?.showCheckInStartDateInPastError()
                    else                                        -> {
                        handleError(null)
                    }
                }
            }
        }
    }

}
