/*
 * Pagination helpers that turn a page-fetching function into one stream of every page's response.
 * Each helper issues the first request, reads its body to decide which further requests are
 * needed, and merges or concatenates those responses after the first. Bodies are read with !!, so
 * a response without a body ends the stream with an error.
 */
package com.cyrinia.app.utils.network

import com.cyrinia.app.models.warnings.MarkerDelta
import com.cyrinia.app.models.warnings.SpeedCamera
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response

object NetworkUtils {

    // Emits the first page followed by the remaining pages of 200 items each
    fun paginate(
        page: (number: Int) -> Observable<Response<PagedResponse<Any>>>
    ): Observable<Response<PagedResponse<Any>>> {
        // The page count is total divided by 200, rounded down: a total of 450 gives range(2, 2),
        // so pages 2 and 3 are requested after page 1. merge may deliver the later pages in any
        // order.
        return page(1)
            .flatMap { response ->
                Observable.merge(
                    Observable.just(response),
                    Observable.range(2, response.body()!!.total / 200)
                        .flatMap { page(it) }
                )
            }
    }

    // Keeps requesting pages while a full page of 500 items or deleted items was returned
    private fun paginateById(
        from: Long?,
        deletedFrom: Long?,
        page: (from: Long?, deletedFrom: Long?) -> Single<Response<PagedItems<SpeedCamera>>>
    ): Observable<Response<PagedItems<SpeedCamera>>> {
        return page(from, deletedFrom)
            .flatMapObservable { response ->
                if (response.body()!!.items.size == 500 || response.body()!!.deleted.items.size == 500) {
                    Observable.merge(
                        Observable.just(response),
                        paginateById(
                            response.body()!!.items.firstOrNull()?.id ?: from,
                            response.body()!!.deleted.items.firstOrNull()?.id ?: deletedFrom,
                            page
                        )
                    )
                } else {
                    Observable.just(response)
                }
            }
    }

    fun paginateMarkers(
        pageToken: String?,
        task: (pageToken: String?) -> Observable<MarkerDelta>
    ): Observable<MarkerDelta> {
        // concatMap keeps pages in order: each response is emitted before the request for its
        // nextPageToken, and a null or blank token ends the recursion.
        return task(pageToken)
            .concatMap { response ->
                if (response.nextPageToken.isNullOrBlank().not()) {
                    Observable.just(response).concatWith(
                        paginateMarkers(
                            pageToken = response.nextPageToken,
                            task = task
                        )
                    )
                } else {
                    Observable.just(response)
                }
            }
    }
}
