/*
 * Permission display data; title, description and image can change, id cannot.
 */
package model.permission

data class PermissionData(
    var title: String,
    var description: String,
    var image: Int,
    val id: Int,
)
