/*
 * Applies one shared typeface to a single TextView or to every TextView in a view tree. The
 * typeface is loaded from an asset on first use and cached in a static field for all later calls.
 */
package com.facebook.reel.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomFontManager {
    private static Typeface typeface;

    public static void setTypefaceForAllChildren(View root) {
        loadTypeface(root.getContext());
        // Only children are styled, recursing into nested groups, so a root that is itself a
        // TextView is left unchanged.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = ((ViewGroup) root).getChildAt(i);
                if (v instanceof ViewGroup) {
                    setTypefaceForAllChildren(v);
                } else if (v instanceof TextView) {
                    setTypeface((TextView) v);
                }
            }
        }
    }

    public static void setTypeface(TextView tv) {
        loadTypeface(tv.getContext());
        tv.setTypeface(typeface);
    }

    private static void loadTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "helvetica_rounded_bold.ttf");
        }
    }
}
