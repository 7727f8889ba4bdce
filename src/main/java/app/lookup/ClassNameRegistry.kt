/*
 * Exposes two probe types' canonical Java class names, computed once when the object is first
 * accessed.
 */
package app.lookup

import probe.ProbeTypeOne
import probe.ProbeTypeTwo

object ClassNameRegistry {
    /**
     * A null canonical name would throw here, because the field is declared as non-null String.
     */
    val firstCanonicalName: String = ProbeTypeOne::class.java.canonicalName
    val secondCanonicalName: String = ProbeTypeTwo::class.java.canonicalName
}
