/*
 * JvmName fixes the name of the Java class that holds KEY_MVP_BUNDLE, for Java callers.
 */
@file:JvmName("MvpBundleKt")

package no.sylador.core.mvp.bundle

const val KEY_MVP_BUNDLE = "serializable"
