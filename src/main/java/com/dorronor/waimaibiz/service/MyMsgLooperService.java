/*
 * Runs a 30-second timer on a background HandlerThread for bound clients. A client binds to get a
 * MsgBinder, registers a CallBack through getService().setCallBack, and calls startLoopMsg. Each
 * tick posts onMessageRefreshed to the main thread and then schedules the next tick. Unbinding
 * quits the thread, which ends the loop.
 */
package com.dorronor.waimaibiz.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

//循环获取消息的服务
public class MyMsgLooperService extends Service {
    private static final String TAG = "jyw";
    private final int DURATION_TIME = 30 * 1000;//每隔30秒获取一次数据
    private Handler mHandler;//用于将数据交给主线程处理
    private HandlerThread mHandlerThread;//用于执行循环逻辑的子线程
    private Handler mWorkHandler;//用于和mHandlerThread绑定，控制循环的起始与停止。
    private CallBack callBack;
    /**
     * The callback is read on every tick, so it can be set before or after startLoopMsg; a null
     * callback skips the notification but keeps the timer running.
     */
    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }
    public MyMsgLooperService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: 消息服务创建...");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: 消息服务绑定方法执行...");
        return new MsgBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        return super.onStartCommand(intent, flags, startId);
    }



    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind: 解绑服务的被调用了");
        // Quitting the looper drops the pending delayed message, so no further ticks run after
        // unbind.
        mHandlerThread.quit();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: 销毁当前的msg service");

    }

    public class MsgBinder extends Binder {
        public void startLoopMsg() {
            Log.d(TAG, "startLoopMsg: 开始循环获取消息..." + Thread.currentThread().getName());
            mHandlerThread = new HandlerThread("handlerThread");
            //回调在主线程执行
            mHandler = new Handler(Looper.getMainLooper());

            mHandlerThread.start();
            mWorkHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Log.d(TAG, "handleMessage: 处理消息...");
                    if(callBack!=null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onMessageRefreshed();
                            }
                        });
                    }
                    // Each tick reschedules itself 30000 ms after this line runs, so the spacing
                    // is measured from the previous tick's handling rather than being a fixed
                    // rate.
                    mWorkHandler.sendEmptyMessageDelayed(1, DURATION_TIME);
                }
            };

            // The first tick fires after a full 30 seconds, not immediately.
            mWorkHandler.sendEmptyMessageDelayed(1, DURATION_TIME);
        }

        public MyMsgLooperService getService() {
            return MyMsgLooperService.this;
        }
    }

    public interface CallBack{
        void onMessageRefreshed();
    }

}
