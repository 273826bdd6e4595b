package ranges

/**
 * The values from start towards endInclusive by step; last is the final value the step reaches.
 */
public open class IntProgression(
        start: Int,
        endInclusive: Int,
        step: Int) : Iterable<Int> {

    public val first: Int = start
    public val last: Int = com.google.gson.internal.e_2.q(start, endInclusive, step)
    public val step: Int = step

    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    public override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)
}
