/*
 * Stand-in for the short-video app that the tasks drive, which these machines lack. It automates
 * nothing: it records each action asked of it, in order, so a run shows what the task did.
 */
package helper.zhouxiaodong.kuaishou.tasks;

import android.util.Log;

import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.model.IndexParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoApp {
    public final List<String> actions = Collections.synchronizedList(new ArrayList<String>());

    private void record(String action) {
        actions.add(action);
        Log.i("VideoApp", action);
    }

    public void openHomeTab(IndexParams.IndexType tab) {
        record("open " + tab);
    }

    public void like() {
        record("like");
    }

    public void comment(String text) {
        record("comment " + text);
    }

    public void followAuthor() {
        record("follow author");
    }

    public void nextVideo() {
        record("next video");
    }

    public void search(String account) {
        record("search " + account);
    }

    public void follow() {
        record("follow");
    }

    public void sendMessage(String text) {
        record("message " + text);
    }
}
