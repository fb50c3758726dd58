// Stand-in for the live-class SDK (com.baijiayun.*), written from this app's calls: the user roles.
package com.baijiayun.livecore.context;

public class LPConstants {

    public enum LPUserType {
        Student
    }
}
