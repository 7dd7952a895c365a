/*
 * Injection provider for AccessibilityManager, built by AndroidModule from the injected Context.
 */
package com.facebook.common.android;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.facebook.inject.AbstractProvider;

public final class AccessibilityManagerMethodAutoProvider extends AbstractProvider<AccessibilityManager> {
    @Override
    public final AccessibilityManager get() {
        // Each call looks up the Context again, since this class holds no state.
        return AndroidModule.provideAccessibilityManager(getInstance(Context.class));
    }
}
