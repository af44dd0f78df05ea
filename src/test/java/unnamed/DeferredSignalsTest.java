/*
 * Tests DeferredSignals, which queues touches until its signal source has been built and then
 * replays them into it. holdExecutor blocks MainThreadExecutor with a latch, so touches recorded
 * before the countdown land in the queue. The expected strings show that the replay keeps call
 * order and that a MotionEvent is recorded as its x, y and 1. The other cases check that a source
 * that fails to build yields empty strings, and that two threads asking at once replay the queue
 * only once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class DeferredSignalsTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** Holds the executor that makes the source until the latch is counted down. */
    static CountDownLatch holdExecutor() {
        CountDownLatch hold = new CountDownLatch(1);
        // The queued task waits on the latch, so any work queued after it waits until countDown.
        MainThreadExecutor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        return hold;
    }

    @Test
    public void touchesBeforeTheSourceExistsAreReplayedInOrder() {
        CountDownLatch hold = holdExecutor();
        DeferredSignals signals = new DeferredSignals(new SignalsRequest(context, true, 4));
        signals.recordTouchData(10, 20, 1);
        long now = SystemClock.uptimeMillis();
        signals.recordTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 40, 0));
        signals.recordTouchData(50, 60, 2);
        hold.countDown();

        // getSignals returns only after the queued touches are in the source, so all three appear
        // in the order they were recorded.
        assertEquals("4+:10,20,1;30,40,1;50,60,2", signals.getSignals(context));
        signals.recordTouchData(70, 80, 3);
        // A touch recorded after the source exists goes straight to it and follows the replayed
        // ones. The view variant puts the given name and "@" in front of the same string.
        assertEquals("click@4+:10,20,1;30,40,1;50,60,2;70,80,3", signals.getSignalsForView(context, "click", null));
    }

    @Test
    public void whenMakingTheSourceFailsTheSignalsAreEmpty() {
        // A null context makes building the source fail. Recorded touches are then dropped, and
        // both getters return the empty string instead of throwing.
        DeferredSignals signals = new DeferredSignals(new SignalsRequest(null, false, 1));
        signals.recordTouchData(1, 2, 1);
        assertEquals("", signals.getSignals(context));
        assertEquals("", signals.getSignalsForView(context, "view", null));
    }

    @Test
    public void touchesPendingWhenTwoThreadsAskAtOnceAreReplayedOnce() throws Exception {
        CountDownLatch hold = holdExecutor();
        DeferredSignals signals = new DeferredSignals(new SignalsRequest(context, false, 2));
        // A long queue keeps the replay busy long enough for the second caller to arrive while it
        // runs.
        for (int i = 0; i < 20000; i++) {
            signals.recordTouchData(i, i, 1);
        }
        hold.countDown();
        ExecutorService pool = Executors.newFixedThreadPool(2);
        Callable<String> ask = () -> signals.getSignals(context);
        for (Future<String> answer : pool.invokeAll(Arrays.asList(ask, ask))) {
            // Exactly 20000 entries for each caller shows the queue was replayed once. A double
            // replay would give 40000.
            assertEquals(20000, answer.get().split(";").length);
        }
        pool.shutdown();
    }
}
