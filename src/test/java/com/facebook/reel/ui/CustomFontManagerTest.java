package com.facebook.reel.ui;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomFontManagerTest {
  @Test
  public void givesEveryTextViewUnderTheRootTheBundledFont() {
    Context context = RuntimeEnvironment.getApplication();
    LinearLayout root = new LinearLayout(context);
    TextView direct = new TextView(context);
    TextView nested = new TextView(context);
    FrameLayout group = new FrameLayout(context);
    group.addView(nested);
    root.addView(direct);
    root.addView(group);

    CustomFontManager.setTypefaceForAllChildren(root);

    Typeface font = direct.getTypeface();
    assertNotNull(font);
    assertNotEquals(Typeface.DEFAULT, font);
    assertSame(font, nested.getTypeface());
  }
}
