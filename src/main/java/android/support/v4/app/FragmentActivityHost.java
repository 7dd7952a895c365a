/*
 * Implements FragmentHost by forwarding nearly every call to one FragmentActivity, so context,
 * handler, window, inflaters, menus, dumping and fragment attach events all come from or go to
 * that activity. The public support fragment manager and the internal fragment manager are the
 * same object, the activity's mFragments. The inflate fragment manager lives on the activity, so
 * swapping it through this host, as ChildFragmentLayoutInflator does, changes what the activity
 * itself sees.
 */
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class FragmentActivityHost extends FragmentHost {
    private final FragmentActivity mActivity;

    public FragmentActivityHost(FragmentActivity activity) {
        this.mActivity = activity;
    }

    public Context getContext() {
        return this.mActivity;
    }

    public Handler getHandler() {
        return this.mActivity.mHandler;
    }

    public Window getWindow() {
        return this.mActivity.getWindow();
    }

    public Resources getResources() {
        return this.mActivity.getResources();
    }

    public LayoutInflater getLayoutInflater() {
        return this.mActivity.getLayoutInflater();
    }

    public View findViewById(int id) {
        return this.mActivity.findViewById(id);
    }

    /**
     * False until the window exists and has created its decor view, the same test
     * ActivityFragmentHost uses.
     */
    public boolean hasView() {
        Window w = this.mActivity.getWindow();
        if (w == null || w.peekDecorView() == null) {
            return false;
        }
        return true;
    }

    public boolean isFinishing() {
        return this.mActivity.isFinishing();
    }

    /**
     * Returns the internal manager through the public type, so callers get the activity's own
     * mFragments.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        this.mActivity.dump(prefix, fd, writer, args);
    }

    /**
     * Reflects the activity's mRetaining flag rather than a fixed value.
     */
    boolean isRetaining() {
        return this.mActivity.mRetaining;
    }

    void onAttachFragment(Fragment fragment) {
        this.mActivity.onAttachFragment(fragment);
    }

    FragmentManagerImpl getFragmentManager() {
        return this.mActivity.mFragments;
    }

    FragmentManager getInflateFragmentManager() {
        return this.mActivity.getInflateFragmentManager();
    }

    void setInflateFragmentManager(FragmentManager fragMan) {
        this.mActivity.setInflateFragmentManager(fragMan);
    }

    void invalidateSupportFragment(String who) {
        this.mActivity.invalidateSupportFragment(who);
    }

    /**
     * The who key and the started and create flags pass through unchanged; whether a loader
     * manager is made or returned is decided by the activity.
     */
    LoaderManagerImpl getLoaderManager(String who, boolean started, boolean create) {
        return this.mActivity.getLoaderManager(who, started, create);
    }

    public MenuInflater getMenuInflater() {
        return this.mActivity.getMenuInflater();
    }

    void supportInvalidateOptionsMenu() {
        this.mActivity.supportInvalidateOptionsMenu();
    }

    void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        this.mActivity.onCreateContextMenu(menu, view, menuInfo);
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        this.mActivity.startActivityFromFragment(fragment, intent, requestCode);
    }
}
