/*
 * Keeps a map of active announcements keyed by id, reloaded from the repository on a ten-minute
 * timer, and publishes its first entry through a BehaviorSubject, or an all-null Announcement when
 * the map is empty. refresh blanks the display and marks the shown id as read. On success it
 * removes that id and shows the next entry one second later. Every Rx subscription goes into one
 * CompositeDisposable, which is cleared before each timed reload.
 */
package no.sylador.domain.service.announcements_service

import android.os.Handler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import no.sylador.core.extensions.addDisposableTo
import no.sylador.domain.repository.announcements.AnnouncementRepository
import no.sylador.util.providers.SchedulerProvider
import java.util.Timer
import java.util.TimerTask
import org.joda.time.DateTime
import timber.log.Timber

class AnnouncementsServiceImpl(
  private val announcementsRepository: AnnouncementRepository,
  private val schedulerProvider: SchedulerProvider
): AnnouncementsService {

  private val disposables = CompositeDisposable()
  /**
   * put with an existing id overwrites that entry, so a reload does not add duplicates.
   */
  private val announcementsQueue = HashMap<String?, String?>()

  // 10 minutes
  private val refreshIntervalMillis = 600000

  init {
    schedulePeriodicUpdates()
  }

  private val announcementsSubject = BehaviorSubject.create<Announcement>()
  override fun getAnnouncements(): BehaviorSubject<Announcement> = announcementsSubject

  private fun showNextAnnouncement() {
    // HashMap iteration order is not insertion order, so the first entry need not be the first one
    // the repository returned.
    announcementsQueue.entries.elementAtOrNull(0)?.let {
      announcementsSubject.onNext(Announcement(it.key, it.value))
    } ?: clearCurrentAnnouncement()
  }

  private fun dismissAnnouncement(id: String) {
    removeFromQueue(id)
    // Handler() binds to the calling thread's Looper, which here is the main thread because
    // refresh observes on mainThread.
    Handler().postDelayed({
      showNextAnnouncement()
    }, 1000)
  }

  private fun clearCurrentAnnouncement() {
    announcementsSubject.onNext(Announcement(null, null))
  }

  private fun removeFromQueue(id: String) {
    announcementsQueue.remove(id)
  }

  private fun schedulePeriodicUpdates() {
    Timer(false).scheduleAtFixedRate(
      object : TimerTask() {
        override fun run() {
          // Dropping the previous repository subscription first keeps reloads from stacking up
          // parallel observers.
          disposables.clear()
          updateAnnouncements()
        }
      },
      0,
      refreshIntervalMillis.toLong()
    )
  }

  private fun updateAnnouncements() {
    DateTime.now().let {now ->
      announcementsRepository.observeAnnouncements()
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread())
        .subscribe({ announcements ->
          announcements.filter {
            // Both bounds are exclusive, so an announcement whose startDate equals now is skipped,
            // and now is fixed once per subscription.
            now.isAfter(it.startDate) && now.isBefore(it.endDate)
          }.map {
            announcementsQueue.put(it.id, it.text)
          }
          showNextAnnouncement()
        }, { error ->
          Timber.e(error)
        })
        .addDisposableTo(disposables)
    }
  }

  override fun refresh() {
    val currentId = announcementsSubject.value?.id ?: ""
    // The display is blanked at once, before the server confirms the read.
    clearCurrentAnnouncement()
    announcementsRepository.markAsRead(currentId)
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.mainThread())
      .subscribe(
        {
          dismissAnnouncement(currentId)
        },
        {
          clearCurrentAnnouncement()
        }
      )
      .addDisposableTo(disposables)
  }

}
