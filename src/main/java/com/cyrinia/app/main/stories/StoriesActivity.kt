/*
 * Hosts the stories screen. onCreate sets the stories layout and places a StoryFragment for
 * storyId into the container, sliding it in from the left. showFragment replaces whatever fragment
 * is in the container at that moment. Back presses do nothing, so the user cannot leave the screen
 * with the back button.
 */
package com.cyrinia.app.main.stories

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cyrinia.app.R
import com.cyrinia.app.main.stories.story.StoryFragment
import stories.StoriesPresenter
import com.cyrinia.app.activity.FontScaleActivity
import timber.log.Timber
import javax.inject.Inject

class StoriesActivity : FontScaleActivity() {
    @Inject
    lateinit var presenter: StoriesPresenter

    companion object

    class NotLoggedInException : Exception()
    class EmptyException : Exception()

    /**
     * onCreate passes this to StoryFragment.newInstance, so the first story shown is always id 1.
     */
    private var storyId: Int = 1

    private fun showFragment(fragment: Fragment) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()

        transaction.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
        // The fragment's simple class name is its tag, so the fragment can later be found with
        // findFragmentByTag.
        transaction.replace(
            R.id.stories_fragment_container, fragment,
            fragment.javaClass.simpleName
        )
        // This commit does not throw if the activity state is already saved, but the change can
        // then be lost when the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("qqq onCreate stories")
        setContentView(R.layout.activity_stories)
        showFragment(StoryFragment.newInstance(storyId, false))
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {}
}
