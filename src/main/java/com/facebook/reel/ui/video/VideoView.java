/*
 * Shows one video as a blurred thumbnail, a progress indicator and, while the video is active, a
 * TextureView the player draws on. Its VideoViewController drives it by switching the display
 * state and adding or removing the texture view, and it receives the surface callbacks this view
 * forwards. A fresh texture view is created for each add and dropped on remove, so every add
 * brings a new surface.
 */
package com.facebook.reel.ui.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.reel.BlurNetworkImageView;
import com.facebook.reel.R;
import com.facebook.reel.RiffApplication;
import com.facebook.reel.data.DataController;

public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Starting at INITIAL makes the first setState change apply without animation.
     */
    private int state = VideoDisplayState.INITIAL;

    private TextureView textureView;
    final BlurNetworkImageView blurImage;

    private final View progressView;
    /**
     * Shared with the controller, which loads the thumbnail into blurImage through it.
     */
    final DataController dataController = RiffApplication.getDataController();
    private final VideoViewController viewController = new VideoViewController(this);

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.video_layout, this);
        blurImage = (BlurNetworkImageView) findViewById(R.id.composition_video_blur_image);
        progressView = findViewById(R.id.composition_video_progress);
    }

    public VideoViewController getViewController() {
        return viewController;
    }

    void setState(int state) {
        if (state != this.state) {
            // Only the first change away from INITIAL snaps into place; for example, the first
            // switch to BLURRED shows the blur at once, while later changes animate.
            boolean shouldAnimate = this.state != VideoDisplayState.INITIAL;
            // A value matching none of these cases is still stored below and leaves the views as
            // they were.
            switch (state) {
                case VideoDisplayState.BLURRED: {
                    blurImage.showBlur(true, shouldAnimate);
                    progressView.setVisibility(INVISIBLE);
                    break;
                }
                case VideoDisplayState.READY: {
                    blurImage.showBlur(false, shouldAnimate);
                    progressView.setVisibility(INVISIBLE);
                    break;
                }
                case VideoDisplayState.LOADING: {
                    blurImage.showBlur(false, shouldAnimate);
                    progressView.setVisibility(VISIBLE);
                    break;
                }
            }
            this.state = state;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        viewController.onSurfaceAvailable(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        viewController.onSurfaceDestroyed();
        // Returning false leaves releasing the SurfaceTexture to whoever holds it instead of the
        // TextureView.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void removeTextureView() {
        if (textureView != null) {
            removeView(textureView);
            textureView = null;
        }
    }

    public void addTextureView() {
        if (textureView != null) {
            // Adding twice without removing in between throws, so the controller must remove the
            // texture view before adding another.
            throw new IllegalStateException("TextureView already present");
        }
        textureView = new TextureView(getContext());
        // Non-opaque so the blurred image underneath shows through wherever the texture has drawn
        // nothing.
        textureView.setOpaque(false);
        textureView.setSurfaceTextureListener(this);
        // Added last, so in this FrameLayout it is drawn above the inflated blur image and
        // progress view.
        addView(textureView);
    }
}
