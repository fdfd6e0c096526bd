package no.sylador.core.mvp.bundle

/**
 * A null presenter/activity/fragment bundle argument.
 */
class NullBundle : MvpBundle()
