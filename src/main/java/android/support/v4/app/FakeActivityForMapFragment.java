/*
 * Stands in for a FragmentActivity bound to a given fragment and context, answering window and
 * component queries from the fragment tree and the package manager.
 */
package android.support.v4.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

class FakeActivityForMapFragment extends FragmentActivity {
    private final Fragment mFragment;

    FakeActivityForMapFragment(Fragment fragment, Context context) {
        this.mFragment = fragment;
        attachBaseContext(context);
    }

    public Window getWindow() {
        // Walks up through each fragment manager's parent and returns the dialog window of the
        // first DialogFragment found, or null when no ancestor is one.
        for (Fragment f = this.mFragment; f != null; f = f.mFragmentManager.mParent) {
            if (f instanceof DialogFragment) {
                return ((DialogFragment) f).mDialog.getWindow();
            }
        }
        return null;
    }

    public ComponentName getComponentName() {
        // Uses the package's launch intent; a package without one gives null.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        return intent != null ? intent.getComponent() : null;
    }
}
