/*
 * Holds the current user's profile as separate LiveData fields, filled from one login-info
 * response. refreshAsync makes sure a LoginManager exists, fetches login info and, on success with
 * a non-null body, pushes each field; refresh runs this in viewModelScope. applyUserData sets
 * values directly, so it must run on the main thread.
 */
package app.history.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.user.AlbumPhoto
import app.api.user.CurrentUserInfoRichResp
import app.api.user.UserInfoRich
import app.api.user.UserProps
import app.im.sdk.result.Either
import app.login.LoginManager
import app.parcel.ParcelableString
import kotlinx.coroutines.launch

class UserViewModel : ViewModel() {
    val userInfo = MutableLiveData<UserInfoRich>() // 用户信息 LiveData
    val items = MutableLiveData<List<AlbumPhoto>>() // 相册 LiveData
    val loading = MutableLiveData<Int>()
    val loaded = MutableLiveData<Boolean>()
    val likeCount = MutableLiveData<Boolean>()
    val profileInfo = MutableLiveData<UserProps>()
    val bindZalo = MutableLiveData<Boolean>()
    val flag = MutableLiveData<Boolean>()
    val followerCount = MutableLiveData<Int>() // 喜欢我的人数

    // 基于 profileInfo 中的 vip 布尔值，去重后的 LiveData
    val distinctLoading: LiveData<Boolean> = Transformations.distinctUntilChanged(
        Transformations.map(profileInfo, AvatarUrlMapper())
    )

    fun applyUserData(resp: CurrentUserInfoRichResp?) {
        // A null response leaves every LiveData at its previous value.
        resp ?: return
        userInfo.value = resp.userInfo

        items.value = resp.photoList
        // The field names do not match the response: loading gets likeNum, loaded gets
        // isBindPhone, and likeCount gets isBindFacebook.
        loading.value = resp.likeNum
        loaded.value = resp.isBindPhone
        likeCount.value = resp.isBindFacebook
        profileInfo.value = resp.props
        bindZalo.value = resp.isBindZalo
        flag.value = resp.flag
        followerCount.value = resp.likeMeNum
    }

    fun refresh(context: Context) { // 触发异步请求
        viewModelScope.launch { 
            refreshAsync(context) 
        }
    }

    /** Refreshes while the caller still has a context; does nothing without one. */
    @JvmName("refreshIfAttached")
    fun refresh(context: Context?) {
        context?.let { refresh(it) }
    }

    suspend fun refreshAsync(context: Context): Either<ParcelableString, CurrentUserInfoRichResp?> {
        // Creates the shared LoginManager lazily on the first refresh, with null as its second
        // argument.
        if (LoginManager.instance == null) {
            LoginManager.instance = LoginManager(context, null)
        }
        val loginManager = LoginManager.instance!!
        val loginInfo = loginManager.loginInfo()
        // A failure result skips the update and is returned unchanged to the caller.
        if (loginInfo.isRight) {
            loginInfo.right?.let {
                applyUserData(it)
            }
        }
        return loginInfo
    }



}
