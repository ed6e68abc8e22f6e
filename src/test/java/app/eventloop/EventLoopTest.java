/*
 * Tests EventLoop: tasks run one per runNextTask call in the order queued, and onShutdown runs
 * only when the use count reaches zero under the case traced below. Loop counts onShutdown calls
 * so the tests can check them.
 */
package app.eventloop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventLoopTest {
    static class Loop extends EventLoop {
        int shutdowns;

        @Override
        public void onShutdown() {
            shutdowns++;
        }
    }

    @Test
    public void runsTasksInOrder() {
        Loop loop = new Loop();
        // An empty queue reports false and runs nothing.
        assertFalse(loop.runNextTask());
        List<String> ran = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            loop.enqueue(new Task<Void>() {
                @Override
                public void run() {
                    ran.add(name);
                }
            });
        }
        // Each call runs one task and returns true; the fourth finds the queue empty.
        assertTrue(loop.runNextTask());
        assertTrue(loop.runNextTask());
        assertTrue(loop.runNextTask());
        assertFalse(loop.runNextTask());
        assertEquals(Arrays.asList("a", "b", "c"), ran);
    }

    @Test
    public void shutsDownWhenLastUseEndsAfterABoundedOne() {
        Loop unbounded = new Loop();
        // With only a true-flag use, taking the count back to zero does not shut down.
        unbounded.incrementUseCount(true);
        assertTrue(unbounded.isActive());
        unbounded.decrementUseCount(true);
        assertEquals(0, unbounded.shutdowns);

        Loop loop = new Loop();
        loop.incrementUseCount(true);
        loop.incrementUseCount(false);
        loop.incrementUseCount(false);
        // Dropping the true-flag use while two false-flag uses remain makes the loop inactive but
        // does not shut it down yet.
        loop.decrementUseCount(true);
        assertFalse(loop.isActive());
        loop.decrementUseCount(false);
        assertEquals(0, loop.shutdowns);
        loop.decrementUseCount(false);
        // Only the last decrement, taking the count to 0, calls onShutdown, exactly once.
        assertEquals(1, loop.shutdowns);
        assertEquals(0, loop.getUseCount());
    }
}
