/*
 * Loads one user's profile detail into LiveData and toggles the like relationship for that user.
 * userInfo must be set before any call, since every request reads its userId. refreshUserDetail
 * publishes the detail, its photo, album and gift lists and the like flag, or stores and toasts
 * the error. loadContact reuses it, and likeUser reads isLike to choose between like and unlike.
 */
package app.user.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.relationship.ContactInfo
import app.api.relationship.RelationshipApi
import app.api.user.AlbumPhoto
import app.api.user.ProfileApi
import app.api.user.UserInfo
import app.api.user.UserInfoRich
import app.api.user.UserInfoRichResp
import app.im.sdk.result.Either
import app.parcel.ParcelableString
import app.util.apiRequest
import app.util.showToast

/**
 * 用户详情数据层
 */
class UserDetailViewModel : ViewModel() {

    val userDetail: MutableLiveData<UserInfoRich> = MutableLiveData()
    /**
     * Filled from photoList; userBadges takes albumList and userMedals takes giftList.
     */
    val userTags: MutableLiveData<List<AlbumPhoto>> = MutableLiveData()
    val userBadges: MutableLiveData<List<AlbumPhoto>> = MutableLiveData()
    val userMedals: MutableLiveData<List<app.api.user.GiftRecord>> = MutableLiveData()
    val detailResult: MutableLiveData<ParcelableString> = MutableLiveData()
    /**
     * Starts false, so the first likeUser call sends a like request.
     */
    val isLike:MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 外部先要设置 userInfo ，否则无法进入
     */
    lateinit var userInfo: UserInfo

    //检查userInfo ，否则无法进入
    private fun requireUserInfo():UserInfo = userInfo;


    /**
     * 刷新详情数据
     */
    suspend fun refreshUserDetail(callBack: (suspend (UserInfoRichResp)->Unit)?) {
        val result = apiRequest { reqId ->
            ProfileApi.getInstance().getUserDetail(reqId, requireUserInfo().userId)
        }.runOnRightAsync {
                // A null response sets every list and the detail to null, sets isLike to false and
                // skips the callback.
                userDetail.value = it?.userInfo
                userTags.value = it?.photoList
                userBadges.value = it?.albumList
                userMedals.value = it?.giftList
                isLike.value = it?.userInfo?.isLike ?: false
                it?.let { resp ->
                    callBack?.invoke(resp)
                }
            }
        // 失败时记录错误并提示
        if (result.isLeft()) {
            val error = result.leftValue()
            detailResult.value = error
            error.showToast()
        }
    }


    /**
     * The contact fields of the reloaded detail; the server fills them once the contact is unlocked.
     */
    suspend fun loadContact(): ContactInfo? {
        // If the refresh fails, userDetail keeps its earlier value, so the contact may come from a
        // previous load or be null.
        refreshUserDetail(null)
        return userDetail.value?.let { ContactInfo(it.facebook, it.phone, it.whatsapp) }
    }

    suspend fun likeUser(): Either<ParcelableString, Boolean> {
        // A null isLike counts as not liked.
        if(!(isLike.value ?: false)){
            // The like API takes the userId as a string; unlike takes it unconverted.
            return apiRequest { reqId ->
                RelationshipApi.getInstance().likeUsers(reqId, requireUserInfo().userId.toString())
            }
                .fold({
                    Either.Failure(it);
                },{
                    // isLike changes only on success; a failure returns the error and leaves the
                    // flag as it was.
                    isLike.value = true
                    Either.Success(true);
                })
        }else{
            return apiRequest { reqId ->
                RelationshipApi.getInstance().unlike(reqId, requireUserInfo().userId)
            }
                .fold({
                    Either.Failure(it);
                },{
                    isLike.value = false
                    Either.Success(false);
                })
        }

    }
}
