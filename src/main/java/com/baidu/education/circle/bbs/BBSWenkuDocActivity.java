/*
 * Shows the mapping id and print link for one document whose id arrives as the "bundle_docid"
 * intent extra. initViews wires the title bar. onResume compares the extra with the id it last
 * requested, and only when they differ does it start a WenkuDocRequest, passing this activity as
 * its RequestCallback. onSuccess fills the two text views from the returned WenkuDocEntity or
 * shows the server message in a PromptDialog. onFail resets both views and shows an error dialog.
 */
package com.baidu.education.circle.bbs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.RequestCallback;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.circle.bbs.request.WenkuDocRequest;
import com.baidu.education.circle.bbs.data.wenkudoc.Data;
import com.baidu.education.circle.bbs.data.wenkudoc.WenkuDocEntity;
import com.baidu.education.widget.dialog.PromptDialog;

import java.util.HashMap;

public class BBSWenkuDocActivity extends SlidingBackAcitivity implements
        View.OnClickListener, RequestCallback {

    private View titleBar;
    private TextView contentTextView;
    private TextView urlTextView;
    private WenkuDocRequest docRequest;

    /**
     * Last id that was requested; it starts empty, so the first non-empty extra always counts as a
     * change.
     */
    private String docId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        this.contentTextView = (TextView) this
                .findViewById(R.id.wenku_doc_textview);
        this.urlTextView = (TextView) this
                .findViewById(R.id.wenku_doc_url_textview);
        this.titleBar = this.findViewById(R.id.wenku_doc_titlebar);
        this.titleBar.findViewById(R.id.imgview_titlebar_back)
                .setOnClickListener(this);
        this.titleBar.findViewById(R.id.textview_titlebar_more).setVisibility(
                View.GONE);
        TextView title = (TextView) this.titleBar
                .findViewById(R.id.textview_titlebar_title);
        title.setText("下载并打印");
    }

    /**
     * 更新docID，如果docID有修改，则返回true
     */
    private boolean updateDocId() {
        boolean update = false;
        // Returns true only for a non-empty extra that differs from docId; e.g. with docId "" and
        // extra "42" it returns true and stores "42", and a second call with the same extra
        // returns false. An exception while reading leaves docId unchanged and the result false.
        try {
            String intentdocId = this.getIntent().getStringExtra(
                    "bundle_docid");
            if (!TextUtils.isEmpty(intentdocId)
                    && !intentdocId.equals(docId)) {
                docId = intentdocId;
                update = true;
            }
        } catch (Exception e) {
            // 读取失败时保持原docID
        }
        return update;
    }

    @Override
    protected void onResume() {
        // The check runs on every resume, so coming back to this screen with the same intent does
        // not send the request again.
        if (updateDocId()) {
            if (TextUtils.isEmpty(docId)) {
                this.contentTextView.setText("获取验证码错误");
            } else {
                this.contentTextView.setText("获取中。。。");
                this.docRequest = new WenkuDocRequest(this);
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("wenkudoc_id", this.docId);
                this.docRequest.load(0, param);
            }
        }
        super.onResume();
    }

    @Override
    protected final int getLayoutId() {
        // 设置窗口布局
        return R.layout.activity_bbs_wenkudoc;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imgview_titlebar_back:
            finish();
            break;
        }
    }

    @Override
    public void onFail(int action, Object result) {
        // Both views are overwritten so that a failed reload does not leave text from an earlier
        // success on screen.
        this.urlTextView.setText("print.example");
        this.contentTextView.setText("获取验证码错误");
        PromptDialog dialog = PromptDialog.getInstance(this);
        dialog.setContent(getLayoutInflater(), R.drawable.prompt_correct, "获取验证码错误");
        dialog.show();
    }

    @Override
    public void onSuccess(int action, Object result) {
        // Anything other than a WenkuDocEntity, including null, is dropped without touching the
        // views.
        if (result == null || !(result instanceof WenkuDocEntity)) {
            return;
        }
        WenkuDocEntity doc = (WenkuDocEntity) result;
        if (doc.getStatus() != null) {
            String msg = doc.getStatus().getMsg();
            // An empty status message is treated as success; a response whose status is null
            // updates nothing and shows no dialog.
            if (TextUtils.isEmpty(msg)) {
                Data data = doc.getData();
                if (data != null) {
                    this.contentTextView.setText(data.getMappingId());
                    // An empty URL falls back to the same fixed link text that onFail shows.
                    if (TextUtils.isEmpty(data.getUrl())) {
                        this.urlTextView.setText("print.example");
                    } else {
                        this.urlTextView.setText(data.getUrl());
                    }
                }
            } else {
                // 弹出错误提示
                PromptDialog dialog = PromptDialog.getInstance(this);
                dialog.setContent(getLayoutInflater(), R.drawable.prompt_correct, msg == null ? "" : msg);
                dialog.show();
            }
        }
    }
}
