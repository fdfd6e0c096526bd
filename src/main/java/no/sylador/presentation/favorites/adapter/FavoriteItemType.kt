package no.sylador.presentation.favorites.adapter

/**
 * Kinds of favorite, each with a string name. FavoriteItem matches on the constants and never
 * reads typeName.
 */
enum class FavoriteItemType(val typeName: String) {
    PROJECT("project"),
    DOCUMENT("document"),
    ISSUE("issue"),
    CHECKLIST_NODE("checklistNode"),
    CHECKLIST_ITEM("checklistItem")
}
