/*
 * Converts the characters of a TextCursor's message into small numeric values in a buffer, working
 * in groups of three. d reads characters from the cursor's position and maps each one through a.
 * After every full group it calls u.h and checks k_2.x to decide whether to stop. f then rewinds
 * the cursor over whatever is left in the buffer and may write one 'þ' codeword.
 */
package app.codec

import kotlin.jvm.internal.k_2
import kotlinx.coroutines.u

class CharEncoder : u(){
     override fun a(c: Char, sb: StringBuilder): Int {
        // Digits map to 4..13 and uppercase letters to 14..39, so '7' gives 11 and 'C' gives 16;
        // every accepted character appends exactly one value and returns 1.
        if (c in '0'..'9') {
            sb.append((c - '0' + 4).toChar())
            return 1
        }
        if (c in 'A'..'Z') {
            sb.append((c - 'A' + 14).toChar())
            return 1
        }

        when (c) {
            '\r' -> sb.append(0.toChar())
            ' ' -> sb.append(3.toChar())
            '*' -> sb.append(1.toChar())
            '>' -> sb.append(2.toChar())
            else -> {
                k_2.u(c)
                throw NullPointerException()
            }
        }
        return 1
    }

    override fun c(): Int = 3

    override fun d(context: TextCursor) {
        val buffer = StringBuilder()
        while (context.hasMoreCharacters()) {
            val c = context.currentChar()
            // The position moves forward before mapping, so the k_2.x check below sees the text
            // after the character just consumed.
            context.pos++
            a(c, buffer)

            val count = buffer.length
            if (count % 3 == 0) {
                u.h(context, buffer)
                val newMode = k_2.x(context.message, context.pos, 3)
                // Any result other than 3, the same value c returns, ends the loop and sets
                // newEncoding to 0.
                if (newMode != 3) {
                    context.newEncoding = 0
                    break
                }
            }
        }
        f(context, buffer)
    }

    override fun f(context: TextCursor, buffer: StringBuilder) {
        context.updateSymbolInfo(context.codewordCount())
        val restChars = context.symbolInfo.capacity - context.codewordCount()
        val length = buffer.length
        // Characters still held in the buffer are given back by moving pos back by the buffer
        // length.
        context.pos -= length
        val message = context.message
        // 'þ' is skipped only when at most one character remains, at most one codeword still fits
        // and the two counts are equal, for example 1 and 1 or 0 and 0; a remaining count of 2
        // always writes it.
        if (message.length -
            context.skipAtEnd - context.pos > 1 ||
            restChars > 1 ||
            message.length - context.skipAtEnd - context.pos != restChars
        ) {
            context.writeCodeword('þ')
        }
        if (context.newEncoding < 0) {
            context.newEncoding = 0
        }
    }
}
