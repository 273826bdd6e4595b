/*
 * A closed char range with step 1 whose start and endInclusive read first and last. All empty
 * ranges (first > last) are equal and hash to -1. Otherwise 'a'..'c' hashes to 31*97+99 = 3106.
 */
package ranges

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive), ClosedRange<Char> {
    public override val start: Char get() = first
    public override val endInclusive: Char get() = last

    public override fun equals(other: Any?): Boolean =
            other is CharRange && (first > last && other.first > other.last || start == other.start && endInclusive == other.endInclusive)

    public override fun hashCode(): Int =
            if (first > last) -1 else (31 * start.toInt() + endInclusive.toInt())

    public override fun toString(): String = "$start..$endInclusive"

    private companion object {
        init {
            // An empty range is built once when the class loads and not kept
            CharRange(1.toChar(), 0.toChar())
        }
    }
}
