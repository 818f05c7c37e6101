/*
 * Drives the app's screens under Robolectric and checks what each one saves, shows or starts.
 * Helpers open a screen with an intent carrying a "type" code and a guide URL, click views, fill
 * the latest dialog, and read back the next started intent. Task tests save accounts on the
 * account screen and confirm its dialog. They then set up TaskService, feed it one accessibility
 * event, wait on its running future, and return the actions recorded on service.videoApp. Each
 * test sets the interval to 0 first and destroys the portal afterwards if one was built.
 */
package helper.zhouxiaodong.kuaishou.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import helper.zhouxiaodong.kuaishou.AppApplication;
import helper.zhouxiaodong.kuaishou.R;
import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.model.IndexParams;
import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.model.OperationType;
import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.ui.IdsActivity;
import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.ui.MessageSettingActivity;
import helper.zhouxiaodong.kuaishou.ui.portal.ParamSettingsActivity;
import helper.zhouxiaodong.kuaishou.ui.portal.PermissionActivity;
import helper.zhouxiaodong.kuaishou.ui.portal.PortalActivity;
import helper.zhouxiaodong.kuaishou.ui.portal.VideoActivity;
import helper.zhouxiaodong.kuaishou.ui.portal.WebActivity;
import helper.zhouxiaodong.kuaishou.ui.portal.fragment.AssistantFragment;
import helper.zhouxiaodong.kuaishou.utils.SettingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Tests of each screen and task, driven through the screens as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Used both to seed settings before a screen starts and to check what a screen saved.
     */
    private final SettingManager settings = AppApplication.get().getSettingManager();
    private ActivityController<PortalActivity> portal;

    /**
     * setup() takes the activity through create, start and resume. The idle() then runs tasks
     * posted to the main looper, so the pager and lists are built before assertions.
     */
    private void startPortal() {
        portal = Robolectric.buildActivity(PortalActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every screen gets both extras whichever it reads. An unknown type code, such as 99, makes
     * the message screen finish at once.
     */
    private static <A extends Activity> A start(Class<A> screen, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type)
                .putExtra(WebActivity.EXTRAS_URL, "http://app.example/guide/");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Before
    public void noWaiting() {
        // Zero interval so tasks run by runHeldTask don't pause between steps.
        settings.setInterval(0);
    }

    @After
    public void stop() {
        // Null in tests that never call startPortal.
        if (portal != null) portal.destroy();
    }

    /**
     * getNextStartedActivity pops the intent it returns and gives null when nothing was started,
     * so each tap sees only what its own click launched.
     */
    private Intent tap(int id) {
        portal.get().findViewById(id).performClick();
        return shadowOf(portal.get()).getNextStartedActivity();
    }

    @Test
    public void startShowsThreeTitledTabs() {
        startPortal();
        // Three pages whose titles are home, assistant and mine.
        PagerAdapter tabs = portal.get().getBinding().viewPager.getAdapter();
        assertEquals(3, tabs.getCount());
        assertEquals(Arrays.asList("首页", "助手", "我的"), Arrays.asList(tabs.getPageTitle(0), tabs.getPageTitle(1), tabs.getPageTitle(2)));
    }

    @Test
    public void homeListHasBannerTipsAndTilesAndBannerTapOpensTarget() {
        startPortal();
        RecyclerView list = portal.get().findViewById(R.id.recycler_view);
        // Seven items: position 0 spans three columns (the header holding the banner), position 1
        // spans three (the tips), and tiles span one each, the first tile titled like-home-video.
        assertEquals(7, list.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        assertEquals(Arrays.asList(3, 3, 1), Arrays.asList(spans.getSpanSize(0), spans.getSpanSize(1), spans.getSpanSize(2)));
        assertEquals("点赞首页视频", ((TextView) list.getChildAt(2).findViewById(R.id.txt_title)).getText());
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        // The banner click must open WebActivity with the tutorial address, not the guide address
        // that start() uses.
        assertEquals("http://app.example/tutorial/", shadowOf(portal.get()).getNextStartedActivity().getStringExtra(WebActivity.EXTRAS_URL));
    }

    @Test
    public void assistantTapViewsItsUrlOnceTheTabHandedOne() {
        startPortal();
        // Rebuilt once so the checks also hold for an activity recreated from saved state.
        portal.recreate();
        AssistantFragment.newInstance().url = null;
        // While the home tab is shown the assistant button starts nothing.
        assertNull(tap(R.id.iv_tab_assistant_home));
        // Selecting page 1 is what hands the assistant URL over; after that the same tap opens it
        // with ACTION_VIEW.
        portal.get().getBinding().viewPager.setCurrentItem(1);
        Intent intent = tap(R.id.iv_tab_assistant_home);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(PortalActivity.ASSISTANT_URL, intent.getDataString());
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        startPortal();
        portal.get().getBinding().viewPager.setCurrentItem(2);
        // Lets the mine page's views attach before their ids are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ParamSettingsActivity.class.getName(), tap(R.id.txt_interval).getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing "type" extra fails these checks unless an
        // OperationType code is 0.
        assertEquals(OperationType.discuss.getCode(), tap(R.id.txt_discuss).getIntExtra("type", 0));
        assertEquals(OperationType.message.getCode(), tap(R.id.txt_message).getIntExtra("type", 0));
        assertEquals(PermissionActivity.class.getName(), tap(R.id.btn_permission).getComponent().getClassName());
        assertEquals("http://app.example/guide/", tap(R.id.txt_web).getStringExtra(WebActivity.EXTRAS_URL));
        assertEquals(VideoActivity.class.getName(), tap(R.id.txt_video).getComponent().getClassName());
        assertEquals(OperationType.auth.getCode(), tap(R.id.txt_auth).getIntExtra("type", 0));
    }

    /**
     * Returns the screen so callers can check isFinishing(), which is true after a successful
     * save.
     */
    private static MessageSettingActivity save(OperationType type, String text) {
        MessageSettingActivity screen = start(MessageSettingActivity.class, type.getCode());
        screen.getBinding().editQuery.setText(text);
        screen.getBinding().btnSave.performClick();
        return screen;
    }

    @Test
    public void commentAndMessageListsAreSavedShownAndReset() {
        // Blank and whitespace-only lines are accepted; the save succeeds, shows the saved toast
        // and closes the screen.
        assertTrue(save(OperationType.discuss, "好看\n\n \n赞\n").isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        save(OperationType.message, "你好");
        assertEquals(Arrays.asList("你好"), settings.getMessageList());

        MessageSettingActivity screen = start(MessageSettingActivity.class, OperationType.discuss.getCode());
        // Reopening shows the filtered list joined by the platform line separator, not the raw
        // text typed earlier.
        assertEquals("好看" + System.lineSeparator() + "赞", screen.getBinding().editQuery.getText().toString());
        // Saving empty text keeps the screen open and leaves the stored comments as they were, as
        // the next line checks.
        assertFalse(save(OperationType.discuss, "").isFinishing());
        assertEquals(Arrays.asList("好看", "赞"), settings.getDiscussList());
        // Reset on the still-open screen empties the discuss list.
        screen.getBinding().btnReset.performClick();
        assertTrue(settings.getDiscussList().isEmpty());
        // Type 99 matches no operation, so the screen closes right away.
        assertTrue(start(MessageSettingActivity.class, 99).isFinishing());
    }

    @Test
    public void licenceCodeIsRequiredSavedAndRefused() throws InterruptedException {
        // An empty code is refused with a toast and the title stays unauthorised.
        MessageSettingActivity screen = save(OperationType.auth, "");
        TextView title = screen.findViewById(R.id.txt_title);
        assertEquals("未授权", title.getText());
        assertEquals("授权码不能为空", ShadowToast.getTextOfLatestToast());
        // Cleared so the loop below waits for the toast from this save, not the earlier one.
        ShadowToast.reset();
        screen.getBinding().editQuery.setText("CODE-1");
        screen.getBinding().btnSave.performClick();
        // The result toast is posted later, so poll for up to 500 × 10 ms = 5 s, running queued
        // main-looper tasks on each pass.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("未授权", ShadowToast.getTextOfLatestToast());
        assertEquals("未授权", title.getText());
        // The refused code is still stored: reopening the screen shows it.
        assertEquals("CODE-1", start(MessageSettingActivity.class, OperationType.auth.getCode()).getBinding().editQuery.getText().toString());
    }

    @Test
    public void parametersAreSavedAndShownAgain() {
        ParamSettingsActivity screen = start(ParamSettingsActivity.class, 0);
        screen.getBinding().editInterval.setText("2");
        // Picks city by ordinal, which assumes the spinner lists IndexType values in declaration
        // order.
        screen.getBinding().spinnerIndexType.setSelection(IndexParams.IndexType.city.ordinal());
        screen.getBinding().btnSave.performClick();
        assertEquals(2, settings.getInterval());
        assertEquals(IndexParams.IndexType.city, settings.getIndexType());
        // Reopening shows the saved interval as text.
        assertEquals("2", start(ParamSettingsActivity.class, 0).getBinding().editInterval.getText().toString());
    }

    @Test
    public void permissionScreenReportsTheServiceOffAndOpensSettings() {
        PermissionActivity screen = start(PermissionActivity.class, 0);
        // The test environment has no accessibility service enabled, so the status reads as not
        // turned on.
        assertTrue(screen.getBinding().txtStatus.getText().toString().contains("未开启"));
        screen.getBinding().btnOpen.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void guidePageAndTutorialVideoLoadTheirAddresses() {
        // The content view is the WebView itself; it loads the guide URL that start() put in the
        // intent.
        WebView web = (WebView) shadowOf(start(WebActivity.class, 0)).getContentView();
        assertEquals("http://app.example/guide/", shadowOf(web).getLastLoadedUrl());
        VideoView video = (VideoView) shadowOf(start(VideoActivity.class, 0)).getContentView();
        assertEquals(VideoActivity.VIDEO_URL, shadowOf(video).getVideoURIString());
    }

    private static AlertDialog confirm(String message, String count) {
        // Runs posted work so the confirm dialog opened by the save exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_message)).setText(message);
        ((EditText) dialog.findViewById(R.id.edit_count)).setText(count);
        // The positive button starts the task; the following idle runs whatever that click posted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Setting up TaskService and handing it one event lets it run the task confirmed just before.
     * get() waits at most 5 s and throws TimeoutException if the task hasn't finished by then.
     */
    private static List<String> runHeldTask() throws Exception {
        TaskService service = Robolectric.setupService(TaskService.class);
        service.onAccessibilityEvent(AccessibilityEvent.obtain());
        service.running.get(5, TimeUnit.SECONDS);
        return service.videoApp.actions;
    }

    private static void saveAccounts(OperationType type, String accounts) {
        IdsActivity screen = start(IdsActivity.class, type.getCode());
        screen.getBinding().editQuery.setText(accounts);
        screen.getBinding().btnSave.performClick();
    }

    @Test
    public void batchMessageGoesToAtMostCountAccounts() throws Exception {
        // An empty account list is refused before any dialog appears.
        saveAccounts(OperationType.message, "");
        assertEquals("启动任务前请输入快手号", ShadowToast.getTextOfLatestToast());
        saveAccounts(OperationType.message, "user1\n\nuser2");
        // The blank line is dropped and a count of 1 limits the run to user1, which is searched
        // and sent the message.
        confirm("你好", "1");
        assertEquals(Arrays.asList("search user1", "message 你好"), runHeldTask());
    }

    @Test
    public void batchFollowFollowsEachAccount() throws Exception {
        saveAccounts(OperationType.flow, "user1\nuser2");
        // The follow dialog hides the message field. A count of 5 exceeds the two accounts, so
        // each is followed once.
        assertEquals(View.GONE, confirm("", "5").findViewById(R.id.edit_message).getVisibility());
        assertEquals(Arrays.asList("search user1", "follow", "search user2", "follow"), runHeldTask());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void homeTilesCommentOnTheSavedTabOrOpenTheAccountScreen() throws Exception {
        settings.setDiscussList("好看\n赞");
        // City is saved as the home tab, so the run must start with "open city".
        settings.setIndexType(IndexParams.IndexType.city);
        startPortal();
        RecyclerView list = portal.get().findViewById(R.id.recycler_view);

        // The last tile opens the account screen for batch messages instead of starting a task.
        list.getChildAt(6).performClick();
        assertEquals(OperationType.message.getCode(), shadowOf(portal.get()).getNextStartedActivity().getIntExtra("type", 0));

        list.getChildAt(3).performClick();
        // A count of 2 yields open city, comment, next video, comment: four actions.
        confirm("", "2");
        List<String> actions = runHeldTask();
        assertEquals(Arrays.asList("open city", "next video"), Arrays.asList(actions.get(0), actions.get(2)));
        assertEquals(4, actions.size());
        // Comment text is drawn at random from the saved list, so only membership is checked.
        assertTrue(Arrays.asList("comment 好看", "comment 赞").containsAll(Arrays.asList(actions.get(1), actions.get(3))));
    }
}
