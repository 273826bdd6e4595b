/*
 * Exceptions for click handling. ClickJumpException requires a message and its base class does
 * not.
 */
package com.alrebex.click2

open class ClickException(message: String? = null) : Exception(message)

class ClickJumpException(message: String) : ClickException(message)
