/*
 * Pairs a string name with a boolean value in an immutable data class.
 */
package gatekeeper

data class GateKeeper(@JvmField val name: String, @JvmField val value: Boolean)
