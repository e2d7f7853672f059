package app.errors

/**
 * An IllegalArgumentException with a message and an optional cause.
 */
class ModuleArgumentException(message: String, cause: Throwable? = null): IllegalArgumentException(message, cause)
