/*
 * Stand-in for the native licence library, which can't be had here. It always refuses: the status
 * is never 0 (authorised) and every code is rejected.
 */
package helper.zhouxiaodong.kuaishou.jni;

public class Jni {
    public static int getAuthStatus() {
        return -1;
    }

    public static int auth(String code) {
        return -1;
    }
}
