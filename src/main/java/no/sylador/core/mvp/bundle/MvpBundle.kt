/*
 * Serializable base class for bundle arguments, so that subclasses can be passed as presenter
 * bundles.
 */
package no.sylador.core.mvp.bundle

import java.io.Serializable

open class MvpBundle : Serializable
