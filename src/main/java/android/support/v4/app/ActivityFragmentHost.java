/*
 * Adapts a plain Activity to the fragment host API: window, view lookup and finishing state come
 * from the wrapped activity, resources come from the context handed to the superclass, and
 * retaining is never reported.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

public class ActivityFragmentHost extends AbstractFragmentHost {
    private final Activity mActivity;

    public ActivityFragmentHost(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    public Window getWindow() {
        return this.mActivity.getWindow();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public boolean isRetaining() {
        return false;
    }

    public View findViewById(int id) {
        return this.mActivity.findViewById(id);
    }

    /**
     * A view counts as present only once the window exists and has built its decor view;
     * peekDecorView does not force creation, so asking never builds the view hierarchy early.
     */
    public boolean hasView() {
        Window window = this.mActivity.getWindow();
        if (window == null || window.peekDecorView() == null) {
            return false;
        }
        return true;
    }

    public boolean isFinishing() {
        return this.mActivity.isFinishing();
    }
}
