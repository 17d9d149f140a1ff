package app.connection

// Maps enums to their ordinals and back, and picks a session's jobs
class EnumLookup(private val kind: Int): (Any?) -> Any? {
	/**
	 * A wrong argument type throws ClassCastException; an ordinal with no matching entry throws
	 * NoSuchElementException.
	 */
	override operator fun invoke(e: Any?) = when (kind) {
		0 -> (e as Mode).ordinal
		1 -> Mode.entries.first { it.ordinal == e as Int }
		2 -> (e as Session).connection.sendJob
		3 -> (e as Session).connection.receiveJob
		4 -> (e as Outcome).ordinal
		5 -> Outcome.entries.first { it.ordinal == e as Int }
		6 -> (e as Step).ordinal
		else -> Step.entries.first { it.ordinal == e as Int }
	}
}
