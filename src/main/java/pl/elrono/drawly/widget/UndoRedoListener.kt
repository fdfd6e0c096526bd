package pl.elrono.drawly.widget

/**
 * Told after every change of Drawly's history whether undo and redo have anything to do.
 */
interface UndoRedoListener {

    fun onUndoAvailable(available: Boolean)

    fun onRedoAvailable(available: Boolean)
}
