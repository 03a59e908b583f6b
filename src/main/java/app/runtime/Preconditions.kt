package app.runtime

/**
 * Always throws IllegalArgumentException; its Nothing type ends the caller's branch.
 */
internal fun failPrecondition(message: String): Nothing = throw IllegalArgumentException(message)
