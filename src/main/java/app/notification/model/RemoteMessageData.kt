/*
 * A value type whose six message fields are all nullable, itemId included.
 */
package app.notification.model

data class RemoteMessageData(
    val itemId: Int?,
    val title: String?,
    val body: String?,
    val link: String?,
    val image: String?,
    val type: String?,
)
