package ranges

public open class CharProgression(
        start: Char,
        endInclusive: Char) : Iterable<Char> {

    public val first: Char = start
    // Last element reachable from start with a step of 1
    public val last: Char = com.google.gson.internal.e_2.q(start.code, endInclusive.code, 1).toChar()
    public val step: Int = 1

    /**
     * Each call returns a fresh iterator, so the progression can be walked more than once.
     */
    public final override fun iterator(): CharIterator {
        return CharProgressionIterator(first, last, step)
    }
}
