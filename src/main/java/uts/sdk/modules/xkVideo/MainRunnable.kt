/*
 * Wraps a Kotlin function as a Runnable that calls it on each run.
 */
package uts.sdk.modules.xkVideo

open class MainRunnable(
    private var runnable: () -> Unit,
) : Runnable {
    override fun run() {
        runnable()
    }
}
