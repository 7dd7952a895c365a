// Stand-in for the Parse SDK's ParseACL. The local backend keeps one user's data, all of it
// readable by the app, so the default ACL is only recorded.
package com.parse;

public class ParseACL {
  static ParseACL defaultACL;
  static boolean defaultACLForCurrentUser;
  boolean publicReadAccess;

  public void setPublicReadAccess(boolean allowed) {
    publicReadAccess = allowed;
  }

  public static void setDefaultACL(ParseACL acl, boolean withAccessForCurrentUser) {
    defaultACL = acl;
    defaultACLForCurrentUser = withAccessForCurrentUser;
  }
}
