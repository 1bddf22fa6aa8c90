/*
 * Shows the shop's delivery time slots received through the "pei_times" intent extra. It lets the
 * user delete slots in edit mode, or open EditorSendTimeActivity to add a slot or edit a tapped
 * one. A delete sends the server every remaining slot as a comma-joined "stime-ltime" string and
 * drops the slot locally only after success. Lists returned by the editor replace peiTimes.
 * Leaving the screen by the title back view or system back always returns the current list with
 * RESULT_OK.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.PeiTime;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.SetSendTimeAdapter;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetSendTimeActivity extends BaseActivity {
    ListView listView;
    /**
     * Replaced in initData by the list from the intent, and later by lists returned from the
     * editor. The adapter, the delete request and the result all use whichever list is current.
     */
    private List<PeiTime> peiTimes = new ArrayList<>();
    private SetSendTimeAdapter adapter;
    TextView titleName;
    TextView rightTv;
    /**
     * Request code that matches editor results in onActivityResult.
     */
    private int REQUEST_TIME = 300;

    private boolean isEditor = false;
    /**
     * Remembers which row the pending delete targets, because the removal happens later in the
     * request callback; it stays -1 until a delete starts.
     */
    private int deletePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_time);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        titleName.setText(R.string.配送时间设置);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.编辑);
        peiTimes = (List<PeiTime>) getIntent().getSerializableExtra("pei_times");
        adapter = new SetSendTimeAdapter(this);
        adapter.setChangeListener(new SetSendTimeAdapter.OnChangeListener() {
            @Override
            public void change(String action, int position) {
                if ("delete".equals(action)) {
                    deletePosition = position;
                    // A copy is edited, so the visible list stays unchanged until the server
                    // confirms.
                    List<PeiTime> _slectTime = new ArrayList<>();
                    _slectTime.clear();
                    _slectTime.addAll(peiTimes);
                    _slectTime.remove(position);
                    // With remaining slots 08:00–10:00 and 14:00–16:00, the loop builds
                    // ",08:00-10:00,14:00-16:00" and substring(1) drops the leading comma. If no
                    // slot remains, an empty string is sent.
                    String param = "";
                    for (int i = 0; i < _slectTime.size(); i++) {
                        PeiTime peiTime = _slectTime.get(i);
                        param = param + "," + peiTime.stime + "-" + peiTime.ltime;
                    }

                    if (!TextUtils.isEmpty(param)) {
                        param = param.substring(1);
                    }
                    requestUpdate("biz/waimai/update/yytime", param);

                }
            }
        });
        // The adapter gets the list reference itself, so the later in-place removal shows after
        // notifyDataSetChanged.
        adapter.setData(peiTimes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps open the editor only outside edit mode, so delete actions and editing
                // do not overlap.
                if (!isEditor) {
                    Intent intent = new Intent(SetSendTimeActivity.this, EditorSendTimeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pei_times", (Serializable) peiTimes);
                    intent.putExtras(bundle);
                    // The whole list plus the position and type "repair" tell the editor which
                    // slot to change.
                    intent.putExtra("position", position);
                    intent.putExtra("type", "repair");
                    startActivityForResult(intent, REQUEST_TIME);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply that carries data replaces the list; a cancelled editor leaves it
        // unchanged.
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK && data != null) {
            peiTimes = (List<PeiTime>) data.getSerializableExtra("pei_times");
            // setData is needed because peiTimes now points to a new list that the adapter does
            // not yet hold.
            adapter.setData(peiTimes);
            adapter.notifyDataSetChanged();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                // The title back view returns the current list as the result, the same as
                // onBackPressed.
                Intent intent1 = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("pei_times", (Serializable) peiTimes);
                intent1.putExtras(bundle);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case com.dida.shop.R.id.right_tv:
                // Flipping the flag switches the label and the adapter's edit mode together.
                isEditor = !isEditor;
                if (isEditor) {
                    rightTv.setText(R.string.完成);
                    adapter.setEditor(true);
                    adapter.notifyDataSetChanged();
                } else {
                    rightTv.setText(R.string.编辑);
                    adapter.setEditor(false);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.bt_keep:
                Intent intent = new Intent(this, EditorSendTimeActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("pei_times", (Serializable) peiTimes);
                intent.putExtras(bundle2);
                // The type "add" with no position asks the editor for a new slot appended to the
                // list passed along.
                intent.putExtra("type", "add");
                startActivityForResult(intent, REQUEST_TIME);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back skips the default handling and always returns RESULT_OK with the current
        // list.
        Intent intent1 = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pei_times", (Serializable) peiTimes);
        intent1.putExtras(bundle);
        setResult(RESULT_OK, intent1);
        finish();
    }

    /**
     * selectTime holds the full remaining schedule, not just the removed slot, so the server
     * replaces the whole set.
     */
    public void requestUpdate(final String url, String selectTime) {
        JSONObject _data = new JSONObject();
        try {
            _data.put("yy_peitime", selectTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String content = _data.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(SetSendTimeActivity.this, R.string.删除成功);
                // Removes the row chosen when the delete started, using the position saved in
                // deletePosition.
                peiTimes.remove(deletePosition);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
