/*
 * Reads and writes the app's stored settings through the same "settings" preferences that SPUtils
 * opens. It holds three line-based text lists (wechat, discuss, message), an interval in seconds,
 * and the home-feed tab as an IndexType name. Each list is stored as the raw text the user typed
 * and split into lines on every read. So the stored text keeps blank lines, while callers only
 * ever see the non-blank entries. Setters return the list read back, which is exactly what later
 * reads and tasks will use.
 */
package helper.zhouxiaodong.kuaishou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.model.IndexParams;
import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.model.OperationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Saved lists keep one entry a line; blank lines are dropped.
 */
public class SettingManager {
    /**
     * Shared with SPUtils.get, so the auth code and these settings live in one file.
     */
    private final SharedPreferences preferences;
    /**
     * One generator per manager; randomMessage is its only user.
     */
    private final Random random = new Random();

    public SettingManager(Context context) {
        preferences = SPUtils.get(context);
    }

    private List<String> getList(String key) {
        List<String> list = new ArrayList<>();
        // Splitting on \r?\n accepts both Unix and Windows line ends. Entries are kept untrimmed
        // and only whitespace-only lines are dropped, e.g. "好看\n\n \n赞\n" gives [好看, 赞]. A missing
        // key reads as "", whose single blank piece is dropped, giving an empty list.
        for (String line : preferences.getString(key, "").split("\r?\n")) {
            if (!line.trim().isEmpty()) {
                list.add(line);
            }
        }
        return list;
    }

    private List<String> setList(String key, String text) {
        // apply() updates the in-memory preferences at once, so the getList right after already
        // sees the new text even though the disk write may still be pending.
        preferences.edit().putString(key, text).apply();
        return getList(key);
    }

    public List<String> getWechatList() {
        return getList("wechat");
    }

    public List<String> setWechatList(String text) {
        return setList("wechat", text);
    }

    public void clearWechatList() {
        // Clearing stores "" rather than removing the key; reads then give an empty list.
        setList("wechat", "");
    }

    public List<String> getDiscussList() {
        return getList("discuss");
    }

    public List<String> setDiscussList(String text) {
        return setList("discuss", text);
    }

    public void clearDiscussList() {
        setList("discuss", "");
    }

    public List<String> getMessageList() {
        return getList("message");
    }

    public List<String> setMessageList(String text) {
        return setList("message", text);
    }

    public void clearMessageList() {
        setList("message", "");
    }

    /**
     * A random entry of the comment (discuss) or message list, null when it is empty.
     */
    public String randomMessage(OperationType type) {
        // Every type other than discuss, not only message, draws from the message list.
        List<String> list = type.equals(OperationType.discuss) ? getDiscussList() : getMessageList();
        // The empty check is needed because nextInt(0) throws; otherwise the index runs from 0 to
        // size-1.
        return list.isEmpty() ? null : list.get(random.nextInt(list.size()));
    }

    public int getInterval() {
        // Falls back to 5 when no interval has been saved.
        return preferences.getInt("interval", 5);
    }

    public void setInterval(int seconds) {
        preferences.edit().putInt("interval", seconds).apply();
    }

    public IndexParams.IndexType getIndexType() {
        // Defaults to discover when unset. valueOf throws IllegalArgumentException if the stored
        // text matches no IndexType constant.
        return IndexParams.IndexType.valueOf(preferences.getString("index_type", IndexParams.IndexType.discover.name()));
    }

    public void setIndexType(IndexParams.IndexType indexType) {
        preferences.edit().putString("index_type", indexType.name()).apply();
    }
}
