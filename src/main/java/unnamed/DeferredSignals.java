/*
 * Defers creation of a signals source and stands in for it until it exists. The constructor builds
 * the real source through run, either inline or handed to MainThreadExecutor when called on the
 * main thread, and run releases a one-count latch when it ends. Signal queries wait on that latch,
 * but touch calls never wait: they buffer touches until the source is set. The next call that
 * finds the source replays the buffer before its own work.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@SdkComponent
final class DeferredSignals implements SignalsSource, Runnable {
   // Touch data recorded before the delegate is available.
   private final List<Object[]> pendingEvents = new Vector<>();
   /**
    * Null until run stores the created source, and stays null if creation throws; in that case
    * both signal queries return an empty string.
    */
   private final AtomicReference<SignalsSource> delegate = new AtomicReference<>();
   private CountDownLatch initLatch = new CountDownLatch(1);
   /**
    * Read only by run, which clears it in its finally block.
    */
   private SignalsRequest config;

   public DeferredSignals(SignalsRequest config) {
      this.config = config;

      SdkInitializer.initialize();

      // On the main thread, creation is passed to MainThreadExecutor; on any other thread, it
      // completes before the constructor returns.
      if (ThreadChecker.isMainThread()) {
         MainThreadExecutor.execute(this);
      } else {
         this.run();
      }
   }

   /**
    * Swaps in the application context only when the flag is on and getApplicationContext returns
    * non-null; otherwise the given context is returned unchanged.
    */
   private static Context toApplicationContext(Context context) {
      if (ConfigProvider.getFlags().get(ConfigFlags.applicationContextFlag)) {
         Context applicationContext = context.getApplicationContext();
         if (applicationContext != null) {
            context = applicationContext;
         }
      }
      return context;
   }

   /**
    * Replays each buffered entry by its length: 1 means a MotionEvent, 3 means x, y and pointer
    * count. Entries of any other length are dropped. Callers must check first that the delegate is
    * non-null. The buffer stays locked while it is replayed and cleared, so a touch added meanwhile
    * waits and a second flush finds nothing left to replay.
    */
   private final void flushPendingEvents() {
      synchronized (this.pendingEvents) {
         if (!this.pendingEvents.isEmpty()) {
            for (Object[] event : this.pendingEvents) {
               if (event.length == 1) {
                  this.delegate.get().recordTouchEvent((MotionEvent)event[0]);
               } else if (event.length == 3) {
                  this.delegate.get().recordTouchData(((Integer)event[0]), ((Integer)event[1]), ((Integer)event[2]));
               }
            }
            this.pendingEvents.clear();
         }
      }
   }

   /**
    * Blocks until run has counted down the latch. An interrupt is logged and yields false, so
    * callers skip the source and return an empty string.
    */
   private final boolean awaitInit() {
      try {
         this.initLatch.await();
         return true;
      } catch (InterruptedException e) {
         Logger.warn("Interrupted during GADSignals creation.", e);
      }
      return false;
   }

   @Override
   public final String getSignals(Context context) {
      if (awaitInit()) {
         SignalsSource source = this.delegate.get();
         if (source != null) {
            // Replays buffered touches first, so the source sees them before it computes signals.
            flushPendingEvents();
            return source.getSignals(toApplicationContext(context));
         }
      }

      return "";
   }

   @Override
   public final String getSignalsForView(Context context, String stage, View view) {
      if (awaitInit()) {
         SignalsSource source = this.delegate.get();
         if (source != null) {
            flushPendingEvents();
            return source.getSignalsForView(toApplicationContext(context), stage, view);
         }
      }

      return "";
   }

   @Override
   public final void recordTouchData(int x, int y, int pointerCount) {
      // A touch that arrives before the source exists is kept as a three-element array, the shape
      // flushPendingEvents replays as touch data.
      SignalsSource source = this.delegate.get();
      if (source != null) {
         flushPendingEvents();
         source.recordTouchData(x, y, pointerCount);
      } else {
         this.pendingEvents.add(new Object[]{x, y, pointerCount});
      }
   }

   @Override
   public final void recordTouchEvent(MotionEvent event) {
      SignalsSource source = this.delegate.get();
      if (source != null) {
         flushPendingEvents();
         source.recordTouchEvent(event);
      } else {
         // A single-element array marks a MotionEvent for replay.
         this.pendingEvents.add(new Object[]{event});
      }
   }

   @Override
   public final void run() {
      try {
         boolean collectIdentifiersEnabled = this.config.signalOptions.enabled;
         // True only when identifiers are enabled and the fallback flag is off; for example,
         // enabled with the flag on gives false.
         boolean fallbackToCollectAllSignals = !ConfigProvider.getFlags().get(ConfigFlags.fallbackSignalsFlag) && collectIdentifiersEnabled;
         SignalsFactory signals = SignalsFactory.create(this.config.signalOptions.signalType, toApplicationContext(this.config.context), fallbackToCollectAllSignals);
         this.delegate.set(signals);
      } finally {
         this.initLatch.countDown();
         this.config = null;
      }
   }
}
