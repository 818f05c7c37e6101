/*
 * Keeps the app's settings in the private preferences file "settings"; the licence code is stored
 * under auth_code.
 */
package helper.zhouxiaodong.kuaishou.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String KEY_AUTH_CODE = "auth_code";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static String getAuthCode(Context context) {
        // An unset code reads as an empty string, never null, so callers can test it with
        // isEmpty().
        return get(context).getString(KEY_AUTH_CODE, "");
    }

    public static void setAuthCode(Context context, String code) {
        get(context).edit().putString(KEY_AUTH_CODE, code).apply();
    }
}
