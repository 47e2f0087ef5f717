/*
 * Fetches and reports news through NewsService and hands results to callers through success
 * callbacks instead of returning streams. Each call subscribes once and disposes its own
 * subscription inside the success or error handler. Failures are only logged, and no callback is
 * invoked for them. The list fetch also caches the received list in preferences as JSON before
 * picking an item to pass on.
 */
package com.cyrinia.app.utils.network.news

import app.news.NewsResponse
import app.news.NewsWithIdResponse
import app.news.PostNewsData
import app.preferences.PreferenceManager
import app.utils.substringBeforeDash
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class NewsRepositoryImpl @Inject constructor(
    private val newsService: NewsService,
    private val preferenceManager: PreferenceManager,
    private val gson: Gson
): NewsRepository {

    /**
     * Stores the list under news_list as JSON, or as an empty string when the list is null or
     * empty, replacing any earlier cached value.
     */
    private fun saveNewList(list: List<NewsResponse.News>?){
        preferenceManager.putString("news_list",
            if(list.isNullOrEmpty()) "" else gson.toJson(list))
    }

    override fun postNewsSeenOrRead(newsData: PostNewsData) {
        // Declared before it is assigned so the handlers can dispose the very subscription that
        // contains them.
        var getNewsDisposable: Disposable? = null
        getNewsDisposable = newsService.postNewsRead(newsData)
            .subscribe(
                {
                    Timber.d("qqq post news data successful")
                    getNewsDisposable?.dispose()

                },{error->
                    getNewsDisposable?.dispose()
                    Timber.d("qqq post news data failed ${error.localizedMessage}")

                }
            )
    }

    override fun getNewsWithId(newsId: Int, onSuccess: (NewsWithIdResponse.News) -> Unit) {
        var getNewsDisposable: Disposable? = null
        getNewsDisposable = newsService.getNewsById(newsId)
            .subscribe({
                val newsList = it.data
                onSuccess(newsList)
                getNewsDisposable?.dispose()
            },{error->
                getNewsDisposable?.dispose()
                Timber.e("qqq get news with ID error: ${error.localizedMessage}")
            })
    }

    override fun getNews(onSuccess: (NewsResponse.News) -> Unit) {
        var getNewsDisposable: Disposable? = null
        val version = "4.1.3".substringBeforeDash()
        // Country and language come from the device's default locale; for example, en-US gives US
        // and en.
        val country = Locale.getDefault().country
        val lang = Locale.getDefault().language

        getNewsDisposable = newsService.getNewsList("android", version, country, lang)
            .subscribe({
                val newsList = it.data

                if (newsList != null) {
                    newsList.forEach {
                        Timber.d("qqq NewsResponse - id: ${it.id} country: ${it.country} image: ${it.image}" +
                                " isRead: ${it.isRead} isSeen: ${it.isSeen} lang: ${it.lang}" +
                                " platform: ${it.platform}" +
                                " subText: ${it.subText} title: ${it.title} version: ${it.version}")

                        Timber.d("qqq NewsResponse - body: ${it.body} ")

                    }
                }

                // The cache is written before the unseen check, so even a list whose items are all
                // seen replaces the stored one.
                saveNewList(newsList)

                // only the first news item not seen yet is handed on
                if(!newsList.isNullOrEmpty()){
                    // find stops at the first item whose lambda returns true. For a list of seen,
                    // unseen, unseen, the callback fires once, with the second item. If every item
                    // is seen, it never fires.
                    newsList.find{news->
                        if ((!news.isSeen)) {onSuccess(news); true} else false
                    }
                }

                getNewsDisposable?.dispose()
            },{error->
                getNewsDisposable?.dispose()
                Timber.e("qqq news error: ${error.localizedMessage}")
            })
    }
}
