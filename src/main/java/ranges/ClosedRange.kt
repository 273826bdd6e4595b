/*
 * Declares start and endInclusive bounds for a range over any Comparable type.
 */
package ranges

public interface ClosedRange<T : Comparable<T>> {

    public val start: T

    public val endInclusive: T

}
