/*
 * Holds GLSL ES source for two vertex shaders and three fragment shaders as string constants. Each
 * vertex shader writes the varyings transformedTexCoord and staticTexCoord. Each fragment shader
 * samples its image uniform at transformedTexCoord, so any vertex shader can be linked with any
 * fragment shader through that shared varying name. Renaming that varying or the image uniform in
 * one string needs the same change in the others and in code that binds them.
 */
package com.facebook.videotranscoderlib.video.shaders;

public class Shaders {

  /**
   * gl_Position - the shader position in the range [-1, 1] for x,y,zValue
   * staticTexCoord - original texture coordinates in range [0,1]
   * transformedTexCoord - the texture coordinates after matrix multiplication
   * u_vertexTransform - matrix for the vertex transformation
   * u_enableVertexTransform - if it is necessary to enable the vertex transformation
   * u_textureTransform - matrix for the texture transformation
   * u_enableTextureTransform - if it is necessary to enable the texture transformation
   */
  public static final String VERTEX_IDENTITY = "attribute vec4 position;\n"
      + "attribute vec2 staticTextureCoordinate;\n"
      + "attribute vec2 transformedTextureCoordinate;\n"
      + "varying vec2 staticTexCoord;\n"
      + "varying vec2 transformedTexCoord;\n"
      + "uniform mat4 u_vertexTransform;\n"
      + "uniform bool u_enableVertexTransform;\n"
      + "uniform mat3 u_textureTransform;\n"
      + "uniform bool u_enableTextureTransform;\n"
      + "uniform bool u_mirrored;\n"
      + "uniform bool u_flipped;\n"
      + "void main() {\n"
      + "    if (u_enableVertexTransform) {\n"
      + "       gl_Position = u_vertexTransform * position;\n"
      + "    } else {\n"
      + "       gl_Position = position;\n"
      + "    }\n"
      + "    staticTexCoord = staticTextureCoordinate;\n"
      + "    if (u_enableTextureTransform) {\n"
      + "       vec3 texel = vec3(transformedTextureCoordinate, 1);\n"
      + "       texel = u_textureTransform * texel;\n"
      + "       transformedTexCoord = vec2(texel);\n"
      + "    } else {\n"
      + "       transformedTexCoord = transformedTextureCoordinate;\n"
      + "    }\n"
      + "    if (u_mirrored) {\n"
      + "       transformedTexCoord.x = 1.0 - transformedTexCoord.x;\n"
      + "    } else if (u_flipped) {\n"
      + "       transformedTexCoord.y = 1.0 - transformedTexCoord.y;\n"
      + "    }\n"
      + "}";

  /** Vertex shader that transforms the texture coordinates with a single matrix, without branching. */
  public static final String VERTEX_TRANSFORM_IDENTITY = "attribute vec4 position;\n"
      + "attribute vec2 staticTextureCoordinate;\n"
      + "attribute vec4 transformedTextureCoordinate;\n"
      + "varying vec2 staticTexCoord;\n"
      + "varying vec2 transformedTexCoord;\n"
      + "uniform mat4 transformMatrix;\n"
      + "void main() {\n"
      + "    gl_Position = position;\n"
      + "    transformedTexCoord = (transformMatrix * transformedTextureCoordinate).xy;\n"
      + "    staticTexCoord = staticTextureCoordinate;\n"
      + "}";

  /**
   * Outputs the sampled texel unchanged from an ordinary sampler2D, so it suits textures drawn
   * into offscreen framebuffers; it declares highp where the other two fragment shaders use
   * mediump.
   */
  public static final String FRAGMENT_IDENTITY = "precision highp float;\n"
      + "varying vec2 transformedTexCoord;\n"
      + "uniform sampler2D image;\n"
      + "void main(void)\n"
      + "{\n"
      + "    gl_FragColor = texture2D(image, transformedTexCoord);\n"
      + "}\n";

  /**
   * Samples through samplerExternalOES, which GLSL ES allows only when the
   * GL_OES_EGL_image_external extension is enabled. The texture it reads must be bound to
   * GL_TEXTURE_EXTERNAL_OES, the target a SurfaceTexture's texture uses, rather than
   * GL_TEXTURE_2D.
   */
  public final static String OES =
      "#extension GL_OES_EGL_image_external : require\n"
      + "precision mediump float;\n"
      + "uniform samplerExternalOES image;\n"
      + "varying vec2 transformedTexCoord;\n"
      + "void main() {\n"
      + "    gl_FragColor = texture2D(image, transformedTexCoord);\n"
      + "}";

  /**
   * Converts RGB to Y, U and V with the BT.601 weights; GLSL mat3 takes columns, so Y = 0.299R +
   * 0.587G + 0.114B, U = -0.14713R - 0.28886G + 0.436B and V = 0.615R - 0.51499G - 0.10001B. The
   * offsets then raise Y by 0.0625 and center U and V at 0.5, so black gives (0.0625, 0.5, 0.5)
   * and white gives Y = 1.0625 with U and V at about 0.5. Alpha is passed through.
   */
  public final static String YUV =
      "precision mediump float;\n"
      + "uniform sampler2D image;\n"
      + "varying vec2 transformedTexCoord;\n"
      + "const mat3 yuv_convert = mat3("
      + "vec3(0.299, -0.14713, 0.615), "
      + "vec3(0.587, -0.28886, -0.51499), "
      + "vec3(0.114, 0.436, -0.10001));\n"
      + "const vec3 yuv_add = vec3(0.0625, 0.5, 0.5);\n"
      + "void main() {\n"
      + "    vec4 color = texture2D(image, transformedTexCoord);\n"
      + "    gl_FragColor.rgb = (yuv_convert * color.rgb) + yuv_add;\n"
      + "    gl_FragColor.a = color.a;\n"
      + "}";
}
