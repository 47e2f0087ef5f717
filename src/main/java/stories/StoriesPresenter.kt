package stories

import javax.inject.Inject

/**
 * The stories screen's presenter; the screen calls none of its members yet.
 */
class StoriesPresenter @Inject constructor()
