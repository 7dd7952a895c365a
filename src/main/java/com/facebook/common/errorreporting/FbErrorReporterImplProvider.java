/*
 * Builds an FbErrorReporterImpl from injected dependencies.
 */
package com.facebook.common.errorreporting;

import android.content.Context;

import com.facebook.auth.annotations.IsMeUserAnEmployee;
import com.facebook.common.build.IsInternalBuild;
import com.facebook.common.random.InsecureRandom;
import com.facebook.common.util.TriState;
import com.facebook.inject.AbstractProvider;

import java.util.Random;
import java.util.concurrent.ExecutorService;

final class FbErrorReporterImplProvider extends AbstractProvider<FbErrorReporterImpl> {
  public FbErrorReporterImpl get() {
    // The employee and internal-build flags are passed as providers, so the reporter can read them
    // when it needs them. The executor, random source and context are fetched once, when the
    // reporter is built.
    return new FbErrorReporterImpl(getProvider(TriState.class, IsMeUserAnEmployee.class),
            getProvider(Boolean.class, IsInternalBuild.class),
            getInstance(ExecutorService.class, ErrorReportingSingleThreadExecutor.class),
            getInstance(Random.class, InsecureRandom.class),
            getInstance(Context.class));
  }
}
