package app.util

import app.api.user.UserInfo
import pb.User

/** The profile's user for a chat message's user (sex and age unknown: 0). */
fun User.UserInfo.pb_user2api_user(): UserInfo =
    UserInfo(userId, nickname, avatarUrl, 0, 0, online, vip = isVip)
