/*
 * Injection provider for AccountManager that passes the injected Context to AndroidModule's
 * matching factory method.
 */
package com.facebook.common.android;

import android.accounts.AccountManager;
import android.content.Context;

import com.facebook.inject.AbstractProvider;

public final class AccountManagerMethodAutoProvider extends AbstractProvider<AccountManager> {
    @Override
    public final AccountManager get() {
        // The Context is resolved on every get() call.
        return AndroidModule.provideAccountManager(getInstance(Context.class));
    }
}
