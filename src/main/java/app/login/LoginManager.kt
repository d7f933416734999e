/*
 * Keeps the login session: device registration, guest, id, phone and Facebook sign-in, profile and
 * props loading, and logout. Session values live in fields and are copied to the "login"
 * SharedPreferences file, so getters read the stored value whenever a field is still null.
 * quickRegister, loginByMobile and loginByFacebook first make sure an authCode and uid exist by
 * calling reportUUID, then call LoginApi, save uid and sid, fire loginListener and send an
 * analytics event. getLoginInfo loads the profile, copies its props, notifies props listeners and
 * builds the billing client once. logout clears the sid and profile but keeps the device
 * registration.
 */
package app.login

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.core.content.edit
import app.LoginTypeParam
import app.analytics.Analytics
import app.analytics.LoginType
import app.api.user.CurrentUserInfoRichResp
import app.api.user.DeviceInfo
import app.api.user.LoginApi
import app.api.user.LoginResp
import app.api.user.UserProps
import app.api.user.ProfileApi
import app.api.user.RegisterResult
import app.api.user.UserInfoRich
import app.im.sdk.result.Either
import app.im.sdk.result.Failure
import app.im.sdk.result.ResultException
import app.im.sdk.result.Success
import app.parcel.ParcelableString
import app.pay.gpbilling.GPBilling
import app.util.ToastHelper
import app.util.runAsync
import app.util.runAsyncWithSession
import pub.fury.uuid.UUIDHelper
import com.android.billingclient.api.BillingClient
import com.cysatix.live.R
import java.util.Locale
import java.util.TimeZone

class LoginManager(val context: Context) {
  /**
   * The marker argument is ignored, so this builds the same object as the primary constructor.
   */
  constructor(context: Context, marker: Any?) : this(context)

  companion object {
    @JvmField
    var instance: LoginManager? = null

    // Only the context passed on the first call is kept; later calls return that instance whatever
    // context they pass.
    fun getInstance(context: Context): LoginManager {
      if (instance == null) {
        instance = LoginManager(context)
      }
      return instance!!
    }

    @JvmStatic
    fun require(context: Context): LoginManager = getInstance(context)

    @JvmStatic
    fun requireInstance(context: Context): LoginManager = getInstance(context)

    @JvmStatic
    fun manager(context: Context): LoginManager = getInstance(context)

    // Returns an existing instance even when context is null, and creates one only when a context
    // is given.
    fun getInstanceOrNull(context: Context?): LoginManager? {
      return instance ?: context?.let { getInstance(it) }
    }
  }

  /**
   * A null response changes nothing; otherwise sid and uid go both to the fields and to
   * preferences.
   */
  private fun saveLoginResult(loginResp: LoginResp?) {
    if (loginResp != null) {
      uid = loginResp.userId
      setSid(loginResp.sid)
      loginSP().edit {
        putString("sid", loginResp.sid)
        putLong("uid", loginResp.userId)
      }
    }
  }

  /**
   * While nothing is stored the field stays null, so preferences are read again on each call until
   * reportUUID saves a code.
   */
  fun getAuthCode(): String? {
    if (authCode == null) {
      authCode = loginSP().getString("authCode", null)
    }
    return authCode
  }

  /**
   * Gives 0 when props have not been loaded yet or were cleared by logout.
   */
  fun getPropsCode(): Int {
    return props?.coin ?: 0
  }

  var props: UserProps? = null
    private set
  var loginInfo: CurrentUserInfoRichResp? = null
  private var password: String? = null
  private var authCode: String? = null
  private var sid: String? = null
  private var uid: Long? = null
  suspend fun getDeviceId(): String {
    return UUIDHelper.getUUID(context)
  }
  suspend fun getSmsCode(
    phoneNumber: String,
    areaCode: String,
    authType: Int,
  ): Either<ParcelableString, Any> = runAsync {
    LoginApi.getInstance().sendSmsCode(phoneNumber, areaCode, authType)
  }.onRight {
    ToastHelper.show(R.string.done, 0)
  }


  fun notifyPropsListeners() {
    listeners.forEach { it(props) }
  }

  /**
   * The fold keeps only the props part of the response, so a response without props gives
   * Success(null), which still clears props and notifies listeners.
   */
  suspend fun refreshProps(): Either<ParcelableString, UserProps?> {
    return runAsyncWithSession {
      ProfileApi.getInstance()
        .getProps(it)
    }.fold({ Failure(it) }, { Success(it?.props) })
      .onRight {
        props = it
        notifyPropsListeners()
      }
  }

  fun isPropsEnabled(): Boolean {
    return props?.vip ?: false
  }

  fun getUid(): Long? {
    return if (uid != null) uid else {
      // A stored -1 counts as absent, so with no stored uid this returns null and reads
      // preferences again on the next call.
      uid = loginSP().getLong("uid", -1).takeIf { it != -1L }
      uid
    }
  }


  fun getUserInfo(): UserInfoRich? {
    return loginInfo?.userInfo
  }

  val userInfo: UserInfoRich?
    @JvmName("userInfo") get() = getUserInfo()

  val propsCode: Int
    @JvmName("propsCode") get() = getPropsCode()

  /**
   * Same value as propsCode.
   */
  val propCode: Int
    @JvmName("propCode") get() = getPropsCode()

  val loginPreferences: SharedPreferences
    get() = loginSP()

  var cachedPassword: String?
    get() = password
    set(value) {
      password = value
    }

  suspend fun loginInfo(): Either<ParcelableString, CurrentUserInfoRichResp> = getLoginInfo()

  suspend fun reportUuid(): Either<ParcelableString, DeviceInfo> = reportUUID()

  /**
   * true maps to type 1 and false to type 2 for the overload below.
   */
  suspend fun quickRegister(isMale: Boolean): Either<ParcelableString, RegisterResult?> =
    quickRegister(if (isMale) 1 else 2)

  suspend fun reportUUID(): Either<ParcelableString, DeviceInfo> {
    return runAsync {
      LoginApi.getInstance()
        .registerDevice(
          getDeviceId(),
          Locale.getDefault().language,
          Locale.getDefault().country,
          "",
          "",
          TimeZone.getDefault()
            .getDisplayName(Locale.US),
          Build.BRAND,
          Build.MODEL,
        )
    }.onRight {
      // authCode and uid are saved so later sign-ins can skip device registration.
      uid = it!!.userId
      authCode = it.authCode
      loginSP().edit {
        putString("authCode", authCode)
        putLong("uid", it.userId)
      }
    }
  }

  suspend fun quickRegister(type: Int): Either<ParcelableString, RegisterResult?> {
    // The device is registered only when either value is missing; the return inside onLeft leaves
    // quickRegister with that failure.
    if (getAuthCode() == null || getUid() == null) {
      val reportDevice = reportUUID()
      reportDevice.onLeft { return Failure(it) }
    }
    val authCode = getAuthCode()
    val uid = getUid()
    // Checked again because the registration response may still leave either value null.
    if (authCode == null || uid == null)
      return Failure(ResultException("Unknown failure"))
    return runAsync {
      LoginApi.getInstance()
        .registerQuick(authCode, uid, getDeviceId(), type, "")
    }
      .onRight {
        // A null result changes no state and fires no listener or event.
        if (it != null) {
          this.uid = it.userId
          setSid(it.sid)
          // The password is kept in memory for cachedPassword and stored under "pwd".
          password = it.password
          loginSP().edit {
            putLong("uid", it.userId)
            putString("sid", it.sid)
            putString("pwd", it.password)
          }
          loginListener?.invoke(true, context)
          Analytics.track("af_login", LoginTypeParam(LoginType.Guest))
        }
      }
  }

  suspend fun getLoginInfo(): Either<ParcelableString, CurrentUserInfoRichResp> {
    return runAsyncWithSession {
      ProfileApi.getInstance()
        .getProfile(it)
    }.onRight {
      loginInfo = it
      // The uid is replaced from the profile and becomes null when the profile has no user info.
      uid = getUserInfo()?.userId
      GPBilling.userId = uid
      props = loginInfo?.props
      loginSP().edit {
        putLong("loginTime", System.currentTimeMillis())
      }
      notifyPropsListeners()
      // Gets the loaded profile here, while logout calls it with null.
      logoutListener?.invoke(loginInfo)
      // Set up the billing client once, then connect it.
      if (GPBilling.billingClient == null) {
        GPBilling.billingClient = BillingClient.newBuilder(context)
          .enablePendingPurchases()
          .setListener(GPBilling)
          .build()
        // Connection starts only right after the client is built, so later profile loads do not
        // reconnect.
        GPBilling.startConnection()
      }
    }.onLeft {
      println("getLoginInfo : $it")
    }
  }

  fun getSid(): String? {
    // The local copy shadows the field, so the stored value is returned even when it is null.
    var sid = this.sid
    if (sid == null) {
      sid = loginSP().getString(
        "sid", null
      )
      // Caches what was read; a null read leaves the field null, so the next call reads
      // preferences again.
      setSid(sid)
    }

    return sid
  }

  fun setSid(sid: String?) {
    Log.i("SID", "set sid")
    // Only assigns when the value changes; "set sid" is logged on every call.
    if (sid != this.sid) {
      this.sid = sid
      Log.i("SID", "notify sid change")

    }
  }

  /**
   * Every caller uses the same private "login" file.
   */
  private fun loginSP(): SharedPreferences {
    return context.getSharedPreferences("login", Context.MODE_PRIVATE)
  }

  var loginListener: ((Boolean, Context) -> Unit)? = null
  var logoutListener: ((CurrentUserInfoRichResp?) -> Unit)? = null
  /**
   * Being a set, adding the same function object twice registers it once.
   */
  val listeners: MutableSet<(UserProps?) -> Unit> by lazy { mutableSetOf<(UserProps?) -> Unit>() }
  suspend fun loginById(
    uid: Long,
    pwd: String
  ): Either<ParcelableString, LoginResp> {
    val authCode = getAuthCode()
    // Unlike the other sign-ins, this does not register the device; it fails at once when no
    // authCode is stored.
    if (authCode == null) {
      return Failure(ResultException("authCode can not be null"))
    }
    return runAsync {
      LoginApi.getInstance().login(
        uid,
        pwd,
        getDeviceId(),
        authCode,
        loginType = "user_id"
      )
    }.onRight {
      saveLoginResult(it)
      loginListener?.invoke(true, context)
      Analytics.track("af_login", LoginTypeParam(LoginType.Id))
    }
  }
  suspend fun loginByMobile(
    phoneNumber: String,
    smsCode: String,
    authType: Int,
    areaCode: Int,

    ): Either<ParcelableString, LoginResp> {
    // Same registration check as quickRegister: a reportUUID failure is returned at once.
    if (getAuthCode() == null || getUid() == null) {
      val reportDevice = reportUUID()
      reportDevice.onLeft { return Failure(it) }
    }
    val authCode = getAuthCode()
    val uid = getUid()
    if (authCode == null || uid == null)
      return Failure(ResultException("Unknown failure"))

    return runAsync {
      LoginApi.getInstance()
        .authPhone(
          phoneNumber,
          smsCode,
          uid,
          getDeviceId(),
          authCode,
          authType,
          areaCode,
        )
    }.onRight {
      saveLoginResult(it)
      loginListener?.invoke(true, context)
      Analytics.track("af_login", LoginTypeParam(LoginType.Mobile))

    }
  }

  suspend fun loginByFacebook(
    name: String,
    token: String,
    gender: Int,
  ): Either<ParcelableString, LoginResp> {
    // Same registration check as quickRegister: a reportUUID failure is returned at once.
    if (getAuthCode() == null || getUid() == null) {
      val reportDevice = reportUUID()
      reportDevice.onLeft { return Failure(it) }
    }
    val authCode = getAuthCode()
    val uid = getUid()
    if (authCode == null || uid == null)
      return Failure(ResultException("Unknown failure"))
    return runAsync {
      LoginApi.getInstance()
        .authFacebook(
          name,
          token,
          authCode,
          uid,
          gender,
        )
    }.onRight {
      saveLoginResult(it)
      loginListener?.invoke(true, context)
      Analytics.track("af_login", LoginTypeParam(LoginType.Facebook))
    }
  }

  /**
   * loginInfo is cleared before logoutListener runs, so the listener gets null; uid, authCode,
   * password and the stored uid are kept.
   */
  fun logout() {
    setSid(null)
    loginInfo = null
    logoutListener?.invoke(loginInfo)
    props = null
    notifyPropsListeners()
    loginSP().edit {
      remove("sid")
    }
    // loginListener gets false here, while the sign-in methods pass true.
    loginListener?.invoke(false, context)
  }
}
