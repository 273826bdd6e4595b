/*
 * Checks what CharEncoder.d writes to a TextCursor: its codewords, where pos stops, and that
 * newEncoding goes back to 0.
 */
package app.codec

import org.junit.Assert.assertEquals
import org.junit.Test

class CharEncoderTest {
    private fun codewords(cursor: TextCursor) = cursor.codewords.map { it.code }

    @Test
    fun encodesTripletsAndUnlatchesAtTheEnd() {
        val cursor = TextCursor("ABC123")
        CharEncoder().d(cursor)
        // A B C -> 14 15 16 -> 1600*14 + 40*15 + 16 + 1 = 23017 = 89*256 + 233; 1 2 3 -> 8248.
        assertEquals(listOf(89, 233, 32, 56, 254), codewords(cursor))
        assertEquals(6, cursor.pos)
        assertEquals(0, cursor.newEncoding)
    }

    @Test
    fun stopsBeforeACharacterTheModeDoesNotHold() {
        val cursor = TextCursor("AB1x")
        CharEncoder().d(cursor)
        // A, B and 1 give 1600*14 + 40*15 + 5 + 1 = 23006 = 89*256 + 222, and x stops the run at
        // pos 3.
        assertEquals(listOf(89, 222), codewords(cursor))
        assertEquals(3, cursor.pos)
        assertEquals(0, cursor.newEncoding)
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsAnIllegalCharacter() {
        CharEncoder().d(TextCursor("A%B"))
    }
}
