// Stand-in: functions is a shrunk kotlin.jvm.functions package; Callback is the offer wall's
// jump-result callback ((Int) -> Unit), the Kotlin function type itself (as w9.k_2).
package functions

typealias Callback = (Int) -> Unit
