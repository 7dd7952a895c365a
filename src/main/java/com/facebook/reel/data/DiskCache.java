/*
 * Stores Volley cache entries on disk through a size-bounded DiskLruCache, keeping two values per
 * key: index 0 holds the serialized headers and index 1 the raw body bytes. Each key is hashed to
 * SHA-1 hex before use, so any string, such as a URL or a video UUID, maps to a fixed-length name.
 * initialize must run before any other call, since it opens the underlying cache; clear deletes
 * that cache and opens it again. Every public method is synchronized on the instance, so reads and
 * writes never interleave, and invalidate can still call get and put because the lock is
 * reentrant.
 */
package com.facebook.reel.data;

import android.content.Context;
import android.os.Environment;

import com.android.volley.Cache;
import com.facebook.debug.log.BLog;
import com.jakewharton.disklrucache.DiskLruCache;
import com.parse.codec.digest.DigestUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implementation of a disk cache backed by an LRU cache.
 * Each key holds two values: the headers and the data.
 */
public class DiskCache implements Cache {
  static final String TAG = DiskCache.class.getSimpleName();
  public static final String VIDEOS_FOLDER_NAME = "videos";
  public static final String IMAGES_FOLDER_NAME = "images";

  /** 50 MB video cache */
  public static final long VIDEO_CACHE_SIZE = 50L * 1024L * 1024L;
  /** 25 MB images cache */
  public static final long IMAGE_CACHE_SIZE = 25L * 1024L * 1024L;

  private final Context context;
  private final long maxSize;
  private final String directoryName;
  private DiskLruCache diskLruCache;

  public DiskCache(Context context, long maxSize, String directoryName) {
    this.context = context;
    this.maxSize = maxSize;
    this.directoryName = directoryName;
  }

  @Override
  public synchronized void initialize() {
    try {
      // Find the dir to save cached files, preferring the external cache dir when usable
      File cacheDir;
      // External storage is used when it is mounted or cannot be removed at all; otherwise the
      // internal cache dir is chosen.
      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
          || !Environment.isExternalStorageRemovable()) {
        cacheDir = context.getExternalCacheDir();
      } else {
        cacheDir = context.getCacheDir();
      }
      // getExternalCacheDir can still return null, for example when storage is unavailable at that
      // moment, so the internal dir is the fallback.
      if (cacheDir == null) {
        cacheDir = context.getCacheDir();
      }
      File diskCacheDir = new File(cacheDir, directoryName);

      // Two values per key match the header and data indexes used by get and put; maxSize bounds
      // the total bytes, and least recently used entries are dropped past it.
      diskLruCache =
          DiskLruCache.open(diskCacheDir, 1 /* app version */, 2 /* values per key */,
              maxSize);
      BLog.v(TAG, "DiskCache initialized");
    } catch (IOException e) {
      BLog.e(TAG, "Unable to open the DiskCache", e);
    }
  }

  @Override
  public synchronized Entry get(String key) {
    BLog.v(TAG, "get( %s )", key);
    // Keys are looked up under their SHA-1 hex, the same form put writes them under.
    String hashKey = DigestUtils.shaHex(key);
    DiskLruCache.Snapshot snapshot = null;
    Entry result = null;
    ByteArrayOutputStream outputStream = null;
    try {
      snapshot = diskLruCache.get(hashKey);
      if (snapshot != null) {

        InputStream headerInputStream = snapshot.getInputStream(0);
        BufferedInputStream bufferedHeaderInputStream = new BufferedInputStream(headerInputStream);

        CacheEntryHeaders headers = new CacheEntryHeaders();

        // Read the headers variables one by one
        headers.key = CacheHeaderIo.readString(bufferedHeaderInputStream);
        headers.etag = CacheHeaderIo.readString(bufferedHeaderInputStream);
        // An empty etag read back stands for no etag, so it is turned back into null for Volley.
        if (headers.etag.equals("")) {
          headers.etag = null;
        }
        headers.serverDate = CacheHeaderIo.readLong(bufferedHeaderInputStream);
        headers.ttl = CacheHeaderIo.readLong(bufferedHeaderInputStream);
        headers.softTtl = CacheHeaderIo.readLong(bufferedHeaderInputStream);
        headers.responseHeaders = CacheHeaderIo.readHeaders(bufferedHeaderInputStream);

        // Read the data
        InputStream dataInputStream = snapshot.getInputStream(1);

        BufferedInputStream bufferedDataInputStream = new BufferedInputStream(dataInputStream);

        outputStream = new ByteArrayOutputStream();
        // The whole body is copied into memory in 8 KB chunks, so a 3 MB video yields a 3 MB byte
        // array.
        byte[] data = new byte[8192];
        int bytesRead;
        while (-1 != (bytesRead = bufferedDataInputStream.read(data))) {
          outputStream.write(data, 0, bytesRead);
        }
        byte[] dataBytes = outputStream.toByteArray();

        // Populate Cache.Entry
        result = new Cache.Entry();
        result.data = dataBytes;
        result.etag = headers.etag;
        result.serverDate = headers.serverDate;
        result.ttl = headers.ttl;
        result.softTtl = headers.softTtl;
        result.responseHeaders = headers.responseHeaders;
      }
    } catch (IOException e) {
      BLog.w(TAG, "Exception getting an entry from the DiskCache", e);
    } finally {
      closeQuietly(outputStream);
      // Closing the snapshot also closes its input streams for both values.
      closeQuietly(snapshot);
    }
    BLog.v(TAG, "-- cache %s", result != null ? "hit" : "miss");
    return result;
  }

  @Override
  public synchronized void put(String key, Entry entry) {
    BLog.v(TAG, "DiskCache size before insertion: %f Kb", diskLruCache.size() / 1024f);
    BLog.v(TAG, "put( %s,  data size: %f Kb )", key, entry.data.length / 1024f);
    String hashKey = DigestUtils.shaHex(key);
    DiskLruCache.Editor editor = null;
    BufferedOutputStream bufferedOutputStream = null;
    BufferedOutputStream headerBufferedOutputStream = null;
    try {
      // edit returns null when another edit of the same key is still open, and then nothing is
      // written.
      editor = diskLruCache.edit(hashKey);
      if (editor != null) {
        // Write the headers
        headerBufferedOutputStream = new BufferedOutputStream(editor.newOutputStream(0));
        // The hashed key, not the caller's key, is what goes into the stored headers.
        CacheEntryHeaders headers = new CacheEntryHeaders(hashKey, entry);
        boolean headersWritten = headers.writeTo(headerBufferedOutputStream);

        // Throwing here reuses the catch and finally path, so a failed header write is logged and
        // the edit discarded.
        if (!headersWritten) {
          throw new IOException("Error writing Headers");
        }

        // Write the entry
        bufferedOutputStream = new BufferedOutputStream(editor.newOutputStream(1));
        bufferedOutputStream.write(entry.data);
        bufferedOutputStream.flush();

        // Only after commit do both values become visible to get; before it the entry is
        // incomplete.
        editor.commit();
      }
    } catch (IOException e) {
      BLog.w(TAG, "Exception adding an entry in the DiskCache", e);
    } finally {
      closeQuietly(headerBufferedOutputStream);
      closeQuietly(bufferedOutputStream);
      if (editor != null) {
        // After a commit this does nothing; after any failure it drops the half-written values so
        // no partial entry remains.
        editor.abortUnlessCommitted();
      }
    }
    BLog.v(TAG, "DiskCache size after insertion: %f Kb", diskLruCache.size() / 1024f);
  }

  @Override
  public synchronized void invalidate(String key, boolean fullExpire) {
    Entry entry = get(key);
    if (entry != null) {
      // A soft TTL of zero makes Volley treat the entry as needing a refresh while still serving
      // it; with fullExpire the hard TTL is zeroed too, so it counts as expired.
      entry.softTtl = 0;
      if (fullExpire) {
        entry.ttl = 0;
      }
      // The entry is written back in full, data included, just to change its TTLs.
      put(key, entry);
    }
  }

  @Override
  public synchronized void remove(String key) {
    try {
      diskLruCache.remove(DigestUtils.shaHex(key));
      BLog.v(TAG, "Removed entry with key %s", key);
    } catch (IOException e) {
      BLog.e(TAG, e, "Unable to remove %s from the DiskCache", key);
    }
  }

  @Override
  public synchronized void clear() {
    try {
      diskLruCache.delete();
      BLog.v(TAG, "DiskCache deleted");
    } catch (IOException e) {
      BLog.e(TAG, "Unable to clear the DiskCache", e);
    }
    // delete() closes the cache, so it is opened again, empty, for later gets and puts.
    initialize();
  }

  public synchronized boolean containsKey(String key) {
    BLog.v(TAG, "containsKey( %s )", key);
    String hashKey = DigestUtils.shaHex(key);
    DiskLruCache.Snapshot snapshot = null;
    boolean result = false;
    try {
      snapshot = diskLruCache.get(hashKey);
      // A non-null snapshot means a committed entry exists; its contents are never read.
      result = snapshot != null;

    } catch (IOException e) {
      BLog.w(TAG, "Exception asking for a containsKey in the DiskCache", e);
    } finally {
      closeQuietly(snapshot);
    }
    BLog.v(TAG, "-- get cache %s", result ? "hit" : "miss");
    return result;
  }

  /**
   * Execute the passed in operation with the value as the input stream to handle.
   */
  public synchronized void executeOnStream(String key, FileInputStreamOperation operation) {
    if (operation == null) {
      return;
    }
    BLog.v(TAG, "executeOnStream( %s )", key);
    String hashKey = DigestUtils.shaHex(key);
    DiskLruCache.Snapshot snapshot = null;
    boolean result = false;
    try {
      snapshot = diskLruCache.get(hashKey);
      if (snapshot != null) {
        // Read the data
        InputStream dataInputStream = snapshot.getInputStream(1);
        // The operation runs only when the data value is backed by a file stream; otherwise
        // nothing happens and a miss is logged.
        if (dataInputStream instanceof FileInputStream) {
          // The stream is closed with the snapshot right after this call, so the operation must
          // finish using it before returning.
          operation.execute((FileInputStream) dataInputStream);
          result = true;
        }
      }
    } catch (IOException e) {
      BLog.w(TAG, "Exception getting an entry from the DiskCache", e);
    } finally {
      closeQuietly(snapshot);
    }
    BLog.v(TAG, "-- stream cache %s", result ? "hit" : "miss");
  }

  /**
   * Used in finally blocks so that a failing close does not replace the outcome being logged or
   * returned.
   */
  private static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ioe) {
        // ignore
      }
    }
  }

  /**
   * Interface to operate on a file input stream
   */
  public interface FileInputStreamOperation {
    void execute(FileInputStream fileInputStream);
  }
}
