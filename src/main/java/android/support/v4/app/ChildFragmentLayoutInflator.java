/*
 * Wraps another LayoutInflater so that layouts inflated on behalf of a parent fragment register
 * the fragments they declare with that fragment's child manager. Factory and filter settings go to
 * both this inflater and the delegate, because the actual inflation runs on the delegate. Views
 * named without a package are tried under the widget and webkit prefixes before falling back to
 * the base class lookup.
 */
package android.support.v4.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

public class ChildFragmentLayoutInflator extends LayoutInflater {
    private static final String[] sClassPrefixList = new String[]{"android.widget.", "android.webkit."};
    private LayoutInflater delegateInflater;
    private Fragment parentFragment;

    public ChildFragmentLayoutInflator(LayoutInflater delegateInflater, Fragment parentFragment) {
        super(delegateInflater.getContext());
        this.delegateInflater = delegateInflater;
        this.parentFragment = parentFragment;
    }

    /**
     * The clone wraps a clone of the delegate and keeps the same parent fragment, so a copy made
     * for another context still sends fragments to the child manager.
     */
    public LayoutInflater cloneInContext(Context newContext) {
        return new ChildFragmentLayoutInflator(this.delegateInflater.cloneInContext(newContext), this.parentFragment);
    }

    public Context getContext() {
        return this.delegateInflater.getContext();
    }

    public void setFactory(Factory factory) {
        super.setFactory(factory);
        this.delegateInflater.setFactory(factory);
    }

    public void setFactory2(Factory2 factory) {
        super.setFactory2(factory);
        this.delegateInflater.setFactory2(factory);
    }

    public Filter getFilter() {
        return this.delegateInflater.getFilter();
    }

    public void setFilter(Filter filter) {
        super.setFilter(filter);
        this.delegateInflater.setFilter(filter);
    }

    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        View view;
        // Prefixes are tried in order, and a ClassNotFoundException just moves on to the next one;
        // only when none yields a view does the base class handle the name.
        for (String prefix : sClassPrefixList) {
            try {
                view = this.delegateInflater.createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
            }
        }
        return super.onCreateView(name, attrs);
    }

    public View inflate(XmlPullParser parser, ViewGroup root, boolean attachToRoot) {
        FragmentHost host = this.parentFragment.getFragmentHost();
        FragmentManager inflateManager = host.getInflateFragmentManager();
        // Swaps in the child fragment manager for the length of this inflate; the finally block
        // restores the previous manager even if inflation throws, so nested or failing inflates
        // never leave the host pointing at the wrong manager.
        host.setInflateFragmentManager(this.parentFragment.getChildFragmentManager());
        try {
            return this.delegateInflater.inflate(parser, root, attachToRoot);
        } finally {
            host.setInflateFragmentManager(inflateManager);
        }
    }
}
