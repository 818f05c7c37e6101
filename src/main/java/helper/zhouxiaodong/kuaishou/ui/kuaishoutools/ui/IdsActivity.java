package helper.zhouxiaodong.kuaishou.ui.kuaishoutools.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import helper.zhouxiaodong.kuaishou.AppApplication;
import helper.zhouxiaodong.kuaishou.R;
import helper.zhouxiaodong.kuaishou.base.ui.BaseActivity;
import helper.zhouxiaodong.kuaishou.base.ui.EditInputDialogFragment;
import helper.zhouxiaodong.kuaishou.databinding.ActivityIdsBinding;
import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.impl.SearchUserImpl;
import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.model.OperationType;
import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.model.SearchUserParams;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdsActivity extends BaseActivity<ActivityIdsBinding> {

    public static void open(OperationType type, Activity currentActivity) {
        Intent intent = new Intent(currentActivity, IdsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type.getCode());
        intent.putExtras(bundle);
        currentActivity.startActivity(intent);
    }


    private OperationType type;

    @Override
    protected void init() {
        type = OperationType.valueOf(getIntent().getExtras().getInt("type"));
        if (type.equals(OperationType.flow)) {
            setTitle("批量关注快手账号");
        } else {
            setTitle("批量私信快手账号");
        }
        getBinding().editQuery.setHint("请输入要添加的快手号，之间使用回车符号间隔");

        List<String> list = AppApplication.get().getSettingManager().getWechatList();
        if (!list.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                ids.append(list.get(i));
                if (i < list.size() - 1) {
                    ids.append(System.lineSeparator());
                }
            }
            if (!TextUtils.isEmpty(ids)) {
                getBinding().editQuery.setText(ids);
                getBinding().editQuery.setSelection(ids.length());
            }
        }
    }

    @Override
    protected int provideContentView(Bundle savedInstanceState) {
        return R.layout.activity_ids;
    }

    @Override
    protected void actions() {


        getBinding().btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().editQuery.setText("");
                AppApplication.get().getSettingManager().clearWechatList();
            }
        });


        getBinding().btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = getBinding().editQuery.getText().toString();

                if (TextUtils.isEmpty(ids)) {
                    showText("启动任务前请输入快手号");
                    return;
                }
                ids = replaceLineBlanks(ids);
                final List<String> list = AppApplication.get().getSettingManager().setWechatList(ids);

                EditInputDialogFragment editInputDialogFragment;
                if (type.equals(OperationType.message)) {
                    editInputDialogFragment = EditInputDialogFragment.newInstance("输入私信内容", true);
                } else {
                    editInputDialogFragment = EditInputDialogFragment.newInstance("输入私信内容", false);
                }

                editInputDialogFragment.setOnEditInputEvent(new EditInputDialogFragment.OnEditInputEvent() {
                    @Override
                    public void editInputDialogFinish(String msg, int count) {
                        SearchUserParams params = new SearchUserParams(type, count);
                        params.setAccounts(list);
                        params.setMessage(msg);
                        AppApplication.get().setCurrentTask(new SearchUserImpl(params));
                    }
                });
                editInputDialogFragment.show(getFragmentManager(), "");

            }
        });

    }


    public String replaceLineBlanks(String str) {
        if (str != null) {
            Pattern p = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
            Matcher m = p.matcher(str);
            str = m.replaceAll("\r\n");
        } else {
            str = "";
        }

        return str;
    }


}
