/*
 * Persists each onboarding flag as a boolean in PreferenceManager under a fixed string key, and
 * the getters pass false as the default argument. The user flag has a setter only.
 */
package com.cyrinia.app.main.stories.repository

import app.preferences.PreferenceManager
import javax.inject.Inject

class StoryRepositoryImpl @Inject constructor(
    private val preferenceManager: PreferenceManager
) : StoryRepository {

    /**
     * The device-connection flag uses the key "user_onboarded", which is separate from the
     * "is_user_onboarded" key written by putIsUserOnboarded.
     */
    override fun putDeviceConnectionOnboarded(value: Boolean) {
        preferenceManager.putBoolean(
            "user_onboarded",
            value
        )
    }

    override fun isDeviceConnectionOnboarded(): Boolean {
        return preferenceManager.getBoolean(
            "user_onboarded",
            false
        )
    }

    override fun putIsStoriesOnboarded(value: Boolean) {
        preferenceManager.putBoolean(
            "is_stories_onboarded",
            value
        )
    }

    override fun isStoriesOnboarded(): Boolean {
        return preferenceManager.getBoolean(
            "is_stories_onboarded",
            false
        )
    }

    override fun putIsUserOnboarded(value: Boolean) {
        preferenceManager.putBoolean(
            "is_user_onboarded",
            value
        )
    }
}
