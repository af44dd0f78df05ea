package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class DeferredSignalsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void touchesBeforeTheSourceExistsAreReplayedInOrder() {
        // The source is made on the executor, held here until the touches are in.
        CountDownLatch hold = new CountDownLatch(1);
        MainThreadExecutor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        DeferredSignals signals = new DeferredSignals(new SignalsRequest(context, true, 4));
        signals.recordTouchData(10, 20, 1);
        long now = SystemClock.uptimeMillis();
        signals.recordTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 40, 0));
        signals.recordTouchData(50, 60, 2);
        hold.countDown();

        assertEquals("4+:10,20,1;30,40,1;50,60,2", signals.getSignals(context));
        signals.recordTouchData(70, 80, 3);
        assertEquals("click@4+:10,20,1;30,40,1;50,60,2;70,80,3", signals.getSignalsForView(context, "click", null));
    }

    @Test
    public void whenMakingTheSourceFailsTheSignalsAreEmpty() {
        DeferredSignals signals = new DeferredSignals(new SignalsRequest(null, false, 1));
        signals.recordTouchData(1, 2, 1);
        assertEquals("", signals.getSignals(context));
        assertEquals("", signals.getSignalsForView(context, "view", null));
    }
}
