package no.sylador.core.mvp.bundle

/**
 * An empty presenters/activity/fragment bundle argument.
 */
class EmptyBundle : MvpBundle()
