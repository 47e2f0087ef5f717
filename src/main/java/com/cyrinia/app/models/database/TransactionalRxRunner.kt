/*
 * Wraps work on TrafikAlarmDatabase in RxJava types that run on the injected scheduler once
 * subscribed. The completable, maybe and single builders run their block inside a Room
 * transaction, so its writes commit or roll back together. The flowable builder runs no
 * transaction and only defers building the stream.
 */
package com.cyrinia.app.models.database

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

/**
 * Helper class to bind RxJava with Room library
 */
class TransactionalRxRunner @Inject constructor(
    private val database: TrafikAlarmDatabase,
    private val scheduler: Scheduler
) {

    fun completable(callable: TrafikAlarmDatabase.() -> Unit): Completable =
        Completable.fromAction {
            database.runInTransaction {
                callable(
                    database
                )
            }
        }.subscribeOn(scheduler)

    /**
     * The block only builds a Flowable, and defer re-runs it for each subscriber on the scheduler.
     */
    fun <T> flowable(callable: TrafikAlarmDatabase.() -> Flowable<T>): Flowable<T> =
        Flowable.defer {
            callable(
                database
            )
        }.subscribeOn(scheduler)

    /**
     * A null result from the block completes the Maybe empty instead of emitting a value.
     */
    fun <T : Any> maybe(callable: TrafikAlarmDatabase.() -> T?): Maybe<T> =
        Maybe.fromCallable<T> {
            database.runInTransaction<T?> {
                callable(
                    database
                )
            }
        }.subscribeOn(scheduler)

    /**
     * An exception thrown in the block rolls back the transaction and reaches subscribers as the
     * Single's error.
     */
    fun <T> single(callable: TrafikAlarmDatabase.() -> T): Single<T> =
        Single.fromCallable {
            database.runInTransaction<T> { callable(database) }
        }.subscribeOn(scheduler)
}
