/*
 * Orders InstrumentData by delegating each comparison to o1.a(o2).
 */
package app.instrument

import com.facebook.internal.instrument.InstrumentData
import java.util.Comparator

class InstrumentDataComparator : Comparator<InstrumentData> {
    override fun compare(o1: InstrumentData, o2: InstrumentData): Int = o1.a(o2)
}
