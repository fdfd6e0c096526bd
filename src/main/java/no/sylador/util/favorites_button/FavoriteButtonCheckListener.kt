package no.sylador.util.favorites_button

interface FavoriteButtonCheckListener {
    fun onCheckChanged(isChecked: Boolean)
}
