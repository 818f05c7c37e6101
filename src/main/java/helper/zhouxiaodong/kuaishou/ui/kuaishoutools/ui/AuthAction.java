package helper.zhouxiaodong.kuaishou.ui.kuaishoutools.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import helper.zhouxiaodong.kuaishou.tasks.AuthTask;

public class AuthAction implements View.OnClickListener {

    EditText ed_auth;
    Context context;
    TextView tv_title;

    public AuthAction(EditText ed_auth, TextView tv_title) {
        this.tv_title = tv_title;
        this.ed_auth = ed_auth;
        this.context = ed_auth.getContext();
    }

    @Override
    public void onClick(View v) {
        String auth = ed_auth.getText().toString();
        if (TextUtils.isEmpty(auth)) {
            Toast.makeText(context, "授权码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        AuthTask task = new AuthTask(tv_title, auth);
        task.execute();
    }
}
