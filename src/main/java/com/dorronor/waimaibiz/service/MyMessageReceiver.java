/*
 * Turns a push payload into user feedback. receivingNotification reads the "type", "order_id" and
 * "from" entries. For "newOrder", "cuiOrder" and "tuiOrder" it shows a confirm dialog while this
 * app's activity is on top, then plays the asset sound matching the type. isTasKrun decides
 * foreground state from the top running task. The parsed type and the opened asset descriptor are
 * kept in fields, so each call leaves state that the next call starts from. Only "newOrder" posts
 * an OrderRefreshEvent on the EventBus, and it posts it whether or not the app is in the
 * foreground.
 */
package com.dorronor.waimaibiz.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.dialog.ConfirmDialog;
import com.dorronor.waimaibiz.model.OrderRefreshEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyMessageReceiver  {
    public static final String REC_TAG = "receiver";
    private NotificationManager nm;
    private MediaPlayer mp;
    /**
     * Holds the last parsed type and is not cleared between calls, so when customMap is null the
     * previous call's type drives the sound step again.
     */
    String soundVoice = "";
    /**
     * Keeps pointing at the last opened asset; a type with no matching sound leaves the previous
     * descriptor in place.
     */
    AssetFileDescriptor fileDescriptor = null;
    private Context mContext;

    /**
     * Returns true only when the context is non-null, the task list is non-empty and the first
     * task's top activity belongs to this package; with another app's activity on top, for
     * example, the result is false. At most 20 tasks are requested, but only the first is
     * inspected.
     */
    public boolean isTasKrun(Context context) {
        boolean isappalive = false;
        if (context != null) {
            // 获取activity管理服务的对象
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // 查询最近运行的任务
            List<ActivityManager.RunningTaskInfo> appProcessList = activityManager
                    .getRunningTasks(20);
            if (appProcessList.size() > 0) {
                // 栈顶activity属于本应用时视为在前台运行
                ComponentName topActivity = appProcessList.get(0).topActivity;
                if (topActivity != null && topActivity.getPackageName().equals(
                        context.getPackageName())) {
                    isappalive = true;
                }
            }
        }
        return isappalive;
    }

    // 根据推送类型弹窗提示并播放对应语音
    private void receivingNotification(final Context context, Map<String, String> customMap, String notTitle, String notContent) {
        // A null map skips the dialogs entirely but still reaches the sound step below, using
        // whatever soundVoice already holds.
        if (customMap != null) {
            try {
                //解析自定义参数
                soundVoice = customMap.get("type");

                // order_id and from may be null; they are passed unchanged into OrderRefreshEvent.
                String order_id = customMap.get("order_id");
                String from = customMap.get("from");
                // A missing "type" entry leaves soundVoice null, so this equals call throws and
                // the catch swallows the exception; the sound step then sees an empty value and
                // plays nothing.
                if (soundVoice.equals("newOrder")) {
                    //刷新新订单
                    EventBus.getDefault().post(new OrderRefreshEvent(order_id, 0, from));
                    //应用在前台时弹窗提示
                    if (isTasKrun(MyApplication.GetIntanse())) {
                        // The dialog is obtained from MyApplication; the isShowing check before
                        // show() means a dialog already on screen is reconfigured but not shown a
                        // second time.
                        final ConfirmDialog confirmDialog = MyApplication.InintConfirmDialog();
                        confirmDialog.setCaption(notTitle);
                        confirmDialog.setMessage(notContent);
                        // Outside touches are ignored, so the user has to pick one of the two
                        // buttons.
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                            }
                        });
                        confirmDialog.setPositiveButton("查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                                Intent intent = new Intent(context, MainActivity.class);
                                // Starting an activity from a context that may not be an Activity
                                // requires FLAG_ACTIVITY_NEW_TASK. The "type" extra marks the push
                                // kind: 1 for newOrder, 2 for cuiOrder, 3 for tuiOrder.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("type" , 1);
                                context.startActivity(intent);
                            }
                        });
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            // TYPE_SYSTEM_ALERT shows the dialog as a system-level window,
                            // independent of any activity window; on Android this window type
                            // requires the system alert window permission.
                            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            confirmDialog.show();
                        }
                    }
                } else if (soundVoice.equals("cuiOrder")) {
                    // Same dialog flow as newOrder, except that no OrderRefreshEvent is posted and
                    // the view button passes type 2.
                    if (isTasKrun(MyApplication.GetIntanse())) {
                        final ConfirmDialog confirmDialog = MyApplication.InintConfirmDialog();
                        confirmDialog.setCaption(notTitle);
                        confirmDialog.setMessage(notContent);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                            }
                        });
                        confirmDialog.setPositiveButton("查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("type" , 2);
                                context.startActivity(intent);
                            }
                        });
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            confirmDialog.show();
                        }
                    }
                } else if (soundVoice.equals("tuiOrder")) {
                    // Same flow again with type 3, also without posting a refresh event.
                    if (isTasKrun(MyApplication.GetIntanse())) {
                        final ConfirmDialog confirmDialog = MyApplication.InintConfirmDialog();
                        confirmDialog.setCaption(notTitle);
                        confirmDialog.setMessage(notContent);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                            }
                        });
                        confirmDialog.setPositiveButton("查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("type" , 3);
                                context.startActivity(intent);

                            }
                        });
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            confirmDialog.show();
                        }
                    }
                }
            } catch (Exception e) {
                // An exception during parsing or dialog setup is only printed; the sound step
                // below still runs afterwards.
                e.printStackTrace();
            }
        }
        //播放语音
        try {
            // The types "newMsg" and "autoOrder" get no dialog above but still have their own
            // sounds here.
            if (!TextUtils.isEmpty(soundVoice)) {
                // The player is stopped and reset first, so a sound still playing is cut off and
                // the player returns to the idle state, where setDataSource is allowed.
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.reset();
                if ("newOrder".equals(soundVoice)) {
                    fileDescriptor = context.getAssets().openFd("neworder.mp3");
                } else if ("newMsg".equals(soundVoice)) {
                    fileDescriptor = context.getAssets().openFd("newmsg.mp3");
                } else if ("cuiOrder".equals(soundVoice)) {
                    fileDescriptor = context.getAssets().openFd("cuiorder.mp3");
                } else if ("tuiOrder".equals(soundVoice)) {
                    fileDescriptor = context.getAssets().openFd("tuiorder.mp3");
                } else if ("autoOrder".equals(soundVoice)) {
                    fileDescriptor = context.getAssets().openFd("autoorder.mp3");
                }
                // Assets are read through a descriptor with a start offset and a length because
                // the file sits inside the packaged app; all three values are needed to play just
                // that entry.
                if (fileDescriptor.getFileDescriptor() != null) {
                    mp.setDataSource(fileDescriptor.getFileDescriptor(),
                            fileDescriptor.getStartOffset(),
                            fileDescriptor.getLength());
                }
                // prepare() is synchronous, so the file is fully loaded on the calling thread
                // before start() begins playback.
                mp.prepare();
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
