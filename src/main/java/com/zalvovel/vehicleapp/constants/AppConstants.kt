/*
 * Shared string keys and integer codes. The preference keys name stored values, and the request
 * and result codes let a returning result be matched to the call that started it.
 */
package com.zalvovel.vehicleapp.constants

object AppConstants {
    const val AUTHENTICATION_TOKEN = "accessToken"
    const val AUTH_TOKEN = "auth_token"
    const val CHART_DEFAULT_PERIOD_DURATION = 24
    const val DEFAULT_APP_LANGUAGE = "pl"
    const val IS_LOGIN = "is_login"
    const val LEFT_HAND = "left"
    const val MESSAGE = "message"
    const val PASSWORD = "password"
    const val PREF_APP_LANGUAGE = "app_language"
    const val PREF_APP_THEME = "app_theme"
    const val PREF_DAILY_FORCE_GOAL = "daily_force_goal"
    const val PREF_DAILY_SQUEEZE_GOAL = "daily_squeeze_goal"
    const val PREF_FORCE_VALUE = "force_value"
    const val PREF_HAND_SELECTION = "hand_selection"
    const val PREF_LAST_SQUEEZE = "last_squeeze"
    const val PREF_MAX_SQUEEZE_ID = "max_squeeze_id"
    const val REFRESH_PROFILE = "RefreshProfile"
    const val REMEMBER = "Remember"
    /**
     * Keep the two request codes distinct from each other, and likewise the two result codes, so
     * an incoming result can be told apart.
     */
    const val REQUEST_CAMERA = 201
    const val REQUEST_PICK_IMAGE = 200
    const val RESULT_CODE_PROFILE_UPDATE = 1002
    const val RESULT_CODE_REMINDER = 1001
    const val RIGHT_HAND = "right"
    const val SET_COOKIE = "Set-Cookie"
    const val RX_EVENT_PERIOD = "rxEventPeriod"
    const val USER_EMAIL_ID = "user_email_id"
    const val USER_FIRST_NAME = "user_first_name"
    const val USER_ID = "user_id"
    const val USER_LAST_NAME = "user_last_name"
    const val USER_NAME = "user_name"

    /**
     * Unlike the entries above, these are not const, so callers read them as fields at runtime
     * instead of having them inlined.
     */
    val ACTION_START_REMINDER = "actionStartReminder"
    val ACTION_POSITIVE_CLICK_REMINDER = "actionPositiveClickReminder"
    val ACTION_NEGATIVE_CLICK_REMINDER = "actionNegativeClickReminder"

}
