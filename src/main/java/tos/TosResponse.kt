/*
 * Response holding an optional message, an optional error and an optional TosData, whose own
 * fields are all nullable too.
 */
package tos

class TosResponse(
    val message: String?,
    val data: TosData?,
    val error: String?
) {
    class TosData(
        val versionId: Int?,
        val accepted: Boolean?,
        val language: String?,
        val tosBody: String?
    )
}
