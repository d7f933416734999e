package app.util

/** The part of a file name or url after its last dot ("" when it has none). */
val String.extension: String
    get() = substringAfterLast('.', "")
