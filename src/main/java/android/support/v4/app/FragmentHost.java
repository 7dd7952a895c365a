/*
 * Defines what fragment code needs from whatever owns its fragments: a context, handler, window,
 * inflaters, resources and view lookup, plus package-private hooks for the fragment manager, the
 * inflate-time manager, loader managers, menus, activity starts and dumping. Public members are
 * visible to callers outside the package; the package-private ones are reachable only from this
 * package's fragment code.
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

public abstract class FragmentHost implements FragmentContainer {
    public abstract Context getContext();

    abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract View findViewById(int id);

    abstract FragmentManagerImpl getFragmentManager();

    public abstract Handler getHandler();

    /**
     * Paired with setInflateFragmentManager, letting an inflater redirect which manager receives
     * fragments declared in inflated layouts and then restore the old one.
     */
    abstract FragmentManager getInflateFragmentManager();

    public abstract LayoutInflater getLayoutInflater();

    abstract LoaderManagerImpl getLoaderManager(String who, boolean started, boolean create);

    public abstract MenuInflater getMenuInflater();

    public abstract Resources getResources();

    public abstract FragmentManager getSupportFragmentManager();

    public abstract Window getWindow();

    public abstract boolean hasView();

    abstract void invalidateSupportFragment(String who);

    public abstract boolean isFinishing();

    abstract boolean isRetaining();

    abstract void onAttachFragment(Fragment fragment);

    abstract void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo);

    abstract void setInflateFragmentManager(FragmentManager fragmentManager);

    abstract void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode);

    abstract void supportInvalidateOptionsMenu();
}
