/*
 * Builds the Retrofit call for nearby users from the page query, the saved city and tag, and a
 * fixed "near".
 */
package app.nearby

import app.core.platform.network.ApiResponse
import retrofit2.Call

class NearbyDataFetchCoroutine(private val savedCity: String, private val savedTag: String) {

    suspend fun fetch(query: String): Call<ApiResponse<NearbyDataViewModel.UserListResp>> {
        val api = NearbyDataViewModel.NearbyApi.fetchApi()
        return api.fetchNearby(query, savedCity, savedTag, "near")
    }
}
