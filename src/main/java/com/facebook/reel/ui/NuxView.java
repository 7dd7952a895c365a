/*
 * A dismissible hint bubble built from the nux_layout resource, with a title and a pointer arrow.
 * The constructor reads the text and anchor_position attributes, inflates the layout into itself,
 * shows one of two pointers and aligns it to a bubble edge. A tap on the dismiss button fades the
 * view out through NuxDismissClickListener, whose runnable then reaches the listener stored by
 * setOnDismissListener. setOnClickTitleListener enables the title and routes its taps to the given
 * listener.
 */
package com.facebook.reel.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.reel.R;

public class NuxView extends RelativeLayout {
  private final TextView titleView;
  final View dismissButton;
  /**
   * Read at dismiss time by NuxDismissRunnable; while null, nobody is told of a dismissal.
   */
  OnDismissListener dismissListener;

  public NuxView(Context context) {
    this(context, null);
  }

  public NuxView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NuxView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Attributes are read with no default style; a missing anchor_position yields 0, which
    // setAnchor treats as UP_LEFT. The array is recycled once both values are copied out.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NuxView, 0, 0);
    String title = typedArray.getString(R.styleable.NuxView_nux_text);
    int anchor = typedArray.getInt(R.styleable.NuxView_anchor_position, 0);
    typedArray.recycle();

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot is true, so the layout's views become children of this view and the
    // findViewById calls below can find them.
    inflater.inflate(R.layout.nux_layout, this, true);

    dismissButton = findViewById(R.id.dismiss_btn);
    // setAnchor has to run after inflation, because it looks up the pointer views inside the
    // inflated layout.
    setAnchor(anchor);
    titleView = (TextView) findViewById(R.id.title);
    setText(title);

    setOnClickListener(new NuxClickListener(this));
    dismissButton.setOnClickListener(new NuxDismissClickListener(this));
  }

  public void setText(String text) {
    titleView.setText(text);
  }

  public void setOnDismissListener(OnDismissListener listener) {
    dismissListener = listener;
  }

  /**
   * The title is enabled here so it can receive the taps routed to the new listener.
   */
  public void setOnClickTitleListener(OnClickTitleListener listener) {
    titleView.setEnabled(true);
    titleView.setOnClickListener(new NuxTitleClickListener(this, listener));
  }

  private void setAnchor(int anchor) {
    View upwardPointer = findViewById(R.id.upward_pointer);
    View downwardPointer = findViewById(R.id.downward_pointer);
    // Example: attribute value 2 equals DOWN_LEFT - 1, so the downward pointer is shown and
    // aligned left. Values outside 0 to 3 match no branch and leave both pointers as the layout
    // set them.
    if (anchor == AnchorPosition.UP_LEFT - 1) {
      // Point up and left
      upwardPointer.setVisibility(VISIBLE);
      downwardPointer.setVisibility(GONE);
      alignPointer(upwardPointer, PointerAlignment.LEFT);
    } else if (anchor == AnchorPosition.UP_RIGHT - 1) {
      // Point up and right
      upwardPointer.setVisibility(VISIBLE);
      downwardPointer.setVisibility(GONE);
      alignPointer(upwardPointer, PointerAlignment.RIGHT);
    } else if (anchor == AnchorPosition.DOWN_LEFT - 1) {
      downwardPointer.setVisibility(VISIBLE);
      upwardPointer.setVisibility(GONE);
      alignPointer(downwardPointer, PointerAlignment.LEFT);
    } else if (anchor == AnchorPosition.DOWN_RIGHT - 1) {
      downwardPointer.setVisibility(VISIBLE);
      upwardPointer.setVisibility(GONE);
      alignPointer(downwardPointer, PointerAlignment.RIGHT);
    }
  }

  /**
   * Aligns the pointer's left or right edge with the bubble_layout view through a RelativeLayout
   * rule; any other alignment value adds no rule. The params are set back so the layout picks up
   * the change.
   */
  private static void alignPointer(View pointer, int alignment) {
    LayoutParams layoutParams = (LayoutParams) pointer.getLayoutParams();
    if (alignment == PointerAlignment.LEFT) {
      layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.bubble_layout);
    } else if (alignment == PointerAlignment.RIGHT) {
      layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.bubble_layout);
    }
    pointer.setLayoutParams(layoutParams);
  }

  /**
   * Where the pointer sits; the anchor_position attribute holds the constant minus one.
   */
  interface AnchorPosition {
    int UP_LEFT = 1;
    int UP_RIGHT = 2;
    int DOWN_LEFT = 3;
    int DOWN_RIGHT = 4;
  }

  /**
   * Which edge of the bubble the pointer is aligned to.
   */
  interface PointerAlignment {
    int LEFT = 1;
    int RIGHT = 2;
  }

  public interface OnDismissListener {
    void onDismiss();
  }

  public interface OnClickTitleListener {
    void onClickTitle();
  }
}
