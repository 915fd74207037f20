/*
 * Checks that queued foreground tasks run lowest priority number first. Every pool thread is
 * blocked on the gate latch, three tasks are queued with priorities 30, 5 and 20, and the gate is
 * then opened. The recorded order must be 5, 20, 30.
 */
package app.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolManagerTest {

    @Test
    public void queuedTasksRunInPriorityOrder() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(3);
        List<Integer> order = new CopyOnWriteArrayList<>();
        // every thread of the pool is held busy so that the next three tasks wait in its queue
        for (int i = 0; i < ThreadPoolManager.getConfig().backCoreSize; i++) {
            ThreadPoolManager.executeForeground(() -> {
                try {
                    gate.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        // The pause lets the blocking tasks occupy every thread before the prioritised ones
        // arrive. Otherwise one of them could start straight away and never pass through the
        // queue's ordering.
        Thread.sleep(200);
        for (int priority : new int[]{30, 5, 20}) {
            ThreadPoolManager.executeForeground(() -> {
                order.add(priority);
                done.countDown();
            }, priority);
        }
        gate.countDown();
        // done counts only the three prioritised tasks. The 5-second bound turns a stuck pool into
        // a failure instead of a hang.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(5, 20, 30), order);
    }
}
