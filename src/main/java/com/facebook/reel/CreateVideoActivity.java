/*
 * Lets the user type or pick a title for a new composition and then starts CaptureActivity with
 * it. Suggestions from the data controller pass through CreateVideoAdapter.randomizeSuggestions
 * into a flow-laid RecyclerView, and a tapped one is copied into the title field. The start button
 * and the keyboard's editor action both go through submitTitle, and the cancel button closes the
 * screen. The keyboard is shown on resume and hidden on pause; submitting disables the buttons and
 * resuming enables them again, so returning from capture allows another try.
 */
package com.facebook.reel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.reel.analytics.RiffAnalytics;
import com.facebook.reel.ui.CustomFontManager;
import com.facebook.reel.ui.FlowLayoutManager;
import com.facebook.reel.ui.SpacingItemDecoration;

import java.util.List;

public class CreateVideoActivity extends Activity {

    private View cancelButton;
    private View recordStartButton;

    /**
     * Package-private so the static helpers and listeners can read and set the title.
     */
    EditText titleEditText;
    private RecyclerView suggestionList;

    /**
     * Starts the capture for the entered title, or warns if the title is empty.
     */
    static void submitTitle(CreateVideoActivity activity) {
        String title = activity.titleEditText.getText().toString();
        // A title of only whitespace is refused; for example, "   " trims to length 0 and shows
        // the warning toast. An accepted title is passed untrimmed.
        if (title != null && title.trim().length() > 0) {
            RiffAnalytics.trackFunnelEvent(RiffAnalytics.FunnelEvents.CHOSEN_TITLE);
            // Disabling both buttons keeps a double tap from starting capture twice; onResume
            // enables them again.
            activity.setButtonsEnabled(false);
            activity.hideKeyboard();
            CaptureActivity.startCaptureForNewComposition(activity,
                    activity.titleEditText.getText().toString());
        } else {
            Toast.makeText(activity, R.string.empty_title_warning_toast, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the text of a clicked suggestion into the title field.
     */
    static void applySuggestion(CreateVideoActivity activity, View view) {
        // The clicked view is expected to be a TextView; a null view or empty text leaves the
        // field unchanged.
        if (view != null) {
            CharSequence text = ((TextView) view).getText();
            if (!TextUtils.isEmpty(text)) {
                activity.titleEditText.setText(text);
                // Moves the cursor to the end of the copied text.
                activity.titleEditText.setSelection(activity.titleEditText.getText().length());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each opening of this screen logs the SELECT_TITLE funnel event.
        RiffAnalytics.trackFunnelEvent(RiffAnalytics.FunnelEvents.SELECT_TITLE);

        setContentView(R.layout.create_video);

        cancelButton = findViewById(R.id.btn_cancel);
        recordStartButton = findViewById(R.id.btn_record_start);
        titleEditText = (EditText) findViewById(R.id.title_edit_text);
        suggestionList = (RecyclerView) findViewById(R.id.suggestion_list);

        List<String> suggestions = RiffApplication.getDataController().getSuggestions();
        CreateVideoAdapter adapter = new CreateVideoAdapter(
                CreateVideoAdapter.randomizeSuggestions(suggestions),
                new SuggestionClickListener(this));
        suggestionList.setAdapter(adapter);

        final FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        suggestionList.setLayoutManager(flowLayoutManager);
        // Spacing of 6 between suggestion items in the flow layout.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(6);
        suggestionList.addItemDecoration(spacingItemDecoration);
        CustomFontManager.setTypefaceForAllChildren(findViewById(R.id.root_view));

        cancelButton.setOnClickListener(new CloseActivityClickListener(this));
        recordStartButton.setOnClickListener(new SubmitTitleClickListener(this));

        // The keyboard's editor action submits the title the same way as the start button.
        titleEditText.setOnEditorActionListener(new SubmitEditorActionListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open over the next screen.
        hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard with SHOW_FORCED, which opens it when it is hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
        // Enables the buttons again after submitTitle disabled them before starting capture.
        setButtonsEnabled(true);
    }

    /*package*/final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the title field's window token to close the keyboard attached to this window.
        imm.hideSoftInputFromWindow(titleEditText.getWindowToken(), 0);
    }

    /*package*/final void setButtonsEnabled(boolean enabled) {
        cancelButton.setEnabled(enabled);
        recordStartButton.setEnabled(enabled);
    }
}
