/*
 * Runs queued tasks one per runNextTask call and tracks uses; once any bounded use has been
 * counted, the count falling to zero or below calls onShutdown.
 */
package app.eventloop


abstract class EventLoop : LoopBase() {

    private var queue: ArrayDeque<Task<*>>? = null

    var useCount = 0L

    var shutdown = false

    fun enqueue(task: Task<*>) {
        // The queue is created on the first enqueue, so runNextTask returns false until a task has
        // been added.
        val queue = queue ?: ArrayDeque<Task<*>>().also { queue = it }

        queue.addLast(task)
    }

    fun runNextTask(): Boolean {
        val queue = queue ?: return false
        val task = queue.removeFirstOrNull() ?: return false

        task.run()

        return true
    }

    open fun onShutdown() {}

    // Unbounded uses are counted in the upper 32 bits of useCount.
    fun unitFor(unbounded: Boolean): Long = if (unbounded) 1L shl 32 else 1L

    fun incrementUseCount(unbounded: Boolean) {
        useCount += unitFor(unbounded)

        if (!unbounded) {
            shutdown = true
        }
    }

    fun decrementUseCount(unbounded: Boolean) {
        useCount -= unitFor(unbounded)

        if (useCount > 0) {
            return
        }

        if (shutdown) {
            onShutdown()
        }
    }

    /**
     * True only while an unbounded use is counted: five bounded uses give useCount 5, which is
     * below 1 shl 32, so the result is false.
     */
    fun isActive(): Boolean = useCount >= unitFor(true)
}
