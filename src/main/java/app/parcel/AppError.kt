package app.parcel

/**
 * An error shown to the user as its message.
 */
open class AppError(message: String?) : ParcelableString(message)
