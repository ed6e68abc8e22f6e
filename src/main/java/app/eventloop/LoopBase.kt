package app.eventloop

/**
 * Base of the event loops.
 */
abstract class LoopBase
