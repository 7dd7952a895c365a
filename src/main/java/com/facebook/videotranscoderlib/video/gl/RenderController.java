package com.facebook.videotranscoderlib.video.gl;

/**
 * RenderController is the main controller of the render system. It encapsulates the low-level logic
 * of GLRenderContext and provides suitable callbacks for the user to handle. The user will need to
 * extend this class to control the rendering flow and a GLRenderer to implement the rendering.
 *
 * @see GLRenderer
 */
public abstract class RenderController {
  private GLRenderContext renderContext;

  /**
   * The context holds this controller from here on, before subclass constructors have assigned
   * their fields.
   */
  public RenderController(GLRenderContext renderContext) {
    this.renderContext = renderContext;
    renderContext.setController(this);
  }

  public abstract GLRenderer getRenderer();

  public final GLRenderContext getRenderContext() {
    return renderContext;
  }

  /**
   * Prepare the resources for rendering. GL resources should be initiated here.
   */
  public void onInit() {
  }

  /**
   * Returns true if the implementation has new changes to render.
   */
  public boolean preRender() {
    // Default reports no changes; override to signal that a new render is needed.
    return false;
  }

  /**
   * Perform any post-processing after the rendering step.
   */
  public void postRender() {
  }

  /**
   * Releases everything. All GL resources should be cleaned up here.
   */
  public void onFinish() {
  }

  /**
   * The callback when rendering is paused.
   */
  public void onPause() {
  }

  /**
   * The callback when rendering is resumed.
   */
  public void onResume() {
  }

  /**
   * Request the render context to render.
   */
  public void requestRender() {
    // Delegates to the context, as pause, resume and finish below also do.
    getRenderContext().requestRender();
  }

  /**
   * Pause the render context.
   */
  public void pause() {
    getRenderContext().pause();
  }

  /**
   * Resume the render context.
   */
  public void resume() {
    getRenderContext().resume();
  }

  /**
   * Finish the render context.
   */
  public void finish() {
    getRenderContext().finish();
  }
}
