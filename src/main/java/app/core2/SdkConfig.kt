/*
 * Holds SDK settings, with only a debug flag that is off by default.
 */
package app.core2

class SdkConfig(var debug: Boolean = false)
