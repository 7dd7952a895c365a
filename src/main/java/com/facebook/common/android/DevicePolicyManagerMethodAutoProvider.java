/*
 * Injection provider for DevicePolicyManager that passes the injected Context to AndroidModule's
 * matching factory method.
 */
package com.facebook.common.android;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class DevicePolicyManagerMethodAutoProvider extends AbstractProvider<DevicePolicyManager> {
    @Override
    public final DevicePolicyManager get() {
        // Each call delegates again, since no instance is held here.
        return AndroidModule.provideDevicePolicyManager(getInstance(Context.class));
    }
}
