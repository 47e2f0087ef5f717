package com.cyrinia.app.utils.debugging

import dagger.Binds
import dagger.Module
import java.io.File

/**
 * Provides required components of the logging subsystem to the proper references.
 */
@Module
abstract class LoggerModule {

    /**
     * Injecting LogSink<File> supplies the FileEventLogger instance.
     */
    @Binds
    abstract fun bindFileLogSink(logger: FileEventLogger): LogSink<File>
}
