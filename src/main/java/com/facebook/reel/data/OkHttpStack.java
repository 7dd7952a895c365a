package com.facebook.reel.data;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Volley's network stack over OkHttp: runs each request on a copy of the client that carries the
 * request's timeout, and hands the response back in the shape Volley reads.
 */
public class OkHttpStack implements HttpStack {

  /** HTTP method names, indexed by Volley's Request.Method values. */
  private static final String[] METHODS =
      {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

  private final OkHttpClient client;

  public OkHttpStack(OkHttpClient client) {
    this.client = client;
  }

  @Override
  public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
      throws IOException, AuthFailureError {
    OkHttpClient requestClient = client.clone();
    int timeoutMs = request.getTimeoutMs();
    requestClient.setConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
    requestClient.setReadTimeout(timeoutMs, TimeUnit.MILLISECONDS);
    requestClient.setWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS);

    com.squareup.okhttp.Request.Builder builder =
        new com.squareup.okhttp.Request.Builder().url(request.getUrl());
    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }
    for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }
    byte[] body = request.getBody();
    // The deprecated GET_OR_POST (-1) posts when the request has a body.
    String method = request.getMethod() == Request.Method.DEPRECATED_GET_OR_POST
        ? (body == null ? "GET" : "POST") : METHODS[request.getMethod()];
    builder.method(method, body == null ? null
        : RequestBody.create(MediaType.parse(request.getBodyContentType()), body));

    Response response = requestClient.newCall(builder.build()).execute();
    BasicHttpResponse httpResponse = new BasicHttpResponse(new BasicStatusLine(
        new ProtocolVersion("HTTP", 1, 1), response.code(), response.message()));
    ResponseBody responseBody = response.body();
    BasicHttpEntity entity = new BasicHttpEntity();
    entity.setContent(responseBody.byteStream());
    entity.setContentLength(responseBody.contentLength());
    entity.setContentEncoding(response.header("Content-Encoding"));
    if (responseBody.contentType() != null) {
      entity.setContentType(responseBody.contentType().toString());
    }
    httpResponse.setEntity(entity);
    Headers headers = response.headers();
    for (int i = 0; i < headers.size(); i++) {
      httpResponse.addHeader(headers.name(i), headers.value(i));
    }
    return httpResponse;
  }
}
