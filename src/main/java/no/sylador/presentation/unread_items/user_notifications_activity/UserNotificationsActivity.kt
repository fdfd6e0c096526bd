/*
 * Hosts the notifications screen: a toolbar, a tab layout with a to-do tab and an updates tab, and
 * one container for the selected list's fragment. Tab selections go to UserNotificationsPresenter,
 * which calls back showNotifications to put the matching UnreadItemsFragment in the container and
 * setUpdatesBadgeVisible to relabel the updates tab. Each tab carries its UserNotificationType as
 * its tag, and each fragment is stored and found again under that type's tag.
 */
package no.sylador.presentation.unread_items.user_notifications_activity

import android.os.Bundle
import android.view.MenuItem
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_user_notifications.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.unread_items.model.UserNotificationType
import no.sylador.presentation.unread_items.unread_items_fragment.UnreadItemsFragment

/**
 * The user's notifications in two tabs: to-dos and updates. Each tab is an UnreadItemsFragment,
 * kept under the tag of its type.
 */
class UserNotificationsActivity :
    MvpAppCompatActivity<UserNotificationsView, UserNotificationsBundle, UserNotificationsPresenter>(),
    UserNotificationsView, TabLayout.OnTabSelectedListener {

    override val layoutResId: Int? = R.layout.activity_user_notifications

    override fun inject() {
        UserNotificationsActivityComponent.builder()
            .setApplicationComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        // Tabs are added in the order tabIndex expects: the to-dos at 0 and the updates at 1.
        user_notifications_tab_layout.addTab(
            user_notifications_tab_layout.newTab().setText(R.string.issues_notifications_todos).setTag(UserNotificationType.TODOS)
        )
        user_notifications_tab_layout.addTab(
            user_notifications_tab_layout.newTab().setText(R.string.issues_notifications_updates).setTag(UserNotificationType.UPDATES)
        )
        // Added after the tabs, so TabLayout's automatic selection of the first added tab doesn't
        // reach the presenter; the presenter shows the to-dos on its own.
        user_notifications_tab_layout.addOnTabSelectedListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.tag as? UserNotificationType)?.also { presenter.onTabSelected(it) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit

    override fun showNotifications(type: UserNotificationType) {
        // A fragment already held by the manager under this tag is reused; otherwise a new one is
        // made for the type.
        val fragment = supportFragmentManager.findFragmentByTag(type.tag) ?: UnreadItemsFragment.newInstance(type)
        // The replace takes the other list's fragment out of the container.
        // commitAllowingStateLoss lets the swap run even after the activity's state has been
        // saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.user_notifications_container, fragment, type.tag)
            .commitAllowingStateLoss()
        // Selecting the tab calls onTabSelected, which leads back here; the isSelected check ends
        // that loop after one round. When the tab was tapped, it is already selected and nothing
        // more happens.
        user_notifications_tab_layout.getTabAt(tabIndex(type))?.takeIf { !it.isSelected }?.select()
    }

    override fun setUpdatesBadgeVisible(visible: Boolean) {
        // The badge is a change of the tab's label, not a separate view.
        user_notifications_tab_layout.getTabAt(tabIndex(UserNotificationType.UPDATES))?.text =
            getString(if (visible) R.string.issues_notifications_updates_new else R.string.issues_notifications_updates)
    }

    private fun tabIndex(type: UserNotificationType) = if (type == UserNotificationType.TODOS) 0 else 1
}
