package com.ixvilin.pushnote

import alarm.ExactAlarmPolicy
import app.di.GeneratedPushNoteApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The manifest's application. GeneratedPushNoteApplication builds the graph and sets these fields
 * (ApplicationFieldInjector) before super.onCreate() runs.
 */
class PushNoteApplication : GeneratedPushNoteApplication() {

    lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var crashlytics: FirebaseCrashlytics

    override fun onCreate() {
        super.onCreate()
        ExactAlarmPolicy.context = this
    }
}
