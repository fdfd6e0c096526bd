/*
 * Places a fragment into a container through a FragmentManager. commit builds a tag and a
 * back-stack name from the fragment's class name, then either pops back to an existing entry or
 * commits a new add or replace transaction; commitFragment passes its arguments to commit
 * unchanged.
 */
package no.sylador.core.extensions

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun Fragment.appCompatActivity() = activity as? AppCompatActivity

fun Fragment.commit(
    @IdRes containerViewId: Int,
    fragmentManager: FragmentManager,
    addToBackStack: Boolean = true,
    tag: String = "",
    overlayFragment: Boolean = false
): String {
    // Example: tag "a" on a class named HomeFragment gives "aHomeFragment_TAG"; the back-stack
    // name ignores tag, so all instances of one class share it.
    val fragmentTag = "$tag${this::class.java.simpleName}_TAG"
    val backStackName = "${this::class.java.simpleName}_TRANSACTION"
    if (fragmentManager.findFragmentByTag(fragmentTag) != null && addToBackStack) {
        // Flag 0 pops the entries above the named one but keeps that entry, so the fragment
        // already shown for this class becomes current again without a new transaction.
        fragmentManager.popBackStackImmediate(backStackName, 0)
    } else {
        val transaction = fragmentManager.beginTransaction()
        // Overlay mode adds on top of whatever the container holds; otherwise replace removes the
        // container's current fragments.
        if (overlayFragment) {
            transaction.add(containerViewId, this@commit, fragmentTag)
        } else {
            transaction.replace(containerViewId, this, fragmentTag)
        }
        if (addToBackStack) transaction.addToBackStack(backStackName)
        // Allowed even after the host has saved its state, in which case the transaction can be
        // lost on restore.
        transaction.commitAllowingStateLoss()
    }
    "Commit fragment with tag: $fragmentTag to resId: $containerViewId with back stack: $addToBackStack".logDebug()
    return fragmentTag
}

fun Fragment.showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
    val transaction = fragmentManager.beginTransaction()
    transaction.add(this, tag)
    transaction.commitAllowingStateLoss()
}

fun Fragment.commitFragment(
    @IdRes containerId: Int,
    fragmentManager: FragmentManager,
    addToBackStack: Boolean = true,
    tag: String = "",
    overlayFragment: Boolean = false
): String = commit(containerId, fragmentManager, addToBackStack, tag, overlayFragment)
