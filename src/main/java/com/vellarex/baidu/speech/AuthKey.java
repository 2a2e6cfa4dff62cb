package com.vellarex.baidu.speech;

/**
 * 使用时修改为对应的key
 *
 * <li>APP_ID 应用id</li>
 * <li>APP_KEY 应用key</li>
 * <li>SECRET_KEY 应用secret</li>
 */
public class AuthKey {

 /**
  * Read by NonBlockSynthesizer.initBlock through setAppId and setApiKey.
  */
 public static final String APP_ID = "YOUR_APP_ID";
 public static final String APP_KEY = "YOUR_APP_KEY";
 public static final String SECRET_KEY = "YOUR_SECRET_KEY";


}
