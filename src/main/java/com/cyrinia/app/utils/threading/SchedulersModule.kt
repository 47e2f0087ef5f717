/*
 * Dagger module that binds named RxJava schedulers and a main-looper Handler for injection. The
 * providers live in a companion annotated @JvmStatic so Dagger can call them as static methods. No
 * provider carries a scope annotation, so Dagger calls it again for each injection request.
 */
package com.cyrinia.app.utils.threading

import android.os.Handler
import android.os.Looper
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Named

@Module
abstract class SchedulersModule private constructor() {

    @Module
    companion object {

        @JvmStatic
        @Provides
        @Named("computation")
        fun provideComputation(): Scheduler = Schedulers.computation()

        /**
         * Each injection of singleThread builds its own executor, so tasks run in order only
         * within one injected scheduler.
         */
        @JvmStatic
        @Provides
        @Named("singleThread")
        fun provideSingleThread(): Scheduler =
            Schedulers.from(Executors.newSingleThreadExecutor())

        @JvmStatic
        @Provides
        fun provideHandler(): Handler = Handler(Looper.getMainLooper())

        @JvmStatic
        @Provides
        @Named("io")
        fun provideIo(): Scheduler = Schedulers.io()

        @JvmStatic
        @Provides
        @Named("mainThread")
        fun provideMainThread(): Scheduler =
            AndroidSchedulers.mainThread()

        /**
         * Core and maximum are both 5, and the queue is unbounded, so extra tasks wait in the
         * queue instead of starting more threads. The 1-minute keep-alive only affects threads
         * above the core count.
         */
        @JvmStatic
        @Provides
        @Named("threadPool")
        fun provideThreadPool(): Scheduler =
            Schedulers.from(ThreadPoolExecutor(5, 5, 1, TimeUnit.MINUTES, LinkedBlockingQueue()))
    }
}
