package pl.elrono.bottomsheetactionmenu

interface ActionSelectedListener {
    fun onActionSelected(which: Int)
}
