// Stand-in: w9 is the shrunk kotlin.jvm.functions package and k_2 its one-argument function type,
// here the offer wall's jump-result callback ((Int) -> Unit); it names the Kotlin type itself.
package w9

typealias k_2 = (Int) -> Unit
