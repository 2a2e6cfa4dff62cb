package com.eltara.courier.event;

/**
 * 用于初始化系统状态，在完成培训或登录成功时发布
 */
public class EventTrainingCompleted {
}
