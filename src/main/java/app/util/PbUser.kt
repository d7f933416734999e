package app.util

import app.api.user.UserInfo
import pb.User

/** The IM user as the API's user (the fields the IM user carries; sex and age unknown, 0). */
fun User.UserInfo.pb_user2api_user(): UserInfo =
    UserInfo(userId, nickname, avatarUrl, 0, 0, online, vip = isVip)
