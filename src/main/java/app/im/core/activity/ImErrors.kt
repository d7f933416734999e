package app.im.core.activity

import app.parcel.ParcelableString

/** No session id provider is set, so the socket can't sign in. */
class AuthErrorResponse : ParcelableString("auth failed: no session provider")

/** The session id is empty, so the socket can't sign in. */
class AuthEmptySid : ParcelableString("auth failed: empty sid")

/** The request was cancelled before its answer came. */
class RequestCancelledException(val request: Any?) : ParcelableString("request cancelled: $request")

/** The request failed with an exception. */
class RequestFailure(val request: Any?, val error: Exception) :
    ParcelableString("request failed: ${error.message ?: error.toString()}")

/** Thrown to a waiter whose request was dropped before it was sent. */
class CancelledResponse(val request: Any?) : Exception("request cancelled: $request")

/** Thrown when a request is written while the socket is not connected. */
class NotConnectedException(val state: Int) : Exception("socket not connected, state=$state")
