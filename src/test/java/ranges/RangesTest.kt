/*
 * Tests IntRange and CharRange: walking both bounds, contains, toString, equality and hashCode of
 * empty ranges, walking up to Int.MAX_VALUE without wrapping, and a used-up char iterator that
 * throws NoSuchElementException.
 */
package ranges

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RangesTest {
    @Test
    fun intRangeWalksBothBoundsAndContainsThem() {
        val range = IntRange(1, 3)
        assertEquals(listOf(1, 2, 3), range.toList())
        // The second toList shows that the range can be walked again with the same result.
        assertEquals(listOf(1, 2, 3), range.toList())
        assertTrue(range.contains(1) && range.contains(3))
        assertFalse(range.contains(0) || range.contains(4))
        assertEquals("1..3", range.toString())
    }

    @Test
    fun emptyRangesAreEqualAndYieldNothing() {
        assertTrue(IntRange(1, 0).isEmpty())
        assertEquals(emptyList<Int>(), IntRange(1, 0).toList())
        assertFalse(IntRange(1, 0).contains(1))
        // An empty range equals IntRange.EMPTY whatever its bounds, here 5 and 2, and hashes to
        // -1; CharRange keeps the same rule, while non-empty ranges with different ends differ.
        assertEquals(IntRange(5, 2), IntRange.EMPTY)
        assertEquals(-1, IntRange(5, 2).hashCode())
        assertEquals(CharRange('b', 'a'), CharRange('z', 'y'))
        assertEquals(-1, CharRange('z', 'y').hashCode())
        assertFalse(CharRange('a', 'b') == CharRange('a', 'c'))
    }

    @Test
    fun lastValueOfTheIntRangeDoesNotOverflow() {
        // A step past Int.MAX_VALUE would wrap to Int.MIN_VALUE, so these lists show that walking
        // stops at the last bound.
        assertEquals(listOf(Int.MAX_VALUE), IntRange(Int.MAX_VALUE, Int.MAX_VALUE).toList())
        assertEquals(listOf(Int.MAX_VALUE - 1, Int.MAX_VALUE), IntRange(Int.MAX_VALUE - 1, Int.MAX_VALUE).toList())
    }

    @Test
    fun charRangeWalksEachCharacterAndEndsWithNoSuchElement() {
        val range = CharRange('a', 'c')
        assertEquals("abc", range.joinToString(""))
        assertEquals("a..c", range.toString())
        val iterator = range.iterator()
        // Three nextChar calls take 'a', 'b' and 'c', so the fourth must throw; only
        // NoSuchElementException is caught, so a returned value fails through the AssertionError.
        repeat(3) { iterator.nextChar() }
        assertFalse(iterator.hasNext())
        try {
            iterator.nextChar()
            throw AssertionError("an exhausted iterator returned a value")
        } catch (expected: NoSuchElementException) {
        }
    }
}
