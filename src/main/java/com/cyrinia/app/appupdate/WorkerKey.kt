package com.cyrinia.app.appupdate

import androidx.work.ListenableWorker
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * The worker class a ChildWorkerFactory is kept under in AssistedWorkerFactoryMap's map.
 */
@MapKey
annotation class WorkerKey(val value: KClass<out ListenableWorker>)
