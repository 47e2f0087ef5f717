/*
 * Top-level min, max, coerceIn and progression helpers. Each one forwards its arguments unchanged
 * to a single RangeOps method, so its result and its handling of edge cases depend entirely on
 * RangeOps. Only Float.rangeTo goes through RangeFactory instead.
 */
package util.ranges

fun Float.rangeTo(that: Float): ClosedRange<Float>
{
	return RangeFactory.createFloatRange(a = this, endInclusive = that);
}

public fun min(a : Float, b: Float) : Float {
	return RangeOps.c(a, b);
}

public fun min(a : Int, b: Int) : Int {
	return RangeOps.d(a, b);
}

public fun min(a : Long, b: Long) : Long {
	return RangeOps.e(a, b);
}
public fun min(a : Comparable<*>, b: Comparable<*>) : Comparable<*> {
	return RangeOps.f(a, b);
}

public fun max(a : Double, b: Double) : Double
{
	return RangeOps.g(a, b);
}

public fun max(a : Float, b: Float) : Float
{
	return RangeOps.h(a, b);
}

public fun max(a : Int, b: Int) : Int
{
	return RangeOps.i(a, b);
}


public fun max(a : Long, b: Long) : Long {
	return RangeOps.j(a, b);
}


/**
 * The three-argument overloads cover min only, for Double, Float, Int and Long.
 */
public fun min(a: Double, b: Double, c: Double): Double {
	return RangeOps.k(a, b, c);
}

public fun min(a: Float, b: Float, c: Float): Float {
	return RangeOps.l(a, b, c);
}

public fun min(a: Int, b: Int, c: Int): Int {
	return RangeOps.m(a, b, c);
}

public fun Int.coerceIn(range: ClosedIntRange): Int
{
	return RangeOps.n(this, range);
}


public fun min(a: Long, b: Long, c: Long): Long
{
	return RangeOps.o(a, b, c);
}



/**
 * Generic overload for any self-comparable type. An Int receiver with a ClosedIntRange argument
 * resolves to the more specific Int overload above.
 */
public fun <T : Comparable<T>> T.coerceIn(range: ClosedRange<T>) : T
{
	return RangeOps.p(this, range);
}

public operator fun Int.rangeTo(that: Int): IntProgression {
	return RangeOps.q(this, that);
}

public fun IntProgression.reversed() : IntProgression {
	return RangeOps.r(this);
}

public  infix fun IntProgression.step(step: Int): IntProgression {
	return RangeOps.s(this, step);
}

public infix fun Int.downTo(that: Int) : IntDownProgression {
	return RangeOps.t(this, that);
}
