package app

import app.analytics.LoginType

/**
 * Puts the login type into an event parameter map.
 */
class LoginTypeParam(private val type: LoginType) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(params: MutableMap<String, Any>) {
        params["type"] = type.name
    }
}
