/*
 * Lists the status codes that responses carry, each pairing a numeric code string with a Chinese
 * label.
 */
package com.eltara.market.po.app;

/**
 * 请求返回码定义
 */
public enum EResponseCode {
	
	/**
	 * 通用返回码
	 */
	C200("200", "成功"),
	C201("201", "数据不存在"),
	C401("401", "参数错误"),
	C403("403", "登录过期"),
	C500("500", "服务器错误"),	
	C501("501", "业务错误");
	
	private final String name;
	private final String zhName;
	
	private EResponseCode(String name, String zhName) {
        this.name = name;
        this.zhName = zhName;
    }   

	/**
	 * Returns the code string, so C403 prints as "403"; name() still gives "C403".
	 */
	@Override
	public String toString() {
        return this.name;
    }
	
	public String toZhName() {
        return this.zhName;
    }
}
