/*
 * Pairs a source's display name with its URL, both open and mutable.
 */
package uts.sdk.modules.xkVideo

open class VideoSource(
    open var name: String,
    open var url: String,
)
