/*
 * Builds FbInjector instances from modules and checks how they resolve keys made of a type and an
 * optional qualifier annotation. One test uses ExecutorsModule for system services, the main
 * looper and the UI and pool executors, and runs posted work on the paused main looper. The other
 * uses a local module to show singleton caching, unscoped providers, bind overriding bindDefault,
 * required modules and the error for an unbound type.
 */
package com.facebook.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.facebook.common.executors.DefaultExecutorService;
import com.facebook.common.executors.ExecutorsModule;
import com.facebook.common.executors.ForUiThread;
import com.facebook.common.executors.ForUiThreadWakeup;
import com.facebook.common.time.MonotonicClock;
import com.facebook.common.time.TimeModule;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FbInjectorTest {

  @Test
  public void resolvesSystemServicesExecutorsAndLoopersFromTheModulesBindings() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // create ties the injector to the context, so FbInjector.get on the same context returns this
    // same instance.
    FbInjector injector = FbInjector.create(context, ExecutorsModule.class);
    assertSame(injector, FbInjector.get(context));

    assertSame(context.getSystemService(Context.ALARM_SERVICE),
        injector.getInstance(AlarmManager.class));
    assertSame(Looper.getMainLooper(), injector.getInstance(Looper.class, ForUiThread.class));
    ListenableFuture<String> result = injector
        .getInstance(ListeningExecutorService.class, DefaultExecutorService.class)
        .submit(() -> Thread.currentThread().getName());
    // The task reports the name of the thread it ran on, and the shared default pool is expected
    // to name its first thread SharedPool-1.
    assertEquals("SharedPool-1", result.get(5, TimeUnit.SECONDS));

    // Every ForUiThread executor key is one singleton that posts to the main looper.
    Executor uiExecutor = injector.getInstance(Executor.class, ForUiThread.class);
    assertSame(injector.getInstance(ListeningScheduledExecutorService.class, ForUiThread.class),
        uiExecutor);
    // An array is used because the lambdas cannot assign local variables, and the UI tasks only
    // run when the looper is idled below.
    boolean[] ran = new boolean[2];
    uiExecutor.execute(() -> ran[0] = Looper.myLooper() == Looper.getMainLooper());
    // The wakeup executor comes from an assisted provider that the injector builds and fills.
    injector.getInstance(ScheduledExecutorService.class, ForUiThreadWakeup.class)
        .schedule(() -> ran[1] = true, 10, TimeUnit.MILLISECONDS);
    // The main looper is paused, so idling it for 10 ms runs both the posted task and the task
    // scheduled 10 ms ahead.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    assertTrue(ran[0]);
    assertTrue(ran[1]);
  }

  @Retention(RetentionPolicy.RUNTIME)
  @interface Other {}

  /**
   * Binds an unqualified StringBuilder as a singleton and an Other-qualified one with no scope. It
   * sets CharSequence once as a default and once as an explicit binding, and pulls in TimeModule's
   * bindings.
   */
  static class TestModule extends AbstractLibraryModule {
    @Override
    protected void configure() {
      getBinder().require(TimeModule.class);
      // Being in Singleton scope, the provider runs once and every later lookup of this key
      // returns that first builder.
      getBinder().bind(StringBuilder.class).toProvider(StringBuilder::new).in(Singleton.class);
      // This key has no scope, so each lookup calls the provider again and gets a new builder.
      getBinder().bind(StringBuilder.class).annotatedWith(Other.class).toProvider(StringBuilder::new);
      getBinder().bindDefault(CharSequence.class).to(String.class);
      // This explicit bind wins over the default above, so CharSequence resolves to the
      // Other-qualified StringBuilder rather than a String.
      getBinder().bind(CharSequence.class).to(StringBuilder.class, Other.class);
    }
  }

  @Test
  public void keysOnTypeAndQualifierCachesSingletonsAndLetsBindOverrideDefaults() {
    FbInjector injector = FbInjector.create(RuntimeEnvironment.getApplication(), TestModule.class);

    assertSame(injector.getInstance(StringBuilder.class), injector.getInstance(StringBuilder.class));
    StringBuilder other = injector.getInstance(StringBuilder.class, Other.class);
    assertNotSame(other, injector.getInstance(StringBuilder.class, Other.class));
    // The qualifier is part of the key, so the Other builder is never the singleton.
    assertNotSame(other, injector.getInstance(StringBuilder.class));
    assertEquals(StringBuilder.class, injector.getInstance(CharSequence.class).getClass());
    // The required module's bindings come along.
    injector.getInstance(MonotonicClock.class).now();
    // String itself has no binding here, so asking for it throws IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> injector.getInstance(String.class));
  }
}
