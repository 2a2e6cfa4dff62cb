/*
 * Works out which print template the server should supply and keeps local copies of it under the
 * app's files directory. setPrintParams must run first: it stores the printer and print data and
 * derives templateType and the company code that the three pnttemplate requests send.
 * ensureTemplateOk asks the server for the current group and version, maps them to a local file
 * name and reports whether that file is present; downloadTemplate then writes the fetched script
 * into the file it is given. checkIfHasChildTemplate and getLODOPTemplate are separate queries,
 * and every result arrives asynchronously through the nested callback interfaces.
 */
package com.eltara.martin.print;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.application.CourierApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.PrintInfo;
import com.eltara.util.ToggleLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateManager {
    // 需要的参数：判断是否存在模板和下载请求都需要
    private String printerBrand;
    private String printerType;
    private PrintInfo printInfo;
    /**
     * Can be overwritten with CHILD by ensureTemplateOk or downloadTemplate when printInfo is in
     * child printing, and that value stays for later calls on this manager.
     */
    private String templateType;
    private String giveKuaidiCom;// 请求模板时使用的快递公司编码

    /**
     * Creates an unconfigured manager; brand, type, template type and company code stay null until
     * setPrintParams runs.
     */
    public TemplateManager() {
    }

    /**
     * Asks getVersion for a CHILD template of this printer and company. Any successful response
     * counts as a template existing, because its body is not read. A JSONException while building
     * the request is only printed, so neither callback runs.
     */
    public void checkIfHasChildTemplate(final CheckIfHasChildTemplateCallBack callBack) {
        try {
            // Each request is three form fields: the method name, the JSON param object as text
            // and a fixed codetype.
            String contentKeys[] = {"method", "param", "codetype"};
            JSONObject jsonObject = new JSONObject();
            // Brand and type go through EncodeHelper.encode, while kuaidicom is sent unencoded.
            jsonObject.put("brand", EncodeHelper.encode(printerBrand));
            jsonObject.put("type", EncodeHelper.encode(printerType));
            jsonObject.put("templateType", "CHILD");
            jsonObject.put("kuaidicom", giveKuaidiCom);

            String contentValues[] = {"getVersion", jsonObject.toString(), "pnttemplate"};

            RxVolleyHttpHelper.veryEasyPost(contentKeys, contentValues, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject result) {
                    callBack.hasTemplate();
                }

                @Override
                public void notSuc(String msg) {
                    callBack.checkFail(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Finds the local file for the server's current template version without downloading anything,
     * and hands it to templateExist or templateNotExist.
     */
    public void ensureTemplateOk(final TemplateCheckCallBack callBack) {
        try {
            String contentKeys[] = {"method", "param", "codetype"};
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("brand", EncodeHelper.encode(printerBrand));
            jsonObject.put("type", EncodeHelper.encode(printerType));
            // Child printing overrides whatever setPrintParams chose, so both the version query
            // and the cached file name use CHILD.
            if (printInfo != null && printInfo.isChildPrinting()) {
                templateType = "CHILD";
            }
            jsonObject.put("templateType", templateType);
            jsonObject.put("kuaidicom", giveKuaidiCom);

            String contentValues[] = {"getVersion", jsonObject.toString(), "pnttemplate"};

            RxVolleyHttpHelper.veryEasyPost(contentKeys, contentValues, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject result) {
                    super.suc(result);
                    String group = result.optString("group");
                    // optString returns an empty string rather than null when group or version is
                    // absent, so the file name is still built, for example sticker_sticker__.
                    String version = result.optString("version");
                    ToggleLog.d("printOnLine", "返回group=" + group + " version=" + version);
                    // With company sticker, templateType sticker, group A and version 3 the name
                    // is sticker_sticker_A_3; a new version from the server gives a new name, the
                    // old file is not found and a download follows.
                    String fileName = giveKuaidiCom + "_" + templateType + "_"
                            + group + "_" + version;
                    ToggleLog.d("printOnLine", "fileName=" + fileName);
                    File dir = new File(CourierApplication.getInstance().getFilesDir(), Constant.PATH_PRINT_TEMPLATES);
                    // The folder is created here so that the File passed on can be written by
                    // downloadTemplate straight away.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    if (file.exists()) {
                        ToggleLog.d("printOnLine", "模板存在，直接解析");
                        callBack.templateExist(file);
                    } else {
                        ToggleLog.d("printOnLine", "模板不存在，下载模板");
                        // This file does not exist yet; it is the path where the caller should
                        // have downloadTemplate save the script.
                        callBack.templateNotExist(file);
                    }
                }

                @Override
                public void notSuc(String msg) {
                    super.notSuc(msg);
                    callBack.templateCheckFile(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface CheckIfHasChildTemplateCallBack {
        void hasTemplate();

        void checkFail(String msg);
    }

    public interface TemplateCheckCallBack {
        /**
         * 模板存在
         *
         * @param file
         */
        void templateExist(File file);

        /**
         * 模板不存在，返回模板要保存到的地点
         *
         * @param file
         */
        void templateNotExist(File file);

        /**
         * 检查模板失败
         *
         * @param msg
         */
        void templateCheckFile(String msg);

    }

    /**
     * Fetches the script with getOnlineData and writes it to the given file, normally the one from
     * templateNotExist, replacing any content. It repeats the child override so that the request
     * matches the name chosen in ensureTemplateOk.
     */
    public void downloadTemplate(final File file, final DownloadTemplateCallBack callBack) {
        try {
            final String[] contentKeys = {"method", "param", "codetype"};
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("brand", EncodeHelper.encode(printerBrand));
            jsonObject.put("type", EncodeHelper.encode(printerType));
            if (printInfo != null && printInfo.isChildPrinting()) {
                templateType = "CHILD";
            }
            jsonObject.put("templateType", templateType);
            jsonObject.put("kuaidicom", giveKuaidiCom);

            String[] contentValues = {"getOnlineData", jsonObject.toString(), "pnttemplate"};
            RxVolleyHttpHelper.veryEasyPost(contentKeys, contentValues, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject result) {
                    super.suc(result);
                    JSONArray data = result.optJSONArray("data");
                    FileOutputStream fos = null;
                    try {
                        // An absent or empty data array reports failure before any file is opened,
                        // so no file is created in that case.
                        if (data == null || data.length() == 0) {
                            callBack.downloadTemplateFail("没有数据");
                            return;
                        }
                        // Only the first element's script is kept; if that element is not an
                        // object, optJSONObject gives null and the resulting exception lands in
                        // the catch below as a failure.
                        String script = data.optJSONObject(0).optString("script");
                        fos = new FileOutputStream(file);
                        fos.write(script.getBytes());
                        fos.flush();
                        // Success is reported after flush, before the stream is closed in finally.
                        callBack.downloadTemplateSuc(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.downloadTemplateFail("Exception");
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void notSuc(String msg) {
                    super.notSuc(msg);
                    callBack.downloadTemplateFail(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Failure messages come from the server, or are 没有数据 for empty data, or Exception for a write
     * error.
     */
    public interface DownloadTemplateCallBack {
        void downloadTemplateSuc(File file);

        void downloadTemplateFail(String msg);
    }

    /**
     * 获取 LODOP 模板
     */
    public void getLODOPTemplate(final GetLODOPTemplateCallBack callBack) {
        // Unlike the other requests, this is a GET to a fixed URL, and it sends printInfo.comcode
        // instead of giveKuaidiCom, so printInfo must have been set or this line throws.
        String url = Constant.host + Constant.templatepath2;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "lodoptrans");
        params.put("kuaidicom", printInfo.comcode);
        params.put("printerBrand", EncodeHelper.encode(printerBrand));
        params.put("printerType", EncodeHelper.encode(printerType));
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject result) {
                super.suc(result);
                JSONArray data = result.optJSONArray("data");
                BufferedWriter bw = null;
                String script;
                // optJSONArray also gives null when data is not an array, which takes the 没有数据
                // branch.
                if (data != null && data.length() != 0) {
                    // The first element is taken as the script text, whatever its JSON type.
                    script = data.optString(0);

                    try {
                        File dir = new File(CourierApplication.getInstance().getFilesDir(), Constant.PATH_PRINT_TEMPLATES);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The file name never changes, so each successful call replaces the
                        // previous LODOP script.
                        File file = new File(dir, "LODOPFromNetTemp.txt");
                        if (!file.exists()) {
                            file.createNewFile();
                        } else {
                            // An existing file is deleted and recreated before writing, so nothing
                            // from an earlier script remains.
                            file.delete();
                            file.createNewFile();
                        }
                        bw = new BufferedWriter(new FileWriter(file));
                        bw.write(script);
                        bw.flush();
                        callBack.getLODOPTemplateSuc(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.getLODOPTemplateFail("写入文件异常");
                    } finally {
                        if (bw != null) {
                            try {
                                bw.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    callBack.getLODOPTemplateFail("没有数据");
                }
            }

            @Override
            public void notSuc(String msg) {
                // Network or server failures go straight to the callback with the given message.
                callBack.getLODOPTemplateFail(msg);
            }
        });
    }

    public interface GetLODOPTemplateCallBack {
        void getLODOPTemplateSuc(File file);

        void getLODOPTemplateFail(String msg);
    }

    /**
     * @param printInfo           打印的内容实体类
     * @param printerBrand        打印机的品牌
     * @param printerType         打印机的类型
     * @param templateType        打印的模板类型
     * @param printTypeFromChoose 用户选择的打印类型，决定请求的模板类型和快递公司编码
     */
    public void setPrintParams(PrintInfo printInfo, String printerBrand, String printerType, String templateType, int printTypeFromChoose) {
        // Stores the state that every request method reads; the choice code then fixes the
        // template type and company code together.
        this.printInfo = printInfo;
        this.printerBrand = printerBrand;
        this.printerType = printerType;
        this.templateType = templateType;
        // Codes 0, 5, 1, 3 and 4 each replace the passed templateType: 0 gives sticker with
        // company sticker, 5 gives BACKORDER with company KD100, and 1, 3 and 4 use putInCode,
        // StampBluetooth and StampBluetooth_2 for both values.
        if (printTypeFromChoose == 0) {// 热敏
            this.templateType = "sticker";
            giveKuaidiCom = "sticker";
        } else if (printTypeFromChoose == 5) {// 自带SDK打印
            this.templateType = "BACKORDER";
            giveKuaidiCom = "KD100";
        } else if (printTypeFromChoose == 1) {// 寄出码
            this.templateType = "putInCode";
            giveKuaidiCom = "putInCode";
        } else if (printTypeFromChoose == 3) {// 新的蓝牙模板
            this.templateType = "StampBluetooth";
            giveKuaidiCom = "StampBluetooth";
        } else if (printTypeFromChoose == 4) {// 新的蓝牙2模板
            this.templateType = "StampBluetooth_2";
            giveKuaidiCom = "StampBluetooth_2";
        } else if (templateType != null && templateType.contains("KD100")) {
            giveKuaidiCom = "KD100";
        } else {
            giveKuaidiCom = this.printInfo.comcode;
        }
    }
}
