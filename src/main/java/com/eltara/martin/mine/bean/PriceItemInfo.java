/*
 * Plain data holder for one freight price entry. The share fields default to "0" and a placeholder
 * source name, and the two lowest prices start at -1 until they are assigned.
 */
package com.eltara.martin.mine.bean;

/**
 * 类描述：价格，包含到达费用，省市区目的地、首重、续重等
 */
public class PriceItemInfo {
	public String schemeId;// 用于加载分项价格
	public String id;// 运费条目对应的id
	public String name;// 名称（一级名字）
	public String status;// 是否包含停用
	public String priceInfo;// 第一项，价格信息
	public String overWeightUnit;// 续重单位
	public String firstWeightUnit;// 首重单位
	public String serviceType;// 服务类型，留空则表示普通快递

	public boolean isSharePrice;// 是否是分享价格
	public String shareCount = "0";// 分享者人数
	public String shareFromUser = "xxx";// 分享来源人（主账号名称）

	public double lowestFirst = -1;// 最低首重价格
	public double lowestOver = -1;// 最低续重价格

	public String showFlag;// 物流行业类型标识
	public String comcode;// 所属公司、物流公司(comid)
	public String logoUrl;// 物流行业图标
	public boolean canBeUseByBetterSend;
}
