/*
 * Exercises the ad request path: load builds a TimedRequestLoader over a fetcher whose network
 * answer the test picks, waits for the result and for the monitor to be told, and the tests check
 * error codes, fetch counts and what the monitor recorded. Timeouts follow two flags on the shared
 * AdsGlobals.instance, which tests change and defaultFlags resets after each one. The last three
 * tests run the completion notifier, the callback stub and the view tracker runnable directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.zzasu;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoadingTest {
  /**
   * Counts fetch calls, showing that an unusable request never reaches the network.
   */
  private final AtomicInteger fetches = new AtomicInteger();
  /**
   * Opened by either monitor callback; load waits on it, so monitor fields are read only after the
   * report, which may arrive on another thread.
   */
  private final CountDownLatch reported = new CountDownLatch(1);
  private final AdLoadMonitor monitor = new AdLoadMonitor() {
    @Override
    public synchronized void onLoadSucceeded(AdRequestResult result) {
      // super runs first so the monitor's counters and last values are set before the latch opens.
      super.onLoadSucceeded(result);
      reported.countDown();
    }

    @Override
    public synchronized void onLoadFailed(Throwable failure, String httpCode) {
      super.onLoadFailed(failure, httpCode);
      reported.countDown();
    }
  };

  @After
  public void defaultFlags() {
    // Without this reset a shortened or disabled timeout would carry into later tests through the
    // shared instance.
    AdsGlobals.instance.flags.set(Flags.REQUEST_TIMEOUT_ENABLED, true);
    AdsGlobals.instance.flags.set(Flags.REQUEST_TIMEOUT_SECONDS, 60);
  }

  /** Loads with a fetcher whose network answers with the given future (null: the no-fill network). */
  private AdRequestResult load(String adUnit, final ListenableFuture<AdRequestResult> answer) throws Exception {
    // Daemon threads keep a fetch that never completes, as in the timeout test, from holding the
    // JVM open.
    ListeningTaskExecutor work = new ListeningTaskExecutor(Executors.newCachedThreadPool(runnable -> {
      Thread thread = new Thread(runnable);
      thread.setDaemon(true);
      return thread;
    }));
    AdRequestFetcher fetcher = new AdRequestFetcher(work, AdExecutors.BACKGROUND) {
      @Override
      public ListenableFuture<AdRequestResult> fetch(zzasu request) {
        fetches.incrementAndGet();
        // A null answer calls the inherited fetch, which in aFailedFetchFallsBackToItsErrorCode
        // fails and ends as NO_FILL.
        return answer == null ? super.fetch(request) : answer;
      }
    };
    TimedRequestLoader loader = new TimedRequestLoader(new LoaderConfig(), fetcher, work,
        Executors.newSingleThreadScheduledExecutor(), monitor);
    zzasu request = new zzasu();
    // Only e is set; the empty string is the unusable case of the first test.
    request.e = adUnit;
    ListenableFuture<AdRequestResult> result = loader.load(request);
    try {
      // A failed load returns null rather than throwing, which the HTTP test relies on; either way
      // finally requires the monitor report within five seconds.
      return result.get(5, TimeUnit.SECONDS);
    } catch (ExecutionException e) {
      return null;
    } finally {
      assertTrue(reported.await(5, TimeUnit.SECONDS));
    }
  }

  private static FutureBase<AdRequestResult> answer(String body) {
    FutureBase<AdRequestResult> answer = new FutureBase<>();
    // An already completed answer with the given body and no error.
    answer.setResult(new AdRequestResult(body, null, 0));
    return answer;
  }

  @Test
  public void anUnusableRequestIsAnInternalErrorWithoutAFetch() throws Exception {
    // An empty ad unit yields INTERNAL_ERROR without any fetch, and the monitor counts it as a
    // success because it arrives as a result, not a failure.
    AdRequestResult result = load("", null);
    assertEquals(AdErrorCode.INTERNAL_ERROR, result.errorCode);
    assertEquals(0, fetches.get());
    assertEquals(1, monitor.succeeded);
  }

  @Test
  public void aFailedFetchFallsBackToItsErrorCode() throws Exception {
    AdRequestResult result = load("unit", null);
    assertEquals(AdErrorCode.NO_FILL, result.errorCode);
    assertEquals(1, fetches.get());
    // The monitor is handed the very result object that load returns.
    assertSame(result, monitor.lastResult);
  }

  @Test
  public void aFetchedResponseComesBackAndAnEmptyOneIsNoFill() throws Exception {
    assertEquals("<ad/>", load("unit", answer("<ad/>")).body);
    // ResponseTransform on its own maps an empty body to NO_FILL.
    assertEquals(AdErrorCode.NO_FILL, new ResponseTransform(null).apply(new AdRequestResult("", null, 0)).errorCode);
  }

  @Test
  public void aSlowFetchTimesOutWhileTheFlagIsOn() throws Exception {
    AdsGlobals.instance.flags.set(Flags.REQUEST_TIMEOUT_SECONDS, 1);
    // An answer that never completes, with a one second limit, ends as a TIMEOUT result well
    // within load's five second wait.
    assertEquals(AdErrorCode.TIMEOUT, load("unit", new FutureBase<AdRequestResult>()).errorCode);
  }

  @Test
  public void anHttpFailureReachesTheMonitorWithItsCode() throws Exception {
    // With the timeout off, the failure passes through: load returns null, the monitor's failure
    // count is one, and "503" is taken from the exception message.
    AdsGlobals.instance.flags.set(Flags.REQUEST_TIMEOUT_ENABLED, false);
    assertNull(load("unit", new CompletedFuture.Failed<AdRequestResult>(
        new IllegalStateException("Received error HTTP response code: 503"))));
    assertEquals(1, monitor.failed);
    assertEquals("503", monitor.lastHttpCode);
  }

  @Test
  public void theNotifierTellsAListenerThatIsThere() {
    CompletionListenerHolder holder = new CompletionListenerHolder();
    // With no listener the run does nothing; with one it passes an empty list; a listener throwing
    // RemoteException must not make the run throw.
    new OnCompleteNotifier(holder).run();
    List<Object> told = new ArrayList<>();
    holder.listener = results -> told.add(results);
    new OnCompleteNotifier(holder).run();
    // Only the middle run told a listener, and it passed an empty list.
    assertEquals(Collections.singletonList(Collections.emptyList()), told);
    holder.listener = results -> {
      throw new RemoteException("gone");
    };
    new OnCompleteNotifier(holder).run();
  }

  @Test
  public void theStubDispatchesToTheServiceOrReportsNothing() {
    RemoteServiceClient client = new RemoteServiceClient();
    List<Object> results = new ArrayList<>();
    ServiceCallback callback = results::add;
    // With no service the stub answers the callback with null; with one it registers the callback
    // instead of calling it.
    new CallbackStub(client, callback).run();
    assertEquals(Collections.singletonList(null), results);

    List<ServiceCallback> registered = new ArrayList<>();
    client.service = registered::add;
    new CallbackStub(client, callback).run();
    assertEquals(Collections.singletonList(callback), registered);
    // results still holds just the earlier null, so the second run never called the callback.
    assertEquals(1, results.size());
  }

  @Test
  public void theTrackerTracksViewsAndReportsItsErrors() {
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    View view = new View(activity);
    new ViewTrackerRunnable(RuntimeEnvironment.getApplication(), "banner", view, activity).run();
    // The tracker stores the view under its tag in a static map.
    assertEquals("banner", AdTrackingHub.trackedViews.get(view));

    // The static hooks are saved and put back in finally so the replacements do not leak into
    // other tests.
    AdTrackingHub.ViewTracker tracker = AdTrackingHub.viewTracker;
    AdTrackingHub.ErrorReporter reporter = AdTrackingHub.errorReporter;
    List<String> reports = new ArrayList<>();
    IllegalStateException failure = new IllegalStateException();
    try {
      AdTrackingHub.viewTracker = (context, tag, v, a) -> {
        throw failure;
      };
      AdTrackingHub.errorReporter = (code, value, error) -> reports.add(code + " " + value + " " + (error == failure));
      new ViewTrackerRunnable(activity, "banner", view, activity).run();
    } finally {
      AdTrackingHub.viewTracker = tracker;
      AdTrackingHub.errorReporter = reporter;
    }
    // The tracker's exception reaches the error reporter exactly once with code 2021, value -1 and
    // the same exception instance.
    assertEquals(Collections.singletonList("2021 -1 true"), reports);
  }
}
