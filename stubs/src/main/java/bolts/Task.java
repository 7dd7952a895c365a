// Stand-in for the Bolts Task that the Parse SDK's background calls return: waits for the call to
// finish.
package bolts;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Task {
  private final Future<?> future;
  private Exception error;

  public Task(Future<?> future) {
    this.future = future;
  }

  /** Returns once the call is done, whether it worked or not. */
  public void waitForCompletion() throws InterruptedException {
    try {
      future.get();
    } catch (ExecutionException e) {
      // A failed call is done too; its error went to its callback, if any, and to getError.
      error = e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
    }
  }

  /** After waitForCompletion: why the call failed, or null when it worked. */
  public Exception getError() {
    // Set only by waitForCompletion here, whereas a Bolts Task holds its error as soon as it
    // completes.
    return error;
  }
}
