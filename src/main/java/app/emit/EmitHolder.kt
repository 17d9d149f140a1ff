/*
 * Holds Emitter's emit reference typed as a suspend two-argument function.
 */
package app.emit

object EmitHolder {
	@Suppress("UNCHECKED_CAST")
	val emitter = Emitter::emit as suspend (Emitter, Any?) -> Any?
}
