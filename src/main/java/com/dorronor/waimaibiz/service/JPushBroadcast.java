package com.dorronor.waimaibiz.service;

/**
 * 只用作日志标签（MyJPushMessageReceiver 记录绑定结果）
 */
public class JPushBroadcast {
}
