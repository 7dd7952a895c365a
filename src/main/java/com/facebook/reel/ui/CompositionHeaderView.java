/*
 * Shows a composition's header: a styled title, a current/total clip counter, a shortened view
 * count and an options button. onFinishInflate looks up the child views, and it must run before
 * setCompositionState, updateClipCount or setEnabled touch them. setCompositionState stores the
 * title and the unseen and featured flags. renderTitle rebuilds the whole title from those stored
 * values, so showUnseenBadge can toggle the dot without the caller sending the title again.
 */
package com.facebook.reel.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.common.numbers.NumberTruncationUtil;
import com.facebook.reel.R;
import com.facebook.reel.RiffApplication;
import com.facebook.reel.ui.widget.CenteredImageSpan;

public class CompositionHeaderView extends LinearLayout {
    /**
     * Receives options-button taps; the registered instance is kept in the package-private
     * clickListener field.
     */
    public interface OnCompositionHeaderClickListener {
        public void onOptionsOpenClick(View sender);
    }

    private boolean featured = false;
    private boolean unseen = false;
    private String compositionTitle;
    private NumberTruncationUtil numberTruncationUtil;
    private Drawable unreadDot;
    private String featuredLabel;

    private TextView titleView;
    private TextView clipCountView;
    private TextView viewCountView;
    private View optionsButton;

    OnCompositionHeaderClickListener clickListener;

    public CompositionHeaderView(Context context) {
        this(context, null);
    }

    public CompositionHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompositionHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        numberTruncationUtil = RiffApplication.getNumberTruncationUtil();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(R.id.composition_header_title);
        clipCountView = (TextView) findViewById(R.id.composition_header_clipcount_text);
        viewCountView = (TextView) findViewById(R.id.composition_header_viewcount_text);
        optionsButton = findViewById(R.id.composition_header_btn_options);

        optionsButton.setOnClickListener(new OptionsOpenClickListener(this));

        unreadDot = getResources().getDrawable(R.drawable.unread_dot);
        unreadDot.setBounds(0, 0, unreadDot.getIntrinsicWidth(), unreadDot.getIntrinsicHeight());

        featuredLabel = getResources().getString(R.string.featured);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The options button follows the header's enabled state, so a disabled header can't open
        // options.
        optionsButton.setEnabled(enabled);
    }

    public void setOnCompositionHeaderClickListener(OnCompositionHeaderClickListener listener) {
        clickListener = listener;
    }

    public void setCompositionState(String title, int clipCount, int viewCount, boolean unseen, boolean featured) {
        compositionTitle = title;
        this.unseen = unseen;
        this.featured = featured;

        // Each new state restarts the counter at the first clip; for example, 7 clips shows 1/7.
        updateClipCount(1, clipCount);
        String formattedViewCount = numberTruncationUtil.getTruncatedNumberShort(viewCount);
        viewCountView.setText(formattedViewCount);

        renderTitle();
    }

    public void updateClipCount(int current, int max) {
        // Plain text with no range check, so current 3 and max 7 give 3/7.
        String clipCount = current + "/" + max;
        clipCountView.setText(clipCount);
    }

    private void renderTitle() {
        // A null title leaves whatever text the view already shows.
        if (compositionTitle != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(compositionTitle);

            if (featured) {
                builder.append(" ");
                builder.append(featuredLabel);
                // Both spans cover only the label, from the length minus the label length up to
                // the end. For example, title Trip with an 8-character label builds a text 13
                // long, and the spans run from 5 to 13.
                builder.setSpan(
                        new TextAppearanceSpan(getContext(), R.style.featuredText),
                        builder.length() - featuredLabel.length(),
                        builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.setSpan(
                        new RoundedBackgroundSpan(
                                getResources().getDimensionPixelSize(R.dimen.featured_padding),
                                getResources().getColor(R.color.riff_pink)),
                        builder.length() - featuredLabel.length(),
                        builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Append dot if new videos
            if (unseen) {
                // Two placeholder characters are appended. The first is hidden with a transparent
                // colour and acts as a gap, and the second is drawn as the dot image. For an
                // unfeatured 4-character title the text is 6 long, with the gap from 4 to 5 and
                // the dot from 5 to 6.
                builder.append("ll");
                builder.setSpan(
                        new ForegroundColorSpan(Color.TRANSPARENT),
                        builder.length() - 2,
                        builder.length() - 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(
                        new CenteredImageSpan(getContext(), R.drawable.unread_dot),
                        builder.length() - 1,
                        builder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // BufferType.SPANNABLE keeps the text spannable inside the TextView.
            titleView.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    public void showUnseenBadge(boolean newVideos) {
        // Only the flag changes here; the title and featured flag come from the last
        // setCompositionState call.
        unseen = newVideos;

        renderTitle();
    }
}
