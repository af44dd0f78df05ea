package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the ad SDK's executor for work handed off the main thread. */
final class MainThreadExecutor {
   private static final ExecutorService executor = Executors.newSingleThreadExecutor();

   static void execute(Runnable task) {
      executor.execute(task);
   }
}
