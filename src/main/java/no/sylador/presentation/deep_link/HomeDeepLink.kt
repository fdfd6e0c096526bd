/*
 * A deep link with no arguments, for the home destination.
 */
package no.sylador.presentation.deep_link

class HomeDeepLink : DeepLink()
