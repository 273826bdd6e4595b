package ranges

/**
 * A range of values of type `Int`.
 */
public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {

    public override val start: Int get() = first
    public override val endInclusive: Int get() = last

    /**
     * Both bounds count, so 1..3 contains 1 and 3, while an empty range such as 1..0 contains
     * nothing.
     */
    public fun contains(value: Int): Boolean = start <= value && value <= endInclusive

    /**
     * Checks if the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    public override fun isEmpty(): Boolean = start > endInclusive

    /**
     * Empty ranges compare equal whatever their bounds, which matches hashCode returning -1 for
     * every empty range.
     */
    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * start + endInclusive)

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /** An empty range of values of type Int. */
        @JvmField
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
