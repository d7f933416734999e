package app.core.errors

import app.parcel.AppError

/** No location fix came within the time the session waits for one. */
class LocationTimeoutError : AppError("location timeout")
