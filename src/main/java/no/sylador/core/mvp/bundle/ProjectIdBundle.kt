/*
 * Base bundle carrying a project id that is empty until set, which subclasses may override.
 */
package no.sylador.core.mvp.bundle

abstract class ProjectIdBundle : MvpBundle() {

    open var projectId: String = ""
}
