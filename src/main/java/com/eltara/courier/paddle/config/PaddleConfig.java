/*
 * Carries the OCR engine's settings as a plain mutable bean with only Java's defaults: null
 * strings and false flags. PaddleEngine reads it in init, where modelPath and the three model file
 * names decide which assets must exist.
 */
package com.eltara.courier.paddle.config;

/**
 * Settings of the Paddle OCR engine: where its models are (asset folder and file names), which
 * stages run (detection, direction classification, recognition) and the CPU power mode.
 */
public class PaddleConfig {

    /**
     * This is an asset folder, not a file path. init builds each model's path as modelPath + "/" +
     * file name, so "ocr" and "det.nb" give "ocr/det.nb". A null value makes init throw before any
     * model is checked.
     */
    private String modelPath;
    /**
     * init skips a null file name here or in the two fields below, so that model's asset is not
     * required. A non-null name whose asset cannot be opened makes init throw.
     */
    private String clsModelFilename;
    private String detModelFilename;
    private String recModelFilename;
    private boolean runDet;
    private boolean runCls;
    private boolean runRec;
    private String cpuPowerMode;
    private boolean drwwTextPositionBox;

    public String getModelPath() {
        return modelPath;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    public String getClsModelFilename() {
        return clsModelFilename;
    }

    public void setClsModelFilename(String clsModelFilename) {
        this.clsModelFilename = clsModelFilename;
    }

    public String getDetModelFilename() {
        return detModelFilename;
    }

    public void setDetModelFilename(String detModelFilename) {
        this.detModelFilename = detModelFilename;
    }

    public String getRecModelFilename() {
        return recModelFilename;
    }

    public void setRecModelFilename(String recModelFilename) {
        this.recModelFilename = recModelFilename;
    }

    public boolean isRunDet() {
        return runDet;
    }

    public void setRunDet(boolean runDet) {
        this.runDet = runDet;
    }

    public boolean isRunCls() {
        return runCls;
    }

    public void setRunCls(boolean runCls) {
        this.runCls = runCls;
    }

    public boolean isRunRec() {
        return runRec;
    }

    public void setRunRec(boolean runRec) {
        this.runRec = runRec;
    }

    public String getCpuPowerMode() {
        return cpuPowerMode;
    }

    public void setCpuPowerMode(String cpuPowerMode) {
        this.cpuPowerMode = cpuPowerMode;
    }

    public boolean isDrwwTextPositionBox() {
        return drwwTextPositionBox;
    }

    public void setDrwwTextPositionBox(boolean drwwTextPositionBox) {
        this.drwwTextPositionBox = drwwTextPositionBox;
    }
}
