/*
 * Bottom navigation bar that routes menu taps to the host activity's Navigator and keeps badges on
 * the notifications and my-tasks items in step with two repository streams. Construction inflates
 * the layout and injects the UserRepository through Dagger, skipping injection in the layout
 * editor. It then shows or hides the favorites item by feature flag, subscribes to both streams
 * and installs the item listener. Both subscriptions share one CompositeDisposable that is
 * disposed on detach. onAttachedToWindow resizes three item icons once the menu's child views
 * exist.
 */
package no.sylador.util.navigation_kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.sylador.App
import no.sylador.R
import no.sylador.data.users.UserRepository
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.children
import no.sylador.core.extensions.dpToPx
import no.sylador.core.extensions.appCompatActivity
import no.sylador.core.mvp.Navigator
import no.sylador.presentation.favorites.FavoritesBundle
import no.sylador.presentation.project_details.ProjectActivity
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import no.sylador.presentation.task.tasks.TasksBundle
import no.sylador.presentation.task.tasks.TasksType
import no.sylador.presentation.unread_items.user_notifications_activity.UserNotificationsBundle
import no.sylador.util.feature_flags.either
import no.sylador.util.feature_flags.featureFlag

class NavigationKit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    @Inject lateinit var userRepository: UserRepository
    val disposables = CompositeDisposable()

    init {
        inflate(context, R.layout.navigation_kit_layout, this)

        // userRepository must be injected before the subscriptions and listener below use it.
        if (!isInEditMode)
            injectDependencies()

        val activity = appCompatActivity()
        // navigator is null when the host activity doesn't implement Navigator; every navigator?.
        // call below then does nothing.
        val navigator = activity as? Navigator

        "favorites_feature".featureFlag().either(
                {
                    // This branch shows and enables the favorites item, and the other hides and
                    // disables it, so both properties always change together.
                    findViewById<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.action_favorites).isVisible = true
                    findViewById<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.action_favorites).isEnabled = true
                },
                {
                    findViewById<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.action_favorites).isVisible = false
                    findViewById<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.action_favorites).isEnabled = false
                }
        )

        // Repository work runs on the io scheduler and results arrive on the main thread, since
        // badge changes touch views.
        userRepository.hasNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { hasNotifications : Boolean ->
                        if (hasNotifications) {
                            // getOrCreateBadge reuses an existing badge, so repeated true values
                            // don't add badges. A stream error removes the badge just as false
                            // does.
                            val navigationBarNotificationsIcon = findViewById<BottomNavigationView>(R.id.nav_view).getOrCreateBadge(R.id.action_notifications)
                            navigationBarNotificationsIcon.setBackgroundColor(resources.getColor(R.color.errorMain))

                        } else {
                            findViewById<BottomNavigationView>(R.id.nav_view).removeBadge(R.id.action_notifications)
                        }
                    },
                    { _ ->
                        findViewById<BottomNavigationView>(R.id.nav_view).removeBadge(R.id.action_notifications)
                    }
                )
                .addDisposableTo(disposables)

        userRepository.unreadCountSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Any positive unread count shows a badge without setting its number, so a
                        // count of 5 looks the same as 1. A zero count or an error removes it.
                        if (it > 0) {
                            val navigationBarMessageIcon = findViewById<BottomNavigationView>(R.id.nav_view).getOrCreateBadge(R.id.action_my_tasks)
                            navigationBarMessageIcon.setBackgroundColor(resources.getColor(R.color.errorMain))

                        } else {
                            findViewById<BottomNavigationView>(R.id.nav_view).removeBadge(R.id.action_my_tasks)
                        }
                    },
                    { _ ->
                        findViewById<BottomNavigationView>(R.id.nav_view).removeBadge(R.id.action_my_tasks)
                    }
                )
                .addDisposableTo(disposables)


        // The listener returns true for every id, so each tap marks its item selected, even one
        // not matched below.
        findViewById<BottomNavigationView>(R.id.nav_view).setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.action_my_tasks -> {
                    // The user id is read synchronously from the repository at tap time.
                    navigator?.goToTasks(TasksBundle(tasksType = TasksType.MY, userId = userRepository.getUser().userId))
                }
                R.id.menu_projects -> {
                    // Projects behaves by screen: it pops to the root fragment in
                    // ProjectGroupsActivity, acts as back in ProjectActivity, and elsewhere asks
                    // the navigator to return.
                    when (activity) {
                        is ProjectGroupsActivity -> {
                            activity.popToRootFragment()
                        }
                        is ProjectActivity -> {
                            activity.onBackPressed()
                        }
                        else -> {
                            navigator?.goBackToProjectActivity()
                        }
                    }
                }
                R.id.action_notifications -> {
                    navigator?.goToUserNotifications(UserNotificationsBundle())
                }
                R.id.action_favorites -> {
                    navigator?.goToFavorites(FavoritesBundle())
                }
                R.id.menu_settings -> {
                    navigator?.goToSettings()
                }
            }
            true
        }
    }

    /**
     * App.appComponent must already be set up before any NavigationKit is built outside the
     * editor.
     */
    private fun injectDependencies() {
        DaggerNavigationComponent
            .builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast requires the BottomNavigationView's first child to be its menu view.
        val menuView = findViewById<BottomNavigationView>(R.id.nav_view).children.first() as BottomNavigationMenuView
        val firstMenuItemIcon = menuView.children.first().findViewById<View>(R.id.icon)
        val lastMenuItemIcon = menuView.children.last().findViewById<View>(R.id.icon)
        // elementAt(3) is the fourth item, so the menu needs at least four items.
        val messagesIcon = menuView.children.elementAt(3).findViewById<View>(R.id.icon)

        // If any icon view is missing, nothing is resized and a non-fatal exception is reported to
        // Crashlytics.
        if (firstMenuItemIcon != null && lastMenuItemIcon != null && messagesIcon != null) {
            val params = firstMenuItemIcon.layoutParams
            val iconSize = 28.dpToPx().toInt()

            params.height = iconSize
            params.width = iconSize

            // One LayoutParams instance, sized to 28 dp in pixels, is shared by all three icons.
            firstMenuItemIcon.layoutParams = params
            lastMenuItemIcon.layoutParams = params
            messagesIcon.layoutParams = params
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("Navigation kit views couldn't be found"))
        }
    }

    override fun onDetachedFromWindow() {
        // Subscriptions are made only in init, so after detaching the badges stop updating even if
        // the view is attached again.
        disposables.dispose()
        super.onDetachedFromWindow()
    }
}
