/*
 * Shows an image tab that, when tapped, opens a stored URL through a view intent. A static field
 * holds the latest instance: newInstance reuses it while it is added, and onCreateView reassigns
 * it, so other code can reach the live fragment. updateImg changes the image background and the
 * target URL together, and it needs the view to exist first.
 */
package helper.zhouxiaodong.kuaishou.ui.portal.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import helper.zhouxiaodong.kuaishou.R;

public class AssistantFragment extends Fragment implements View.OnClickListener {

    public ImageView iv_home;
    /**
     * Address opened on tap; while null or empty, a tap does nothing.
     */
    public String url = null;
    /**
     * Shared instance handed out by newInstance and reset whenever a view is created.
     */
    static AssistantFragment theAssistantFragment;

    /**
     * Returns the instance that is added to a live activity, making a new one when there is none.
     */
    public static AssistantFragment newInstance() {
        // An instance that is not added to an activity is replaced, so a detached fragment is not
        // handed out again.
        if (theAssistantFragment == null || !theAssistantFragment.isAdded()) {
            Bundle args = new Bundle();
            AssistantFragment fragment = new AssistantFragment();
            fragment.setArguments(args);
            theAssistantFragment = fragment;
            return fragment;
        } else {
            return theAssistantFragment;
        }
    }


    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assistant, null);
        // Assigned here as well, so an instance that was not made through newInstance becomes the
        // shared one once its view is created.
        theAssistantFragment = this;
        iv_home = view.findViewById(R.id.iv_tab_assistant_home);
        iv_home.setOnClickListener(this);
        return view;
    }

    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    @Override
    public void onClick(View v) {
        // Any exception from parsing the URL or from startActivity, such as when no app handles
        // the intent, is caught and dropped, so the tap just has no effect.
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url); //指定网址
            Intent intent = new Intent(Intent.ACTION_VIEW, uri); //创建Intent的时候，传入相应的动作和网址
            startActivity(intent); //执行动作
        } catch (Exception e) {

        }
    }

    /**
     * iv_home is set only in onCreateView, so this must not be called before the view has been
     * created.
     */
    public void updateImg(Drawable drawable, String url) {
        iv_home.setBackground(drawable);
        this.url = url;
    }
}
