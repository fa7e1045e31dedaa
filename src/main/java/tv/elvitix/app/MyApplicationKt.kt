package tv.elvitix.app

/**
 * Passed to OneSignal.initWithContext in MyApplication.onCreate.
 */
const val ONESIGNAL_APP_ID_PROD = "YOUR_ONESIGNAL_APP_ID_PROD"

const val ONESIGNAL_APP_ID_DEBUG = "YOUR_ONESIGNAL_APP_ID_DEBUG"
