/*
 * Holds the app's custom permission name as a single string constant.
 */
package com.solrazo.appjkkb;

public final class Manifest {
    public static final class permission {
        public static final String appjkkb = "getui.permission.GetuiService.com.solrazo.appjkkb";
    }
}
