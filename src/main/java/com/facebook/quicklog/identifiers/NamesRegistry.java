/*
 * Keeps static lookup tables from module, action and event ids to display names, with every method
 * synchronized on the class. Module and action names sit in lists indexed by id and padded with
 * nulls. Event names are grouped in one SparseArray per module, keyed by the full event id, with
 * the module taken from Utils.getModuleId. Getters never return null. Unregistered ids yield
 * "MODULE_", "ACTION_" or "EVENT_" plus the number, and negative module ids yield placeholder
 * strings.
 */
package com.facebook.quicklog.identifiers;

import android.util.SparseArray;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.ArrayList;

public class NamesRegistry {
  private static final ArrayList<String> moduleNames = Lists.newArrayList();
  private static final ArrayList<String> actionNames = Lists.newArrayList();
  private static final ArrayList<SparseArray<String>> eventNames = Lists.newArrayList();

  public static synchronized void registerModule(short moduleId, String moduleName) {
    // Preconditions.checkArgument throws IllegalArgumentException for a negative id. Registering
    // an existing id overwrites its name.
    Preconditions.checkArgument(moduleId >= 0);
    growList(moduleNames, moduleId);
    moduleNames.set(moduleId, moduleName);
  }

  public static synchronized void registerEvent(int eventId, String eventName) {
    short moduleId = Utils.getModuleId(eventId);
    Preconditions.checkArgument(moduleId >= 0);
    growList(eventNames, moduleId);
    SparseArray<String> moduleEventNames = eventNames.get(moduleId);
    if(moduleEventNames == null) {
      moduleEventNames = new SparseArray<>();
      eventNames.set(moduleId, moduleEventNames);
    }

    // SparseArray.put replaces any earlier name for the same eventId.
    moduleEventNames.put(eventId, eventName);
  }

  public static synchronized void registerAction(short actionId, String actionName) {
    // Unlike the other register methods, no sign check here; ArrayList.set rejects a negative
    // index with IndexOutOfBoundsException.
    growList(actionNames, actionId);
    actionNames.set(actionId, actionName);
  }

  public static synchronized String getEventName(int eventId) {
    short moduleId = Utils.getModuleId(eventId);
    if(moduleId < 0) {
      return "PLACEHOLDER_EVENT";
    } else {
      String eventName;
      if(moduleId < eventNames.size()) {
        SparseArray<String> moduleEventNames = eventNames.get(moduleId);
        if(moduleEventNames != null) {
          eventName = moduleEventNames.get(eventId);
          if(eventName != null) {
            return eventName;
          }
        }
      }

      // Reached when the module or the event was never registered. Example: 655361 with nothing
      // registered gives "EVENT_655361".
      return "EVENT_" + eventId;
    }
  }

  public static synchronized String getModuleName(short moduleId) {
    if(moduleId < 0) {
      return "PLACEHOLDER_MODULE";
    } else {
      String moduleName;
      if(moduleId < moduleNames.size()) {
        moduleName = moduleNames.get(moduleId);
        if(moduleName != null) {
          return moduleName;
        }
      }

      return "MODULE_" + moduleId;
    }
  }

  public static synchronized String getActionName(short actionId) {
    if(actionId < actionNames.size()) {
      String actionName = actionNames.get(actionId);
      if(actionName != null) {
        return actionName;
      }
    }

    return "ACTION_" + actionId;
  }

  // Pads the list with nulls so that index minSize is valid
  private static void growList(ArrayList<?> list, int minSize) {
    // Example: with an empty list and minSize 60, this adds 61 nulls, so set(60) succeeds.
    while(list.size() < minSize + 1) {
      list.add(null);
    }

  }
}
