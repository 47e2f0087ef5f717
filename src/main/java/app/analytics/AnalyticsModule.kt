package app.analytics

import dagger.Binds
import dagger.Module

@Module
abstract class AnalyticsModule private constructor() {
    @Binds
    abstract fun bindCompositeAnalyticsListener(analytics: CompositeAnalyticsListener): AnalyticsListener

    /**
     * CrashlyticsAnalyticsListener needs this.
     */
    @Binds
    abstract fun bindDefaultAnalyticsPropertyInitializer(initializer: DefaultAnalyticsPropertyInitializer): AnalyticsPropertyInitializer

    @Binds
    abstract fun bindLoggingAnalyticsListener(analytics: LoggingAnalyticsListener): AnalyticsListener

    @Binds
    abstract fun bindCrashlyticsAnalyticsListener(analytics: CrashlyticsAnalyticsListener): AnalyticsListener
}
