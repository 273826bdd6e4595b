package app.codec

import com.google.zxing.datamatrix.encoder.SymbolInfo

/**
 * The message an encoder reads, its read position, the codewords written so far and the
 * smallest Data Matrix symbol that holds them.
 */
class TextCursor(val message: String) {
    var pos = 0
    var newEncoding = -1
    var skipAtEnd = 0
    val codewords = StringBuilder()
    var symbolInfo = Symbol(0)

    class Symbol(val capacity: Int)

    fun hasMoreCharacters(): Boolean = pos < message.length - skipAtEnd

    fun currentChar(): Char = message[pos]

    fun codewordCount(): Int = codewords.length

    fun writeCodeword(codeword: Char) {
        codewords.append(codeword)
    }

    fun updateSymbolInfo(length: Int) {
        if (symbolInfo.capacity < length) {
            symbolInfo = Symbol(SymbolInfo.lookup(length).dataCapacity)
        }
    }
}
