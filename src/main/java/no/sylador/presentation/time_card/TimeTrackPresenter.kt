package no.sylador.presentation.time_card

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import no.sylador.R
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.toHoursAndMinutes
import no.sylador.core.mvp.MvpPresenter
import no.sylador.timetrack.data.TimeTracksApi
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import java.util.concurrent.TimeUnit

/**
 * Presenter for Time Report screen.
 *
 * @property timeTrackRepository Interacts with Time Report related API.
 * @property schedulerProvider Switches thread context for the current Rx stream (to background
 * thread for computation and I/O operations and to main UI thread for displaying data).
 * @property stringProvider Returns string resources.
 */
class TimeTrackPresenter(
  private val timeTrackRepository: TimeTracksApi,
  private val schedulerProvider: SchedulerProvider,
  private val stringProvider: StringProvider
) : MvpPresenter<TimeTrackView, TimeTrackBundle>() {
  /**
   * Starts false and only a BadRequest response sets it to true; nothing shown resets it.
   */
  private var delayRequired: Boolean = false
  private var hours: Int = 0
  private var minutes: Int = 0
  private var responsible: String? = null
  private var delayReasonId: String? = null
  private lateinit var mode: TimeTrackViewMode
  /**
   * An empty string means no comment and is sent as null when saving.
   */
  private var comment: String = ""

  /**
   * Provides Delay reason selected by the user and updates corresponding fields.
   *
   * @param delayReasonId Delay reason ID selected by the user.
   */
  fun bindDelayReason(delayReasonId: String) {
    applyDelayReasonId(delayReasonId)
  }

  /**
   * Saves reported time: edits the existing Time Report or creates a new one, depending on the
   * mode.
   */
  fun bindSaveClicks() {

    // VIEW falls through without a request, and isSaveEnabled keeps Save disabled there too.
    when (mode) {
      TimeTrackViewMode.EDIT -> editTimeTrack()
      TimeTrackViewMode.CREATE -> createTimeTrack()
      else -> {
      }
    }
  }

  /**
   * Subscribes to the time and comment entered by the user and to the view's click streams.
   */
  private fun bindListeners() = ifViewAttached { view ->
    Observable.combineLatest(
        view.observeSelection(),
        view.observeSearchQuery(),
        BiFunction<Pair<Int, Int>, CharSequence, Boolean> { time, comment ->
          hours = time.first
          // combineLatest emits only once both streams have emitted, then on every change of
          // either.
          minutes = time.second
          this.comment = comment.toString()
          isSaveEnabled()
        }
      ).subscribe { isEnabled ->
            applySaveEnabled(isEnabled)
          }

    // throttleLatest passes the first click at once, then at most one per second, keeping the
    // latest.
    view.observeSaveClicks()
      .throttleLatest(1, TimeUnit.SECONDS)
      .subscribe {
          refreshTimeView()
      }

    view.observeDeleteClicks()
      .throttleLatest(1, TimeUnit.SECONDS)
      .subscribe {
        view.hideProgress()
      }
  }

  /**
   * Fills the screen from the bundle, subscribes to user input and loads delay reasons.
   */
  override fun onViewCreated() {
    // mode is lateinit, so it must be assigned before bindView and any save click read it.
    mode = bundle.mode
    bindView()
    bindListeners()
    loadDelayReasons()
  }

  /**
   * Loads Delay Reasons and shows them if there are any. Errors are ignored.
   */
  private fun loadDelayReasons() {
    val disposable = timeTrackRepository.getDelayReasons(bundle.projectId)
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.mainThread())
      .subscribe({ list ->
          ifViewAttached { view ->
            if (list.isNotEmpty()) {
              view.showTimeTracks(list)
            }
          }
      }, {})

    disposable.addDisposableTo(disposables)
  }

  /**
   * Edits existing Time Report.
   */
  private fun editTimeTrack() {
    // A missing timeTrackId is sent as an empty string.
    val timeTrackId = bundle.timeTrackId  ?: ""

    // Decimal hours, e.g. 1 h 30 min gives 1 + 30 / 60 = 1.5.
    val time = hours.toDouble() + (minutes.toDouble() / 60)
    val checklistNodeId = bundle.checklistNodeId
    val comment = if (this.comment.isEmpty()) null else this.comment
    val delayReason = delayReasonId

    val disposable = timeTrackRepository.updateTimeTrack(
      timeTrackId, time, checklistNodeId, comment, delayReason
    ).subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread())
        .subscribe({
          // The response arrives later on the UI thread, so the view may already be detached.
          ifViewAttached {
            it.finishWithEmptyResult()
          }
      }, ::reportError)

    disposable.addDisposableTo(disposables)
  }

  /**
   * Creates a new Time Report.
   */
  private fun createTimeTrack() {
    val time = hours.toDouble() + (minutes.toDouble() / 60)
    val checklistNodeId = bundle.checklistNodeId
    val comment = if (this.comment.isEmpty()) null else this.comment
    val delayReason = delayReasonId

    val disposable = timeTrackRepository.createTimeTrack(
      time, checklistNodeId, comment, delayReason
    ).subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread())
        .subscribe({
          ifViewAttached {
            it.finishWithEmptyResult()
          }
      }, ::reportError)

    disposable.addDisposableTo(disposables)
  }

  /**
   * Updates Save button state.
   *
   * @param enabled Flag indicating whether saving is allowed.
   */
  private fun applySaveEnabled(enabled: Boolean) = ifViewAttached {
    it.setLoading(enabled)
  }

  /**
   * Handles a failed save. On [StatusCode.BAD_REQUEST] comment and delay reason become required,
   * any other error is passed to the common error handling.
   *
   * @param e Error returned by the request.
   */
  private fun reportError(e: Throwable) {
    val status = e.getStatusCode()

    when (status) {
      StatusCode.BAD_REQUEST -> {
        // The save state is recomputed here because the stricter rule can disable a button that
        // was enabled.
        setDelayRequired(true)
        applySaveEnabled(isSaveEnabled())
      }
      else -> handleError(null)
    }
  }

  /**
   * Passes the current hours and minutes to the view.
   */
  private fun refreshTimeView() = ifViewAttached {
    it.setScrollPosition(hours, minutes)
  }

  /**
   * Sets whether Comment and Delay Reason fields are required and updates the view.
   *
   * @param required Flag indicating whether Comment and Delay Reason fields are required to be
   * filled in to perform time reporting.
   */
  private fun setDelayRequired(required: Boolean) {
    this.delayRequired = required
    ifViewAttached { it.setEditable(required) }
  }

  /**
   * Stores the selected delay reason and updates Save button state.
   *
   * @param delayReasonId Delay reason ID selected by the user.
   */
  private fun applyDelayReasonId(delayReasonId: String?) {
    this.delayReasonId = delayReasonId
    applySaveEnabled(isSaveEnabled())
  }

  /**
   * Fills the screen with the title, time, comment and responsible. In edit and view modes the
   * values are taken from the argument bundle.
   */
  private fun bindView() = ifViewAttached { view ->
    val message = when (mode) {
      TimeTrackViewMode.EDIT, TimeTrackViewMode.VIEW -> {
        // A missing time counts as zero before it is split into hours and minutes.
        val (hours, minutes) = bundle.time.orZero().toHoursAndMinutes()

        this.hours = hours
        this.minutes = minutes
        comment = bundle.comment ?: ""
        // This runs after hours, minutes and comment are set, so the save check it triggers sees
        // the bundle values.
        applyDelayReasonId(bundle.delayReasonId)
        responsible = bundle.responsible
        view.showNote(bundle.delayReason)
        view.showTitle(bundle.creationDate)

        stringProvider.getString(
          if (mode == TimeTrackViewMode.VIEW) {
            view.clearList()

            R.string.time_reporting_view
          } else {
            R.string.time_reporting_edit
          }
        )
      }
      else -> stringProvider.getString(
        R.string.time_reporting
      )
    }

    view.showMessage(message)
    // In CREATE mode these are still the initial zero time and empty comment.
    view.setSelectionRange(hours, minutes)
    view.showWarning(comment)
    view.showDate(responsible)
  }

  /**
   * Saving is allowed outside view mode when time is entered, and, if a delay is required, a
   * comment and a delay reason are given too.
   */
  private fun isSaveEnabled(): Boolean =
    bundle.mode != TimeTrackViewMode.VIEW && if (delayRequired) {
      (hours != 0 || minutes != 0) && comment.isNotEmpty() && delayReasonId != null
    } else {
      // Any non-zero part is enough, e.g. 0 h 15 min; 0 h 0 min never allows saving.
      hours != 0 || minutes != 0
    }
}
