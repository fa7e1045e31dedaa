/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package tv.bellario.network.models.schedule

class `Stream$$ExternalSyntheticBackport0` {
}
