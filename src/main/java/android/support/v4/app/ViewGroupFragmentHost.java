/*
 * Hosts fragments inside a ViewGroup: the base class gets the group's context, view lookups search
 * only under that group, and a view is reported whenever the group is set.
 */
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

public class ViewGroupFragmentHost extends AbstractFragmentHost {
    private final ViewGroup mContainerView;

    public ViewGroupFragmentHost(ViewGroup containerView) {
        super(containerView.getContext());
        this.mContainerView = containerView;
    }

    public View findViewById(int id) {
        return this.mContainerView.findViewById(id);
    }

    public boolean hasView() {
        return this.mContainerView != null;
    }
}
