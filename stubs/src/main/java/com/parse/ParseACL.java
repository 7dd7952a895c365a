// Stand-in for the Parse SDK's ParseACL. The local backend keeps one user's data, all of it
// readable by the app, so an ACL has nothing to guard there and is not kept.
package com.parse;

public class ParseACL {
  public void setPublicReadAccess(boolean allowed) {
  }

  /**
   * The Parse SDK gives every new object this ACL; here the call does nothing.
   */
  public static void setDefaultACL(ParseACL acl, boolean withAccessForCurrentUser) {
  }
}
