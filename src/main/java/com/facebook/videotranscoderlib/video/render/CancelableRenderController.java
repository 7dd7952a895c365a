/*
 * Declares a render handle that can be canceled, queried for cancellation, waited on and asked for
 * its GL context.
 */
package com.facebook.videotranscoderlib.video.render;

import com.facebook.videotranscoderlib.video.gl.GLRenderContext;

public interface CancelableRenderController {

  boolean isCanceled();

  void cancel();

  void waitUntilRenderFinished();

  GLRenderContext getRenderContext();
}
