/*
 * getProgram compiles and links the shader pair for the filter lazily, keeping the program id in
 * mProgram, where 0 means not built yet. It then enables the three attribute arrays and calls the
 * initProgram hook. draw selects the program and texture unit 0 and points the position attribute
 * at the surface quad. It points both texture-coordinate attributes at the same texture quad and
 * draws four vertices as a strip. Every call must run on a thread with a current GL context.
 */
package com.facebook.videotranscoderlib.video.filters;

import android.content.Context;
import android.opengl.GLES20;

import com.facebook.videotranscoderlib.filter.Filter;
import com.facebook.videotranscoderlib.video.render.VideoFilterParams;
import com.facebook.videotranscoderlib.video.shaders.Shaders;

import java.nio.Buffer;

/**
 * Draws a 2D texture through the shaders of its filter: NORMAL copies, YUV converts the colours,
 * OES samples a SurfaceTexture (OESCopyFilter). The program is built on the GL thread at first use.
 */
public class VideoFilter {
  private final Filter filter;

  protected int mProgram;
  protected int mPositionHandle;
  protected int mTransformedTextureCoordHandle;
  protected int mStaticTextureCoordHandle;

  /**
   * The context is not stored.
   */
  public VideoFilter(Context context, Filter filter) {
    this.filter = filter;
  }

  public int getProgram() {
    if (mProgram == 0) {
      int program = GLES20.glCreateProgram();
      GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER,
          filter == Filter.OES ? Shaders.VERTEX_TRANSFORM_IDENTITY : Shaders.VERTEX_IDENTITY));
      GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER,
          filter == Filter.OES ? Shaders.OES
              : filter == Filter.YUV ? Shaders.YUV : Shaders.FRAGMENT_IDENTITY));
      GLES20.glLinkProgram(program);
      int[] linked = new int[1];
      GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
      // A failed link throws before mProgram is set, so the next getProgram call builds the
      // program again.
      if (linked[0] == 0) {
        throw new RuntimeException("Program link failed: " + GLES20.glGetProgramInfoLog(program));
      }
      // mProgram must be set before enableAttribute, which looks the locations up in it.
      mProgram = program;
      mPositionHandle = enableAttribute("position");
      mTransformedTextureCoordHandle = enableAttribute("transformedTextureCoordinate");
      mStaticTextureCoordHandle = enableAttribute("staticTextureCoordinate");
      initProgram();
    }
    return mProgram;
  }

  /**
   * Called once the program is linked, to look up the subclass's uniforms.
   */
  public void initProgram() {
  }

  public void draw(int texture, VideoFilterParams params) {
    GLES20.glUseProgram(getProgram());
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
    pointAttribute(mPositionHandle, params.surfaceVerticesBuffer);
    pointAttribute(mTransformedTextureCoordHandle, params.textureVerticesBuffer);
    // Both texture-coordinate attributes read the same buffer, so the transformed and static
    // coordinates receive identical values.
    pointAttribute(mStaticTextureCoordHandle, params.textureVerticesBuffer);
    // Four vertices drawn as a strip form two triangles covering the quad, so each buffer must
    // hold at least eight floats.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
  }

  private static void pointAttribute(int location, Buffer vertices) {
    if (location >= 0) {
      // Two floats per vertex with an 8-byte stride, read from the buffer's current position.
      GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 2 * 4, vertices);
    }
  }

  /**
   * Attribute arrays stay enabled for the life of the context, so draw only points them. An
   * attribute the compiler dropped has location -1 and is left alone.
   */
  private int enableAttribute(String name) {
    int location = GLES20.glGetAttribLocation(mProgram, name);
    if (location >= 0) {
      GLES20.glEnableVertexAttribArray(location);
    }
    return location;
  }

  private static int loadShader(int type, String source) {
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, source);
    GLES20.glCompileShader(shader);
    int[] compiled = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
    // A compile failure throws with the driver's info log in the message.
    if (compiled[0] == 0) {
      throw new RuntimeException("Shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
    }
    return shader;
  }
}
