/*
 * Checks LineReader on CRLF text. A short line and then a 9000-character line come back without
 * their CRLF, and a last line with no terminator makes readLine throw EOFException.
 */
package app.io

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.EOFException
import java.io.File
import java.io.FileInputStream

class LineReaderTest {
    @Test(expected = EOFException::class)
    fun readsCrlfLinesAcrossRefillsButNotAnUnendedLastLine() {
        val file = File.createTempFile("lines", ".txt").apply { deleteOnExit() }
        file.writeText("a\r\n" + "x".repeat(9000) + "\r\nlast")
        LineReader(FileInputStream(file), Encodings.SUPPORTED).use {
            assertEquals("a", it.readLine())
            assertEquals("x".repeat(9000), it.readLine())
            it.readLine()
        }
    }
}
