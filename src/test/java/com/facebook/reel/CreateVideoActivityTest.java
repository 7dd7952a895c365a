/*
 * Drives the create screen: a title comes from a tapped suggestion chip or is typed, and the
 * record button or the keyboard's Done action then starts the capture screen with that title as an
 * extra. A blank title only shows a toast, and cancel finishes the activity. Each test reads the
 * started intent through startedTitle, which also checks that the intent targets the capture
 * screen.
 */
package com.facebook.reel;

import static com.facebook.reel.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateVideoActivityTest {
  private CreateVideoActivity create;

  @Before
  public void open() {
    // The suggestions are fetched as the app starts.
    await(() -> !RiffApplication.getDataController().getSuggestions().isEmpty());
    // setupActivity runs create, start and resume. The await above holds setup back until the
    // suggestions have arrived, so the screen has chips to show.
    create = Robolectric.setupActivity(CreateVideoActivity.class);
    // Idling the main looper lets the layout and adapter work that was posted run, so the
    // RecyclerView has child views to read.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String startedTitle() {
    // getNextStartedActivity pops the shadow's queue, so each call sees the next start, or null
    // when nothing was started.
    Intent intent = shadowOf(create).getNextStartedActivity();
    assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
    return intent.getStringExtra(CaptureActivity.EXTRA_TITLE);
  }

  @Test
  public void aTappedSuggestionBecomesTheTitleThatRecordStartsCaptureWith() {
    RecyclerView chips = (RecyclerView) create.findViewById(R.id.suggestion_list);
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < chips.getChildCount(); i++) {
      texts.add(((TextView) chips.getChildAt(i)).getText().toString());
    }
    // Compared as sets because the chip order is not asserted; only that all four texts appear.
    assertEquals(new HashSet<>(Arrays.asList(
        "My morning", "Dance break", "Show us your pet", "Best view in town")), new HashSet<>(texts));

    // The expected text is taken from the list read above, so the check holds whatever order the
    // adapter lays the chips out in.
    chips.getChildAt(2).performClick();
    assertEquals(texts.get(2), create.titleEditText.getText().toString());
    create.findViewById(R.id.btn_record_start).performClick();
    assertEquals(texts.get(2), startedTitle());
  }

  @Test
  public void theKeyboardsDoneStartsCaptureWithTheTypedTitle() {
    create.titleEditText.setText("Our song");
    create.titleEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertEquals("Our song", startedTitle());
  }

  @Test
  public void aBlankTitleOnlyWarns() {
    // Whitespace counts as blank: three spaces must give the warning toast and start no activity.
    create.titleEditText.setText("   ");
    create.findViewById(R.id.btn_record_start).performClick();
    assertEquals(create.getString(R.string.empty_title_warning_toast),
        ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(create).getNextStartedActivity());
  }

  @Test
  public void cancelClosesTheScreen() {
    create.findViewById(R.id.btn_cancel).performClick();
    assertTrue(create.isFinishing());
  }
}
