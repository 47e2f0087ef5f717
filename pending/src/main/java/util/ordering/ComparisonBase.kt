/*
 * Open class with no members of its own that inherits the float helpers.
 */
package util.ordering

open class ComparisonBase : FloatComparisons()
