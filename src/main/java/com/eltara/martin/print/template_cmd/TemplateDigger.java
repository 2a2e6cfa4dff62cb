/*
 * Collects a template's printer commands in drawing order. Each add method asks the subclass's
 * matching get method for its lines and appends them to templateCmdList. writeTemplateCmdToTxt
 * then joins them and writes the result under external storage, in a file named after getName.
 * Nothing here clears the list, so reusing an instance adds new commands after the old ones.
 */
package com.eltara.martin.print.template_cmd;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *  根据设置好的打印模板进行指令想好
 */

public abstract class TemplateDigger {

    /**
     * Holds entries in call order. Most end in "\r\n", but some can be prefixes without one, so
     * the text is joined with no separator.
     */
    protected List<String> templateCmdList = new ArrayList<>();

    /**
     * Rebuilt from scratch each time writeTemplateCmdToTxt runs.
     */
    protected StringBuilder templateCmdSB;

    /**
     * The output keeps call order, so page setup is usually added first and addTriggerPrintCmd
     * last.
     */
    public void addPageSetupCmd(int paperWidth, int height, boolean autoFeed) {
        templateCmdList.addAll(getPageSetupCmd(paperWidth, height, autoFeed));
    }

    public void addDrawTextCmd(int x, int y, int wrapTextWidth, int lineHeight, String text, int spacing, boolean bold, boolean inverse) {
        templateCmdList.addAll(getDrawTextCmd(x, y, wrapTextWidth, lineHeight, text, spacing, bold, inverse));
    }

    public void addDrawLineCmd(int x, int y, int xEnd, int yEnd, int width) {
        templateCmdList.addAll(getDrawLineCmd(x, y, xEnd, yEnd, width));
    }

    public void addDrawBarcodeCmd(int x, int y, int textSize, int widthRatio, String content) {
        templateCmdList.addAll(getDrawBarcodeCmd(x, y, textSize, widthRatio, content));
    }

    public void addDrawImageCmd(int x, int y, Bitmap image) {
        templateCmdList.addAll(getDrawImageCmd(x, y, image));
    }

    public void addDrawQrcodeCmd(int x, int y, int size, String content) {
        templateCmdList.addAll(getDrawQrcodeCmd(x, y, size, content));
    }

    public void addTriggerPrintCmd() {
        templateCmdList.addAll(getTriggerPrintCmd());
    }


    //======================子类实现哦========================
    protected abstract String getName();

    protected abstract List<String> getPageSetupCmd(int paperWidth, int height, boolean autoFeed);

    protected abstract List<String> getDrawTextCmd(int x, int y, int wrapTextWidth, int lineHeight, String text, int spacing, boolean bold, boolean inverse);

    protected abstract List<String> getDrawLineCmd(int x, int y, int xEnd, int yEnd, int width);

    protected abstract List<String> getDrawBarcodeCmd(int x, int y, int textSize, int widthRatio, String content);

    protected abstract List<String> getDrawQrcodeCmd(int x, int y, int size, String content);

    protected abstract List<String> getDrawImageCmd(int x, int y, Bitmap image);

    protected abstract List<String> getTriggerPrintCmd();
    //======================子类实现哦========================

    public void writeTemplateCmdToTxt() {
        // Joins the entries without adding separators, so line breaks come only from the entries
        // themselves.
        templateCmdSB = new StringBuilder();
        for (String s : templateCmdList) {
            templateCmdSB.append(s);
        }

        String name = getName();

        BufferedWriter bw = null;

        try {
            // The templateCmd folder sits at the root of external storage and is created if it is
            // missing.
            String filePath = Environment.getExternalStorageDirectory() + "/templateCmd";
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(filePath, name + ".txt");
            // An existing file is deleted and recreated, so each write leaves only the current
            // commands.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            // FileWriter encodes with the platform default charset.
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(templateCmdSB.toString());
            bw.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file even when writing failed partway.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
