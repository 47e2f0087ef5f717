/*
 * Checks that a step is positive and builds closed float ranges backed by FloatRangeImpl.
 */
package util.ranges

internal object RangeFactory {
	fun checkStep(positive: Boolean, step: Number) {
		if (!positive)
			throw IllegalArgumentException("Step must be positive, was: $step.")
	}

	fun createFloatRange(a: Float, endInclusive: Float): ClosedRange<Float>
	{
		return FloatRangeImpl(a, endInclusive);
	}
}
