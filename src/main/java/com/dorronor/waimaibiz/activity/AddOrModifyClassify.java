/*
 * Screen for creating a product category or editing an existing one, picked by an int extra that
 * the two static Intent factories set. onCreate binds the views, then processIntentData sets the
 * title and, in edit mode, fills the form from the passed ClassifyModel. The three display-mode
 * text views act as a radio group: processTextViewState disables the chosen one, and
 * getDisplaySetting reads that choice back. Times come from a quarter-hour list, and the end list
 * is limited to times after the start. Saving validates the form, posts JSON to the create or
 * update path and, on success, returns RESULT_OK and closes.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.ClassifyModel;
import com.biz.httputils.mode.SettingTimeModel;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AddOrModifyClassify extends AppCompatActivity {

    ImageView titleBack;
    TextView rightTv;
    TextView titleName;
    EditText etClassfyName;
    EditText etSortNum;
    TextView tvCustomDisplay;
    TextView tvNoDisplay;
    TextView tvAllDisplay;
    TextView tvStartTime;
    TextView tvEndTime;
    Button bt_save;

    /**
     * These extra keys are shared by the factory methods and processIntentData. The type extra
     * holds 18 or 19, and the data extra holds the ClassifyModel in modify mode.
     */
    private static final String INTENT_DATA_TYPE = "display_type";
    private static final String INTENT_DATA_DATA = "display_data";

    /**
     * 无陈列.
     */
    private static final int DISPLAY_SETTING_NO_DISPLAY = -1;

    /**
     * 全天陈列.
     */
    private static final int DISPLAY_SETTING_ALL_DAY = 0;

    /**
     * 自定义陈列.
     */
    private static final int DISPLAY_SETTING_CUSTOM_DISPLAY = 1;

    TextView textView17;
    ConstraintLayout constraintLayout;
    /**
     * Holds 18 for add, 19 for modify, or -1 when the extra is absent; it decides both the title
     * and the save path.
     */
    private int displayType;

    /**
     * 添加新的.
     */
    public static final int ACTIVITY_DISPLAY_TYPE_ADD_NEW = 18;

    /**
     * 修改的.
     */
    public static final int ACTIVITY_DISPLAY_TYPE_MODIFY = 19;
    /**
     * Only set in modify mode; it is passed to requestToCreate so that the update request names
     * the category.
     */
    private String cate_id;

    /**
     * Built lazily by either picker getter and shared by both, so a time's index in this list
     * orders it against other times.
     */
    private ArrayList<String> timeStrings;
    /**
     * Cached so the start picker is built once and reused on every tap.
     */
    private OptionsPickerView<String> startTimePicker;

    /**
     * 获取添加新分类的的intent.
     * @param packageContext 上下文
     * @return 新分类的Intent.
     */
    public static Intent getAddNewIntent(Context packageContext) {
        Intent intent = new Intent(packageContext, AddOrModifyClassify.class);
        intent.putExtra(INTENT_DATA_TYPE, ACTIVITY_DISPLAY_TYPE_ADD_NEW);
        return intent;

    }

    /**
     * 获取修改分类的Intent.
     * @param packageContext 上下文
     * @param classifyModel 分类实体
     * @return 修改分类的Intent.
     */
    public static Intent getModifyIntent(Context packageContext, ClassifyModel classifyModel) {
        Intent intent = new Intent(packageContext, AddOrModifyClassify.class);
        intent.putExtra(INTENT_DATA_TYPE, ACTIVITY_DISPLAY_TYPE_MODIFY);
        intent.putExtra(INTENT_DATA_DATA, classifyModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_modify_classify);

        // Binding must come before processIntentData, which writes to titleName and the form
        // fields.
        ButterKnife.bind(this);

        processIntentData();
    }

    /**
     * 处理上一个页面的数据和传递数据.
     */
    private void processIntentData() {

        // Any value other than 18 or 19, including the -1 default, falls through to the error
        // toast and leaves the form empty.
        displayType = getIntent().getIntExtra(INTENT_DATA_TYPE, -1);

        if (displayType == ACTIVITY_DISPLAY_TYPE_ADD_NEW) {
            titleName.setText(R.string.添加分类);
        } else if (displayType == ACTIVITY_DISPLAY_TYPE_MODIFY) {
            titleName.setText(R.string.修改分类);
            // displayWithData reports a null model with a toast and returns.
            ClassifyModel classifyModel = (ClassifyModel) getIntent().getSerializableExtra(INTENT_DATA_DATA);
            displayWithData(classifyModel);
            cate_id = classifyModel.getCate_id();
        } else {
            Toast.makeText(AddOrModifyClassify.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
        }
    }

    private void displayWithData(ClassifyModel classifyModel) {
        if (classifyModel == null) {
            Toast.makeText(AddOrModifyClassify.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
            return;
        }

        etClassfyName.setText(classifyModel.getTitle());
        etSortNum.setText(classifyModel.getOrderby());

        int show_type;
        try {
            // show_type arrives as a string; if it does not parse, a toast is shown and the
            // display mode and times are left unset.
            show_type = Integer.parseInt(classifyModel.getShow_type());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AddOrModifyClassify.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
            return;
        }

        // A detached View carrying the chosen id stands in for a click, so processTextViewState
        // can be reused. For example, show_type "1" maps to tv_custom_display, which disables that
        // option and shows the time panel. Unknown numbers fall to the default and display as
        // all-day.
        View view = new View(AddOrModifyClassify.this);
        switch (show_type) {
            case DISPLAY_SETTING_ALL_DAY:
                view.setId(R.id.tv_all_display);
                break;
            case DISPLAY_SETTING_NO_DISPLAY:
                view.setId(R.id.tv_no_display);
                break;
            case DISPLAY_SETTING_CUSTOM_DISPLAY:
                view.setId(R.id.tv_custom_display);
                break;
            default:
                view.setId(R.id.tv_all_display);

        }
        processTextViewState(view);

        // Times are only filled for custom display, which is the only mode whose time panel is
        // visible.
        if (show_type == DISPLAY_SETTING_CUSTOM_DISPLAY) {
            SettingTimeModel settime = classifyModel.getSettime();
            tvStartTime.setText(settime.getStime());
            tvEndTime.setText(settime.getLtime());
        }

    }

    public void onViewClicked(View view) {
        // Every click listener that the binder installs calls this method, and the view id picks
        // the action.
        int id = view.getId();
        switch (id) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.tv_custom_display:
                processTextViewState(view);
                break;
            case R.id.tv_no_display:
                processTextViewState(view);
                break;
            case R.id.tv_all_display:
                processTextViewState(view);
                break;
            case R.id.tv_start_time:
                OptionsPickerView<String> startPicker = getStartTimePicker();
                // Defaults to the first entry, "00:00". A previously chosen start reopens at its
                // own index, for example "09:30" at 38, and text not found in the list keeps index
                // 0.
                int index = 0;
                if (!TextUtils.isEmpty(tvStartTime.getText().toString())){
                    //如果之前选择过,使之为选择状态
                    int indexOf = timeStrings.indexOf(tvStartTime.getText().toString());
                    if (indexOf!=-1){index=indexOf;}
                }
                startPicker.setSelectOptions(index);
                startPicker.show();
                break;
            case R.id.tv_end_time:
                // The end list depends on the start time, so without a start there is nothing to
                // offer.
                String startTime = tvStartTime.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    Toast.makeText(AddOrModifyClassify.this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Built fresh on each tap because its choices change with the start time; null
                // means no later time exists and a toast has already been shown.
                OptionsPickerView<String> endTimePicker = getEndTimePicker(startTime);
                if (endTimePicker != null) {
                    endTimePicker.show();
                }
                break;
            case R.id.bt_save:
                // Anything other than add mode goes to the update path with the stored cate_id.
                if (displayType == ACTIVITY_DISPLAY_TYPE_ADD_NEW) {
                    requestToCreate("biz/waimai/product/cate/create", null);
                } else {
                    requestToCreate("biz/waimai/product/cate/update", cate_id);
                }
                break;
        }
    }

    private void requestToCreate(String url, String cate_id) {
        // A null result means validation failed and a toast has already been shown, so no dialog
        // or request is started.
        String params = getParams(cate_id);
        if (params == null) {
            return;
        }

        ProgressDialogUtil.showProgressDialog(AddOrModifyClassify.this);

        //noinspection unchecked
        HttpRequestUtil.httpRequestWithGenericity(url, params, new HttpRequestCallbackWithGenericity<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ProgressDialogUtil.dismiss();
                // The server signals success with error "0". A null cate_id, which marks the
                // create path, selects the add messages over the modify ones.
                if ("0".equals(response.getError())) {
                    String successString;
                    if (cate_id == null) {
                        successString = getString(R.string.添加成功);
                    } else {
                        successString = getString(R.string.修改成功);
                    }
                    ToastUtil.show(AddOrModifyClassify.this, successString);
                    //返回父级菜单,刷新页面.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    String string;
                    if (cate_id == null) {
                        string = getString(R.string.添加失败);
                    } else {
                        string = getString(R.string.修改失败);
                    }
                    Toast.makeText(AddOrModifyClassify.this, string, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    private String getParams(String cate_id) {
        //判断分类名字和排序的填写
        if (TextUtils.isEmpty(etClassfyName.getText().toString()) || TextUtils.isEmpty(etSortNum.getText().toString())) {
            Toast.makeText(AddOrModifyClassify.this, R.string.请将内容填写完整, Toast.LENGTH_SHORT).show();
            return null;
        }

        //判断是否需要选时间
        if (getDisplaySetting() == DISPLAY_SETTING_CUSTOM_DISPLAY && (TextUtils.isEmpty(tvStartTime.getText().toString()) || TextUtils.isEmpty(tvEndTime.getText().toString()))) {
            Toast.makeText(AddOrModifyClassify.this, R.string.请选择时间, Toast.LENGTH_SHORT).show();
            return null;
        }

        // Every value is sent as a string. Example: title, order_by, parent_id "0", show_type "1",
        // stime "09:30", ltime "11:00", plus cate_id when editing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", etClassfyName.getText().toString());
            jsonObject.put("order_by", etSortNum.getText().toString());
            jsonObject.put("parent_id", "0");
            jsonObject.put("show_type", "" + getDisplaySetting());
            if (getDisplaySetting() == DISPLAY_SETTING_CUSTOM_DISPLAY) {
                jsonObject.put("stime", tvStartTime.getText().toString());
                jsonObject.put("ltime", tvEndTime.getText().toString());
            }
            if (cate_id != null) {
                jsonObject.put("cate_id", cate_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }


    /**
     * 获取陈列展示的三种方式.
     */
    private int getDisplaySetting() {
        // Reads the selection back from the enabled flags that processTextViewState sets. When
        // none of the three is disabled, custom display (1) is reported.
        if (!tvAllDisplay.isEnabled()) {
            return DISPLAY_SETTING_ALL_DAY;
        } else if (!tvNoDisplay.isEnabled()) {
            return DISPLAY_SETTING_NO_DISPLAY;
        } else {
            return DISPLAY_SETTING_CUSTOM_DISPLAY;
        }
    }


    /**
     * Opens a cyclic hour-and-minute picker at the current time, writes the chosen time as "HH:mm"
     * text and keeps the Date in the view's tag.
     */
    private void showPickTimeDialog(final TextView view) {
        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        pickerView.setTime(new Date());
        pickerView.setCyclic(true);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(date -> {
            view.setText(fomatDate(date));
            view.setTag(date);
        });
        pickerView.show();
    }

    /**
     * 开始时间选择器.
     */
    private OptionsPickerView<String> getStartTimePicker() {
        //初始化时间的选择
        if (timeStrings == null) {
            timeStrings = getTimeStrings();
        }

        // timeStrings is filled before this return, so the click handler can search it even when
        // the cached picker is reused.
        if (startTimePicker != null) {
            return startTimePicker;
        }
        startTimePicker = new OptionsPickerView<>(this);
        startTimePicker.setPicker(timeStrings);
        startTimePicker.setCyclic(false);
        startTimePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes timeStrings directly because this picker shows the full list.
                tvStartTime.setText(timeStrings.get(options1));

                // An end time at or before the new start is cleared. For example, a start of
                // "10:00" (index 40) clears an end of "09:45" (39) or "10:00" (40). An end that is
                // not in the list has index -1 and is always cleared.
                String endTime = tvEndTime.getText().toString();
                if (!TextUtils.isEmpty(endTime)) {
                    //如果结束时间已选择且开始时间的下标不小于结束时间的下标,则清空结束时间.
                    if (options1 >= timeStrings.indexOf(endTime)) {
                        tvEndTime.setText("");
                    }

                }
            }
        });
        startTimePicker.setTitle("开始时间设置");
        return startTimePicker;
    }

    /**
     * 结束时间选择器.
     *
     * @param startTime 已选择的开始时间
     */
    private OptionsPickerView getEndTimePicker(String startTime) {
        //初始化时间的选择
        if (timeStrings == null) {
            timeStrings = getTimeStrings();
        }

        ArrayList<String> strings = null;
        if (!TextUtils.isEmpty(startTime)) {
            // A start time that is not in the list gives -1, so the end list then starts at
            // "00:00" and holds all 96 entries.
            int indexOf = timeStrings.indexOf(startTime);
            if (indexOf == timeStrings.size()) {
                Toast.makeText(AddOrModifyClassify.this, "没有时间可以选择", Toast.LENGTH_SHORT).show();
                return null;
            }
            // Keeps only the times after the start: "09:30" at index 38 leaves indexes 39 to 95,
            // which is 57 entries from "09:45" to "23:45". A start of "23:45" leaves an empty
            // list, which the check below rejects.
            List<String> subList = timeStrings.subList(indexOf + 1, timeStrings.size());
            strings = new ArrayList<>();
            strings.addAll(subList);
        }

        if (strings == null || strings.isEmpty()) {
            Toast.makeText(AddOrModifyClassify.this, "没有时间可以选择", Toast.LENGTH_SHORT).show();
            return null;
        }

        OptionsPickerView endPicker = new OptionsPickerView(this);
        endPicker.setPicker(strings);
        endPicker.setCyclic(false);
        {
            // The listener indexes this trimmed list rather than timeStrings, because options1
            // counts from the first time after the start.
            ArrayList<String> finalStrings = strings;
            endPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    tvEndTime.setText(finalStrings.get(options1));
                }
            });
        }
        endPicker.setTitle("结束时间设置");
        return endPicker;
    }

    private String fomatDate(Date date) {
        // A new formatter is made on each call; HH gives the 24-hour clock, so 2:05 pm becomes
        // "14:05".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }


    /**
     * 切换三种陈列方式的ui.
     *
     * @param view 携带所选陈列方式id的视图
     */
    private void processTextViewState(View view) {
        // All three are re-enabled first, so afterwards exactly one is disabled. An id matching
        // none of the cases leaves all three enabled and the time panel unchanged.
        tvAllDisplay.setEnabled(true);
        tvCustomDisplay.setEnabled(true);
        tvNoDisplay.setEnabled(true);
        switch (view.getId()) {
            case R.id.tv_all_display:
                tvAllDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_custom_display:
                tvCustomDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_no_display:
                tvNoDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.GONE);
                break;
        }
    }

    private ArrayList<String> getTimeStrings() {
        ArrayList<String> list = new ArrayList<>();
        // 24 hours times 4 quarter-hours gives 96 entries in time order, from "00:00" to "23:45";
        // for example, i=9 and j=30 give "09:30" at index 38.
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < 60; j += 15) {
                String format = String.format("%02d:%02d", i, j);
                list.add(format);
            }
        }
        return list;
    }

}
