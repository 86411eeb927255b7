/*
 * Lets the user pick one of five report reasons for a post and submit it. initViews labels five
 * layout rows, tags each with its reason constant, stores them in reportItems and preselects the
 * first. Tapping a row calls selectReason, which redraws the check icons and updates selectedItem.
 * The submit button sends the post id and the selected row's tag through BBSRequestFactory. The
 * Callback methods toast the server's message, and the screen closes only on a ReportEntity that
 * carries a status.
 */
package com.baidu.education.circle.bbs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.circle.bbs.request.BBSRequestFactory;
import com.baidu.education.circle.bbs.data.report.ReportEntity;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportActivity extends SlidingBackAcitivity implements View.OnClickListener, Callback {

    /**
     * Reason codes 1 to 5, stored as row tags and sent verbatim as the reason parameter; they must
     * stay distinct because selectReason matches rows by tag value.
     */
    private final int typeHarass = 1;
    private final int typeViolence = 2;
    private final int typeAttack = 3;
    private final int typeFraud = 4;
    private final int typeOther = 5;

    /**
     * The row whose tag is sent; it is set in initViews before any tap, so submitting without
     * choosing reports the first reason.
     */
    private View selectedItem = null;
    private ArrayList<View> reportItems = new ArrayList<View>();
    private String[] reasons = new String[] {};
    /**
     * Identifier of the reported post, read from the "bbsid" extra; it stays empty if the read
     * throws and becomes null if the extra is missing.
     */
    private String bbsId = "";

    private BBSRequestFactory reportRequester = null;

    /**
     * Walks every registered row and compares its Integer tag with reason: the match gets the
     * pressed check drawable and becomes selectedItem, and every other row gets the normal one.
     * Example: reason 3 lights only the row tagged typeAttack. A row without the check image is
     * skipped entirely, so it can be neither marked nor selected.
     */
    private void selectReason(final int reason) {
        for (int i = 0; i < reportItems.size(); i++) {
            final View reportView = reportItems.get(i);
            int id = (Integer) reportView.getTag();
            View imgView = reportView.findViewById(R.id.imgview_userinfo_more);
            if (imgView != null) {
                if (id == reason) {
                    imgView.setBackgroundResource(R.drawable.btn_check_off_pressed);
                    selectedItem = reportView;
                } else {
                    imgView.setBackgroundResource(R.drawable.btn_check_off_normal);
                }
            }
        }
    }

    @SuppressLint("UseValueOf")
    @Override
    public final void initViews() {
        try {
            bbsId = getIntent().getStringExtra("bbsid");
        } catch (Throwable e) {
        }

        reportRequester = new BBSRequestFactory(this);

        // The shared title bar is reused: its back view closes the screen and its "more" view is
        // hidden.
        View titleView = findViewById(R.id.linearlayout_report_titlebar);
        View backView = titleView.findViewById(R.id.imgview_titlebar_back);
        backView.setOnClickListener(this);
        View moreView = titleView.findViewById(R.id.textview_titlebar_more);
        moreView.setVisibility(View.GONE);
        TextView titleText = (TextView) titleView.findViewById(R.id.textview_titlebar_title);
        titleText.setText("举报");

        Button btn = (Button) findViewById(R.id.btn_report_submit);
        btn.setOnClickListener(this);

        // Each of the five rows below goes through the same steps: set the label, hide the value
        // text, tag the row with its reason code and add it to reportItems so selectReason can
        // find it.
        View layout1 = findViewById(R.id.saorao_report);
        layout1.setOnClickListener(this);
        TextView txtTag1 = (TextView) layout1.findViewById(R.id.textview_userinfo_tag);
        txtTag1.setText("广告骚扰");
        View txtValue1 = layout1.findViewById(R.id.textview_userinfo_value);
        txtValue1.setVisibility(View.GONE);
        layout1.setTag(new Integer(typeHarass));
        reportItems.add(layout1);

        layout1.setOnClickListener(this);
        View moreView1 = layout1.findViewById(R.id.imgview_userinfo_more);
        // The first row starts checked and is recorded as selectedItem, so the drawn check and the
        // submitted reason agree before any tap.
        moreView1.setBackgroundResource(R.drawable.btn_check_off_pressed);
        selectedItem = layout1;

        View layout111 = findViewById(R.id.baoli_report);
        layout111.setOnClickListener(this);
        TextView txtTag111 = (TextView) layout111.findViewById(R.id.textview_userinfo_tag);
        txtTag111.setText("色情暴力");
        View txtValue111 = layout111.findViewById(R.id.textview_userinfo_value);
        txtValue111.setVisibility(View.GONE);
        layout111.setTag(new Integer(typeViolence));
        reportItems.add(layout111);

        layout111.setOnClickListener(this);
        View moreView111 = layout111.findViewById(R.id.imgview_userinfo_more);
        moreView111.setBackgroundResource(R.drawable.btn_check_off_normal);

        View layout11 = findViewById(R.id.gongji_report);
        layout11.setOnClickListener(this);
        TextView txtTag11 = (TextView) layout11.findViewById(R.id.textview_userinfo_tag);
        txtTag11.setText("人身攻击");
        View txtValue11 = layout11.findViewById(R.id.textview_userinfo_value);
        txtValue11.setVisibility(View.GONE);
        layout11.setTag(new Integer(typeAttack));
        reportItems.add(layout11);

        layout11.setOnClickListener(this);
        View moreView11 = layout11.findViewById(R.id.imgview_userinfo_more);
        moreView11.setBackgroundResource(R.drawable.btn_check_off_normal);

        View layout1234 = findViewById(R.id.zhapian_report);
        layout1234.setOnClickListener(this);
        TextView txtValue1234 = (TextView) layout1234.findViewById(R.id.textview_userinfo_tag);
        txtValue1234.setText("欺诈骗钱");
        View txt = layout1234.findViewById(R.id.textview_userinfo_value);
        txt.setVisibility(View.GONE);
        layout1234.setTag(new Integer(typeFraud));
        reportItems.add(layout1234);

        layout1234.setOnClickListener(this);
        moreView = layout1234.findViewById(R.id.imgview_userinfo_more);
        moreView.setBackgroundResource(R.drawable.btn_check_off_normal);

        View layout2 = findViewById(R.id.others_report);
        layout2.setOnClickListener(this);
        TextView txtTag2 = (TextView) layout2.findViewById(R.id.textview_userinfo_tag);
        txtTag2.setText("其他");
        View txt2 = layout2.findViewById(R.id.textview_userinfo_value);
        txt2.setVisibility(View.GONE);
        layout2.setTag(new Integer(typeOther));
        reportItems.add(layout2);

        layout2.setOnClickListener(this);
        moreView = layout2.findViewById(R.id.imgview_userinfo_more);
        moreView.setBackgroundResource(R.drawable.btn_check_off_normal);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onSuccess(int status, Object data) {
        // Only a ReportEntity carrying a status counts as success; its message is toasted and the
        // screen closes, otherwise this callback does nothing.
        if (data != null) {
            if (data instanceof ReportEntity) {
                ReportEntity entity = (ReportEntity) data;
                if (entity.getStatus() != null) {
                    ToastManager toastMgr = ToastManager.getInstance(this);
                    toastMgr.setIconAndText(getLayoutInflater(), R.drawable.prompt_correct, entity.getStatus().getMsg().toString());
                    toastMgr.show();
                    finish();
                }
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public final void onError(int status, Object data) {
        // A failure leaves the screen open so the user can resubmit; the error object's string
        // form becomes the toast text.
        if (data != null) {
            ToastManager toastMgr = ToastManager.getInstance(this);
            toastMgr.setIconAndText(getLayoutInflater(), R.drawable.prompt_error, data.toString());
            toastMgr.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.imgview_titlebar_back: {
            finish();
        }
            break;
        case R.id.saorao_report:
        case R.id.gongji_report:
        case R.id.zhapian_report:
        case R.id.others_report:
        case R.id.baoli_report:
            // The row's Integer tag is its reason code, so no per-row mapping is needed here.
            selectReason((Integer) view.getTag());
            break;
        case R.id.btn_report_submit:
            sendReport();
            break;
        default:
            break;
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * type_id is fixed to "1", entity_id is bbsId and reason is the selected row's tag as text,
     * e.g. "4" for the fraud row.
     */
    private void sendReport() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type_id", "1");
        params.put("entity_id", bbsId);
        params.put("reason", selectedItem.getTag() + "");
        reportRequester.request(5, params);
    }
}
