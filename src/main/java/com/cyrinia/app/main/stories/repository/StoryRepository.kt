/*
 * Declares persistence of the onboarding flags for stories, device connection and user.
 */
package com.cyrinia.app.main.stories.repository

interface StoryRepository {
    fun putIsStoriesOnboarded(value: Boolean)
    fun isStoriesOnboarded(): Boolean

    fun putDeviceConnectionOnboarded(value: Boolean)
    fun isDeviceConnectionOnboarded(): Boolean

    fun putIsUserOnboarded(value: Boolean)
}
