/*
 * Exception carrying a view class name, recorded by MvpPresenter.handleError.
 */
package no.sylador.core.mvp

class ViewNotAttachedException(classname: String) : Exception("View not attached in $classname")
