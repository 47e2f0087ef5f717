/*
 * Runtime-visible class annotation that pairs a table name with its RudderField columns.
 */
package app.database

import com.rudderstack.android.repository.annotation.RudderField

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class EntityTable(
    val fields: Array<RudderField>,
    val tableName: String
)
