package helper.zhouxiaodong.kuaishou.ui.kuaishoutools.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import helper.zhouxiaodong.kuaishou.AppApplication;
import helper.zhouxiaodong.kuaishou.R;
import helper.zhouxiaodong.kuaishou.base.ui.BaseActivity;
import helper.zhouxiaodong.kuaishou.databinding.ActivityMessageSettingBinding;
import helper.zhouxiaodong.kuaishou.jni.Jni;
import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.model.OperationType;
import helper.zhouxiaodong.kuaishou.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageSettingActivity extends BaseActivity<ActivityMessageSettingBinding> {

    public static void open(OperationType type, Activity currentActivity) {
        Intent intent = new Intent(currentActivity, MessageSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type.getCode());
        intent.putExtras(bundle);
        currentActivity.startActivity(intent);
    }

    private OperationType type;

    @Override
    protected void init() {
        type = OperationType.valueOf(getIntent().getExtras().getInt("type"));
        if (type == null) {
            finish();
            return;
        }

        List<String> list = new ArrayList<>();
        if (type.equals(OperationType.discuss)) {
            setTitle("设置评论内容");
            list = AppApplication.get().getSettingManager().getDiscussList();
        } else if (type.equals(OperationType.message)) {
            setTitle("设置私信内容");
            list = AppApplication.get().getSettingManager().getMessageList();
        }
        getBinding().editQuery.setHint("支持设置多条内容，之间使用回车符号间隔");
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



        //授权界面
        if (type.equals(OperationType.auth)) {

            if(Jni.getAuthStatus() == 0){
                setTitle("已授权");
            }else{
                setTitle("未授权");
            }

            String authCode = SPUtils.getAuthCode(MessageSettingActivity.this);
            if(!TextUtils.isEmpty(authCode)){
                getBinding().editQuery.setText(authCode);
            }

            getBinding().editQuery.setHint("输入授权码");
            getBinding().btnReset.setVisibility(View.GONE);

        }
    }

    @Override
    protected int provideContentView(Bundle savedInstanceState) {
        return R.layout.activity_message_setting;
    }

    @Override
    protected void actions() {

        if (type.equals(OperationType.auth)) {
            getBinding().btnSave.setOnClickListener(new AuthAction(getBinding().editQuery, txtTitle));
            return;
        }


        getBinding().btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().editQuery.setText("");
                if (type.equals(OperationType.discuss)) {
                    AppApplication.get().getSettingManager().clearDiscussList();
                } else if (type.equals(OperationType.message)) {
                    AppApplication.get().getSettingManager().clearMessageList();
                }
            }
        });


        getBinding().btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = getBinding().editQuery.getText().toString();

                if (TextUtils.isEmpty(ids)) {
                    return;
                }
                ids = replaceLineBlanks(ids);

                List<String> list = new ArrayList<>();
                if (type.equals(OperationType.message)) {
                    list = AppApplication.get().getSettingManager().setMessageList(ids);
                } else if (type.equals(OperationType.discuss)) {
                    list = AppApplication.get().getSettingManager().setDiscussList(ids);
                }
                if (!list.isEmpty()) {
                    showText("保存成功");
                    finish();
                }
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
