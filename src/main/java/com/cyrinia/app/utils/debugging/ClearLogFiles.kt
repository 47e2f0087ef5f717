/*
 * Builds a Completable that deletes each given file only when subscribed; the results of delete
 * are ignored and never raise an error.
 */
package com.cyrinia.app.utils.debugging

import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.io.File

/**
 * Deletes the given log files.
 */
internal object ClearLogFiles : (List<File>) -> CompletableSource {

    override fun invoke(files: List<File>): CompletableSource {
        return Completable.fromAction {
            files.forEach { file -> file.delete() }
        }
    }
}
