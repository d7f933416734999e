package app.nearby

import app.im.sdk.result.Either

class NearbyDataFetchCoroutine(private val savedCity: String, private val savedTag: String) {

    suspend fun fetch(query: String): Either<NewNearbyDataViewModel.Response, Any> {
        val api = NewNearbyDataViewModel.NearbyApi.fetchApi()
        // The last argument is always the literal "near".
        return api.fetchNearby(query, savedCity, savedTag, "near")
    }
}
