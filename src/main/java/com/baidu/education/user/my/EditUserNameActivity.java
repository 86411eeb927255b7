/*
 * Lets the user change a nickname and hands the new value back to the screen that opened it.
 * initViews fills the EditText from the "username" extra, attaches a 12-character limit watcher
 * and wires the back and save taps. Save sends request type 1 through a UserInfoRequestFactory
 * bound to this activity. onSuccess shows the server message, returns the typed text under
 * "nickname" with RESULT_OK and closes. onError only shows a toast, so the user can try again.
 */
package com.baidu.education.user.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.HtmlUtil;
import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.user.my.manager.UserInfoRequestFactory;
import com.baidu.education.user.my.data.userinfo.updateinfo.SaveMyInfoEntity;
import com.baidu.education.widget.dialog.ToastManager;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 修改昵称
 *
 */
public class EditUserNameActivity extends SlidingBackAcitivity implements View.OnClickListener, Callback {

    /**
     * 修改昵称的请求工厂
     */
    private UserInfoRequestFactory updater;
    /**
     * 昵称
     */
    EditText nameInput;

    @Override
    protected final void initViews() {
        super.initViews();
        // The factory is bound to this activity, so the results of request arrive in onSuccess
        // or onError below.
        updater = new UserInfoRequestFactory(this);
        findViewById(R.id.textview_editname_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.textview_editname_title)).setText("修改昵称");
        findViewById(R.id.textview_editname_more).setOnClickListener(this);
        nameInput = (EditText) findViewById(R.id.editext_username_value);
        try {
            // When the extra is missing, getStringExtra gives null, so it is swapped for "" before
            // setText.
            String nickname = getIntent().getStringExtra("username");
            if (nickname == null) {
                nickname = "";
            }
            nameInput.setText(nickname);
        } catch (Throwable e) {}
        // The watcher is added after the prefill, so a prefilled name longer than 12 characters is
        // not cut until the user's next edit.
        nameInput.addTextChangedListener(new NicknameLengthWatcher(this));
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onSuccess(int requestType, Object object) {
        // Only a SaveMyInfoEntity with a non-null status counts as saved; any other result is
        // dropped silently and the screen stays open.
        if (object != null && object instanceof SaveMyInfoEntity && ((SaveMyInfoEntity) object).getStatus() != null) {
            ToastManager t = ToastManager.getInstance(EditUserNameActivity.this);
            // A null server message shows an empty toast text rather than failing.
            t.setIconAndText(getLayoutInflater(), R.drawable.prompt_correct, ((SaveMyInfoEntity) object).getStatus().getMsg() != null ? ((SaveMyInfoEntity) object).getStatus().getMsg().toString() : "");
            t.show();
            Intent data = new Intent();
            // The extra is read before the field is cleared on the next line; swapping the two
            // would return an empty nickname. The raw typed text is returned, not the escaped and
            // encoded form that was sent.
            data.putExtra("nickname", nameInput.getText().toString());
            nameInput.setText("");
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_editname;
    }

    @Override
    public final void onError(int requestType, Object object) {
        // A null error object shows no toast, and the screen always stays open after an error.
        if (object != null) {
            ToastManager t = ToastManager.getInstance(EditUserNameActivity.this);
            t.setIconAndText(getLayoutInflater(), R.drawable.prompt_error, object.toString());
            t.show();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textview_editname_back) {
            finish();
        } else if (v.getId() == R.id.textview_editname_more) {
            String inputValue = nameInput.getText().toString();
            // Only an empty field is rejected; whitespace counts as content, so "  " (length 2) is
            // sent.
            if (inputValue != null && inputValue.length() > 0) {
                HashMap<String, String> params = new HashMap<String, String>();
                // The text is passed through HtmlUtil.escapeHtml and then URL-encoded before it
                // goes into the "nickname" parameter.
                params.put("nickname", URLEncoder.encode(HtmlUtil.escapeHtml(nameInput.getText().toString())));
                // 1: 保存用户信息
                updater.request(1, params);
            } else {
                nameInput.requestFocus();
                ToastManager t = ToastManager.getInstance(EditUserNameActivity.this);
                t.setIconAndText(getLayoutInflater(), R.drawable.prompt_warn, "昵称太短了");
                t.show();
            }
        }
    }

}
