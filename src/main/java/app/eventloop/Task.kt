package app.eventloop

/**
 * A unit of work that an [EventLoop] queues and runs.
 */
abstract class Task<T> : Runnable
