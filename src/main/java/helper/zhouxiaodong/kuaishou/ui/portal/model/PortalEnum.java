/*
 * Lists the three portal tabs, each with an int code and a display label, and maps a code back to
 * its constant.
 */
package helper.zhouxiaodong.kuaishou.ui.portal.model;

public enum PortalEnum {
    /**
     * Codes 0 to 2 are the values valueOf(int) accepts; the second argument is the tab's label
     * text returned by getInfo.
     */
    index(0, "首页"), assistant(1, "助手"), mine(2, "我的");
    int code;
    String info;

    PortalEnum(int code, String info) {
        this.code = code;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Checks the code against each constant in turn; for example 1 gives assistant, and any code
     * outside 0 to 2 gives null, so callers must handle null. This is an overload beside the
     * built-in valueOf(String).
     */
    public static PortalEnum valueOf(int code) {
        if (code == index.getCode()) {
            return index;
        } else if (code == assistant.getCode()) {
            return assistant;
        } else if (code == mine.getCode()) {
            return mine;
        } else {
            return null;
        }
    }
}
