/*
 * Contract for persisting a user's name and creation date as plain strings.
 */
package registration

interface UserInfoWriter {
  fun saveName(name: String)
  fun saveCreatedAt(date: String)
}
