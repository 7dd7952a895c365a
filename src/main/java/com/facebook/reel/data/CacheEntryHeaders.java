package com.facebook.reel.data;

import com.android.volley.Cache;
import com.facebook.debug.log.BLog;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * The header record DiskCache keeps beside each entry's data: key, etag, serverDate, ttl, softTtl
 * and the response headers, in that order. DiskCache reads them back field by field.
 */
final class CacheEntryHeaders {
  String key;
  String etag;
  long serverDate;
  long ttl;
  long softTtl;
  Map<String, String> responseHeaders;

  CacheEntryHeaders() {
  }

  CacheEntryHeaders(String key, Cache.Entry entry) {
    this.key = key;
    this.etag = entry.etag;
    this.serverDate = entry.serverDate;
    this.ttl = entry.ttl;
    this.softTtl = entry.softTtl;
    this.responseHeaders = entry.responseHeaders;
  }

  /**
   * A null etag is written as "", which DiskCache reads back as null.
   */
  boolean writeTo(OutputStream outputStream) {
    try {
      CacheHeaderIo.writeString(outputStream, key);
      CacheHeaderIo.writeString(outputStream, etag == null ? "" : etag);
      CacheHeaderIo.writeLong(outputStream, serverDate);
      CacheHeaderIo.writeLong(outputStream, ttl);
      CacheHeaderIo.writeLong(outputStream, softTtl);
      CacheHeaderIo.writeHeaders(outputStream, responseHeaders);
      outputStream.flush();
      return true;
    } catch (IOException e) {
      BLog.w(DiskCache.TAG, "Unable to write the cache headers", e);
      return false;
    }
  }
}
