// Stand-in for the Parse SDK's entry point. Parse.initialize starts the local backend that the
// other com.parse stand-ins use: its store (parse-backend.json in the app's files dir), its
// settings (the JSON file named by the system property reel.backend.settings, else the
// backend-settings.json shipped on the class path) and an HTTP server on 127.0.0.1 that serves
// the files saved through ParseFile at the port the settings give (0: any free port).
package com.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import bolts.Task;

import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;
import com.google.common.io.FileWriteMode;
import com.google.common.io.Files;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Parse {
  static JSONObject settings;
  static JSONObject store;
  static File filesDir;
  static ParseUser currentUser;
  static ParseInstallation installation;
  private static File storeFile;
  private static ServerSocket server;
  /** One thread runs every background call, in order, so the store sees one change at a time. */
  private static final ExecutorService worker = Executors.newSingleThreadExecutor(job -> {
    Thread thread = new Thread(job, "parse-backend");
    thread.setDaemon(true);
    return thread;
  });

  /** The keys name a hosted app; the local backend holds only this one. */
  public static void initialize(Context context, String applicationId, String clientKey) {
    try {
      String settingsPath = System.getProperty("reel.backend.settings");
      InputStream in = settingsPath != null
          ? new FileInputStream(settingsPath) : Parse.class.getResourceAsStream("/backend-settings.json");
      try {
        settings = new JSONObject(new String(ByteStreams.toByteArray(in), Charsets.UTF_8));
      } finally {
        in.close();
      }
      synchronized (Parse.class) {
        filesDir = context.getFilesDir();
        storeFile = new File(filesDir, "parse-backend.json");
        store = storeFile.exists()
            ? new JSONObject(Files.toString(storeFile, Charsets.UTF_8)) : new JSONObject();
        JSONObject user = store.optJSONObject("user");
        currentUser = user == null ? null : new ParseUser(user);
        if (!store.has("installation")) {
          store.put("installation",
              new JSONObject().put("installationId", UUID.randomUUID().toString()));
        }
        installation = new ParseInstallation(store.getJSONObject("installation"));
        if (server == null) {
          server = new ServerSocket(settings.optInt("filePort"), 50, InetAddress.getByName("127.0.0.1"));
          Thread thread = new Thread(Parse::serve, "parse-files");
          thread.setDaemon(true);
          thread.start();
        }
      }
    } catch (IOException | JSONException e) {
      throw new IllegalStateException("Cannot start the local backend", e);
    }
  }

  static Task runInBackground(Callable<?> job) {
    return new Task(worker.submit(job));
  }

  /** Results arrive on the main thread, as the SDK's do. */
  static void onMainThread(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  static synchronized Void save() throws IOException {
    File written = new File(storeFile.getPath() + ".tmp");
    Files.write(store.toString().getBytes(Charsets.UTF_8), written);
    if (!written.renameTo(storeFile)) {
      throw new IOException("Cannot replace " + storeFile);
    }
    return null;
  }

  /** Appends one line to parse-analytics.log in the files dir. */
  static void log(final String line) {
    final File log = new File(filesDir, "parse-analytics.log");
    runInBackground(() -> {
      Files.asCharSink(log, Charsets.UTF_8, FileWriteMode.APPEND).write(new Date() + " " + line + "\n");
      return null;
    });
  }

  static File savedFile(String name) {
    return new File(new File(filesDir, "parse-files"), name);
  }

  static String baseUrl() {
    return "http://127.0.0.1:" + server.getLocalPort();
  }

  private static void serve() {
    while (true) {
      try {
        final Socket socket = server.accept();
        new Thread(() -> respond(socket), "parse-files-request").start();
      } catch (IOException e) {
        return;
      }
    }
  }

  /** Answers GET /files/NAME with the bytes a ParseFile saved under NAME; anything else is 404. */
  private static void respond(Socket socket) {
    try (Socket connection = socket) {
      InputStream in = connection.getInputStream();
      String requestLine = readLine(in);
      while (!readLine(in).isEmpty()) {
        // Headers: nothing in them changes the answer.
      }
      String[] request = requestLine.split(" ");
      String name = request.length > 1 && request[1].startsWith("/files/")
          ? request[1].substring("/files/".length()) : "";
      File file = savedFile(name);
      OutputStream out = connection.getOutputStream();
      if (!request[0].equals("GET") || name.isEmpty() || name.contains("/") || !file.isFile()) {
        out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
            .getBytes(Charsets.US_ASCII));
        return;
      }
      String type = URLConnection.guessContentTypeFromName(name);
      out.write(("HTTP/1.1 200 OK\r\nContent-Type: "
          + (type != null ? type : "application/octet-stream")
          + "\r\nContent-Length: " + file.length() + "\r\nConnection: close\r\n\r\n")
          .getBytes(Charsets.US_ASCII));
      Files.copy(file, out);
      out.flush();
    } catch (IOException e) {
      // The client went away; nothing to answer.
    }
  }

  private static String readLine(InputStream in) throws IOException {
    StringBuilder line = new StringBuilder();
    for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
      if (c != '\r') {
        line.append((char) c);
      }
    }
    return line.toString();
  }
}
