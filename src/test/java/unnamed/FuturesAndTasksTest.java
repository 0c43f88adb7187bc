/*
 * Checks the future types one behaviour at a time: transform and catching stages over FutureBase
 * and CompletedFuture.Failed inputs, timeouts scheduled on a ScheduledExecutorService, wrap
 * returning an existing ChainedFuture, an executor that refuses work, ListeningTaskExecutor
 * submission and a RunnableFutureTask cancelled before it runs. Most stages use the direct
 * executor so callbacks run on the thread that completes the input, and failureOf unwraps
 * ExecutionException so tests can compare the exact cause object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class FuturesAndTasksTest {
  /**
   * Runs stages inline, so a stage is complete as soon as its input is.
   */
  private static final Executor DIRECT = MoreExecutors.directExecutor();

  /**
   * Blocks until the future is done; a successful future makes it throw AssertionError instead of
   * returning.
   */
  private static Throwable failureOf(ListenableFuture<?> future) throws InterruptedException {
    try {
      future.get();
    } catch (ExecutionException e) {
      return e.getCause();
    }
    throw new AssertionError("did not fail");
  }

  @Test
  public void transformAppliesTheFunctionAndPassesFailuresOn() throws Exception {
    FutureBase<Integer> input = new FutureBase<>();
    ChainedFuture<Integer> doubled = ChainedFuture.wrap(input).transform(value -> value * 2, DIRECT);
    // The stage cannot finish before its input has a value.
    assertFalse(doubled.isDone());
    input.setResult(21);
    assertEquals(Integer.valueOf(42), doubled.get());

    AtomicInteger calls = new AtomicInteger();
    IOException failure = new IOException("down");
    ChainedFuture<Integer> failed = FutureUtils.transform(new CompletedFuture.Failed<Integer>(failure),
        value -> calls.incrementAndGet(), DIRECT);
    assertSame(failure, failureOf(failed));
    assertEquals(0, calls.get());
  }

  @Test
  public void catchingRecoversOnlyFromItsType() throws Exception {
    // The fallback applies only when the failure is an instance of the given class; other failures
    // pass through as they are, and a success ignores it.
    ChainedFuture<String> recovered = FutureUtils.catching(
        new CompletedFuture.Failed<String>(new IllegalStateException()), IllegalStateException.class,
        e -> "recovered", DIRECT);
    assertEquals("recovered", recovered.get());

    IOException other = new IOException();
    ChainedFuture<String> passed = FutureUtils.catching(new CompletedFuture.Failed<String>(other),
        IllegalStateException.class, e -> "recovered", DIRECT);
    assertSame(other, failureOf(passed));

    FutureBase<String> fine = new FutureBase<>();
    fine.setResult("value");
    assertEquals("value", FutureUtils.catching(fine, Exception.class, e -> "recovered", DIRECT).get());
  }

  @Test
  public void withTimeoutFailsLateFuturesAndKeepsTimelyOnes() throws Exception {
    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    try {
      FutureBase<String> late = new FutureBase<>();
      // late never completes, so after 50 ms the scheduler fails the stage with TimeoutException.
      ChainedFuture<String> timed = ChainedFuture.wrap(late).withTimeout(50, TimeUnit.MILLISECONDS, scheduler);
      assertTrue(failureOf(timed) instanceof TimeoutException);

      FutureBase<String> timely = new FutureBase<>();
      // Completed long before ten seconds, the value is kept; the one second get bounds the wait.
      ChainedFuture<String> kept = FutureUtils.withTimeout(timely, 10, TimeUnit.SECONDS, scheduler);
      timely.setResult("in time");
      assertEquals("in time", kept.get(1, TimeUnit.SECONDS));
    } finally {
      // shutdownNow drops the still pending ten second timeout so its thread does not linger.
      scheduler.shutdownNow();
    }
  }

  @Test
  public void wrapAddsNoLayers() {
    ChainedFuture<String> chained = new CompletedFuture.Failed<>(new IOException());
    assertSame(chained, ChainedFuture.wrap(chained));
  }

  @Test
  public void aRefusingExecutorFailsTheStage() throws Exception {
    FutureBase<Integer> input = new FutureBase<>();
    // This executor throws on every task, so the stage fails with that exception while setResult
    // returns normally.
    ChainedFuture<Integer> next = ChainedFuture.wrap(input).transform(value -> value, task -> {
      throw new RejectedExecutionException("shut down");
    });
    input.setResult(1);
    assertTrue(failureOf(next) instanceof RejectedExecutionException);
  }

  @Test
  public void submittedCallablesCompleteTheirFutures() throws Exception {
    ListeningTaskExecutor executor = new ListeningTaskExecutor(Executors.newSingleThreadExecutor());
    assertEquals("done", executor.submit(() -> "done").get(1, TimeUnit.SECONDS));
    IOException failure = new IOException("failed");
    // The callable's exception becomes the future's failure as the same instance.
    assertSame(failure, failureOf(executor.submit(() -> {
      throw failure;
    })));
  }

  @Test
  public void aTaskDoneBeforeItRunsIsNotComputed() {
    AtomicInteger calls = new AtomicInteger();
    RunnableFutureTask<Integer> task = new RunnableFutureTask<>(calls::incrementAndGet);
    // Cancelled first, so run skips the callable.
    task.cancel(false);
    task.run();
    assertEquals(0, calls.get());
  }
}
