package no.sylador.core.mvp.bundle

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Start a activity with an MvpBundle as the extras for the [Intent]. The pattern
 * can be used when starting a activity from an other activity.
 */
internal inline fun <reified T : AppCompatActivity> FragmentActivity.beginActivity(
        bundle: MvpBundle = EmptyBundle(),
        block: Intent.() -> Unit = {}
) {
    val activityIntent: Intent = Intent(this, T::class.java)

    val extras = Bundle()
    // Every reader in this file looks up this same "serializable" key, so a change here must be
    // made in all of them.
    extras.putSerializable("serializable", bundle)
    activityIntent.putExtras(extras)
    // The block runs after the bundle is stored, so it can add further extras or replace the
    // "serializable" entry.
    activityIntent.block()

    startActivity(activityIntent)
}

/**
 * Start a activity with an MvpBundle as the extras for the [Intent]. The pattern
 * can be used when starting a activity from an other activity and expecting a result
 */
internal inline fun <reified T : AppCompatActivity> FragmentActivity.beginActivity(
        bundle: MvpBundle = EmptyBundle(),
        requestCode: Int,
        block: Intent.() -> Unit = {}
) {
    val activityIntent: Intent = Intent(this, T::class.java)

    val extras = Bundle()
    extras.putSerializable("serializable", bundle)
    activityIntent.putExtras(extras)
    activityIntent.block()

    // The request code comes back with the result, letting the caller tell results apart.
    startActivityForResult(activityIntent, requestCode)
}

/**
 * Create a intent with an MvpBundle as the extras
 */
internal inline fun <reified T : AppCompatActivity> FragmentActivity.createIntent(
        bundle: MvpBundle = EmptyBundle(),
        block: Intent.() -> Unit = {}
): Intent {
    val activityIntent: Intent = Intent(this, T::class.java)

    val extras = Bundle()
    extras.putSerializable("serializable", bundle)
    activityIntent.putExtras(extras)
    activityIntent.block()

    return activityIntent
}

/**
 * Create a intent with an MvpBundle as the extras
 */
internal inline fun <reified T : AppCompatActivity>  Context.createIntent(
        bundle: MvpBundle = EmptyBundle(),
        block: Intent.() -> Unit = {}
): Intent {
    val activityIntent: Intent = Intent(this, T::class.java)

    val extras = Bundle()
    extras.putSerializable("serializable", bundle)
    activityIntent.putExtras(extras)
    activityIntent.block()

    return activityIntent
}

/**
 * Read the activity's intent extras data as a [MvpBundle]
 */
internal inline fun <reified T : MvpBundle> AppCompatActivity.getMvpBundleOrNull(): T? {
    val serializable = intent.extras?.getSerializable("serializable")
    // Gives null both when no extra is present and when the stored bundle is of another type than
    // T.
    return serializable as? T
}

internal inline fun <reified T : MvpBundle> AppCompatActivity.getMvpBundleOrThrow(): T {
    val serializable = intent.extras?.getSerializable("serializable")
    // Since T is reified and non-null, this cast throws when the extra is missing or holds another
    // MvpBundle type.
    return serializable as T
}

/**
 * Read the activity's intent extras data as a [MvpBundle]. The difference against [getMvpBundleOrNull]
 * is that a missing bundle returns [default]
 */
internal inline fun <reified T : MvpBundle> AppCompatActivity.getMvpBundleOrDefault(default: T): T {
    val serializable = intent.extras?.getSerializable("serializable")
    // The default also replaces a bundle of another type, not only a missing one.
    return serializable as? T ?: default
}

/**
 * Read the given intent's extras data as a [MvpBundle]
 */
internal inline fun <reified T : MvpBundle> Service.getMvpBundleOrNull(intent: Intent?): T? {
    val serializable = intent?.extras?.getSerializable("serializable")
    return serializable as? T
}

internal inline fun <reified T : MvpBundle> Fragment.getMvpBundleOrNull(): T? {
    // Reads the fragment's arguments, not the host activity's intent, so the bundle must be put in
    // the arguments under the same key.
    val serializable = arguments?.getSerializable("serializable")
    return serializable as? T
}

internal inline fun <reified T : MvpBundle> Fragment.getMvpBundleOrDefault(default: T): T {
    val serializable = arguments?.getSerializable("serializable")
    return serializable as? T ?: default
}

internal inline fun <reified T : MvpBundle> Fragment.getMvpBundleOrThrow(): T {
    val serializable = arguments?.getSerializable("serializable")
    return serializable as T
}
