/*
 * Wires each entry of the settings-style tab to the screen it opens. actions attaches the click
 * handlers and provideContentView names the layout; both override hooks of BaseFragment. Entries
 * open a plain activity through open, open WebActivity with an address in a bundle, or open
 * MessageSettingActivity with an OperationType. That type selects discuss, message or auth, so one
 * settings screen serves three purposes.
 */
package helper.zhouxiaodong.kuaishou.ui.portal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import helper.zhouxiaodong.kuaishou.R;
import helper.zhouxiaodong.kuaishou.base.ui.BaseFragment;
import helper.zhouxiaodong.kuaishou.databinding.FragmentMineBinding;
import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.model.OperationType;
import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.ui.MessageSettingActivity;
import helper.zhouxiaodong.kuaishou.ui.portal.ParamSettingsActivity;
import helper.zhouxiaodong.kuaishou.ui.portal.PermissionActivity;
import helper.zhouxiaodong.kuaishou.ui.portal.VideoActivity;
import helper.zhouxiaodong.kuaishou.ui.portal.WebActivity;

public class MineFragment extends BaseFragment<FragmentMineBinding> {
    /**
     * The arguments bundle is empty but attached, so getArguments returns a bundle rather than
     * null.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void actions() {
        getBinding()
                .txtInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ParamSettingsActivity.class);
            }
        });
        getBinding().txtDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosting activity is passed as the context, so this assumes the fragment is
                // attached when tapped.
                MessageSettingActivity.open(OperationType.discuss, getActivity());
            }
        });
        getBinding().txtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageSettingActivity.open(OperationType.message, getActivity());
            }
        });
        getBinding().btnPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(PermissionActivity.class);
            }
        });
        getBinding().txtWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // WebActivity reads the page to load from the EXTRAS_URL extra, so the key must
                // match what that activity looks up.
                bundle.putString(WebActivity.EXTRAS_URL, "http://app.example/guide/");
                open(WebActivity.class, bundle);
            }
        });
        getBinding().txtVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(VideoActivity.class);
            }
        });
        getBinding().txtAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same settings screen as the discuss and message entries, told apart only by the
                // OperationType value.
                MessageSettingActivity.open(OperationType.auth, getActivity());
            }
        });
    }

    @Override
    public int provideContentView(@Nullable Bundle savedInstanceState) {
        // Data binding names the generated class after this layout, which is why the type
        // parameter is FragmentMineBinding.
        return R.layout.fragment_mine;
    }
}
