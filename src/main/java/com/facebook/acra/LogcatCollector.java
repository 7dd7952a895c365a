/*
 * Runs the logcat command with the configured arguments, optionally limited to one named buffer,
 * and returns its whole output as one string with a newline after each line, or null if reading
 * failed.
 */
package com.facebook.acra;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class LogcatCollector {
    protected static String collectLogcat(String which) {
        int i = 0;
        StringBuilder stringBuilder = null;
        Process process = null;
        try {
            List<String> commandLine = new ArrayList<>();
            commandLine.add("logcat");
            // With a null buffer name no -b option is added, leaving logcat to its default buffer
            // choice.
            if (which != null) {
                commandLine.add("-b");
                commandLine.add(which);
            }
            // Copied into an ArrayList because Arrays.asList is fixed-size and options may be
            // removed and added below.
            List<String> optionsList = new ArrayList<>(Arrays.asList(ACRA.getConfig().logcatArguments()));
            int idx = optionsList.indexOf("-t");
            // Before API level 8 "-t" is replaced by a plain dump
            if (idx >= 0 && idx < optionsList.size() && Compatibility.getAPILevel() < Build.VERSION_CODES.FROYO) {
                // The value after -t is removed first so idx still points at -t; for example [-t,
                // 100, -v, time] becomes [-v, time, -d].
                optionsList.remove(idx + 1);
                optionsList.remove(idx);
                optionsList.add("-d");
            }
            commandLine.addAll(optionsList);
            process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            List<String> lines = new ArrayList<>(100);
            int totalLength = 0;
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                lines.add(line);
                // Counts each line plus its newline so the builder below is sized exactly: lines
                // of 10 and 5 chars give 17.
                totalLength += line.length() + 1;
            }
            StringBuilder sb = new StringBuilder(totalLength);
            while (i < lines.size()) {
                sb.append(lines.get(i)).append("\n");
                i++;
            }
            stringBuilder = sb;
        } catch (IOException e) {
            Log.e(ACRA.LOG_TAG, "LogCatCollector.collectLogcat could not retrieve data.", e);
        } finally {
            // Ends the process and closes its streams, whether or not the read succeeded.
            if (process != null) {
                process.destroy();
            }
        }
        // Null signals an IOException; an empty log yields an empty string instead.
        return stringBuilder == null ? null : stringBuilder.toString();
    }
}
