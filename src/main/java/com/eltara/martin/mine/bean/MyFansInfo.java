/*
 * One fan row: avatar URL, order count, gender code and nickname.
 */
package com.eltara.martin.mine.bean;

public class MyFansInfo {
	public String avatarurl;//头像
	public int orderTotal;// 订单总数
	public int gender;//性别  0 未知 1 男 2女
	public String nickName;// 用户昵称

}
