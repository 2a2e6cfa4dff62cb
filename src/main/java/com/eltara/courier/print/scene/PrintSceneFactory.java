/*
 * Maps a PrintContext's sceneType to a concrete print-scene object for one of two transports:
 * Bluetooth scenes, typed as AbsBluetoothPrintScene, or cloud scenes, typed as AbsCloudPrintScene.
 * Both methods read only sceneType, build the matching scene from the same context and return it.
 * Any type without a case throws IllegalArgumentException, so a returned scene is never null. The
 * two switches accept the same SceneType values except PRINT_TEST, which only the Bluetooth side
 * accepts.
 */
package com.eltara.courier.print.scene;

import com.eltara.courier.print.PrintContext;
import com.eltara.courier.print.scene.bluetooth.BTPrintCopyScene;
import com.eltara.courier.print.scene.bluetooth.BTPrintOrderScene;
import com.eltara.courier.print.scene.bluetooth.BTPrintPickupCodeScene;
import com.eltara.courier.print.scene.bluetooth.BTPrintSendCodeScene;
import com.eltara.courier.print.scene.bluetooth.BTPrintStampScene;
import com.eltara.courier.print.scene.bluetooth.BTPrintStickerScene;
import com.eltara.courier.print.scene.bluetooth.BTPrintTestScene;
import com.eltara.courier.print.scene.cloud.CDPrintCopyScene;
import com.eltara.courier.print.scene.cloud.CDPrintOrderScene;
import com.eltara.courier.print.scene.cloud.CDPrintPickupCodeScene;
import com.eltara.courier.print.scene.cloud.CDPrintSendCodeScene;
import com.eltara.courier.print.scene.cloud.CDPrintStampScene;
import com.eltara.courier.print.scene.cloud.CDPrintStickerScene;

public class PrintSceneFactory {

    /**
     * Covers all seven SceneType constants; e.g. sceneType 6 (PRINT_TEST) yields a
     * BTPrintTestScene, while a value with no constant, such as 4, reaches the default and throws.
     */
    public static AbsBluetoothPrintScene createBluetoothPrintScene(PrintContext printContext) {
        // The whole choice rests on this one field; nothing else in the context is inspected here.
        int sceneType = printContext.sceneType;
        AbsBluetoothPrintScene printScene = null;
        switch (sceneType) {
            case SceneType.ORDER: {
                printScene = new BTPrintOrderScene(printContext);
                break;
            }
            case SceneType.STICKER: {
                printScene = new BTPrintStickerScene(printContext);
                break;
            }
            case SceneType.PICKUP_CODE: {
                printScene = new BTPrintPickupCodeScene(printContext);
                break;
            }
            case SceneType.SEND_CODE: {
                printScene = new BTPrintSendCodeScene(printContext);
                break;
            }
            case SceneType.STAMP: {
                printScene = new BTPrintStampScene(printContext);
                break;
            }
            case SceneType.PRINT_COPY: {
                printScene = new BTPrintCopyScene(printContext);
                break;
            }
            case SceneType.PRINT_TEST: {
                printScene = new BTPrintTestScene(printContext);
                break;
            }
            // Throwing here rather than returning null means callers need no null check; the
            // message says printing is not supported yet.
            default: {
                throw new IllegalArgumentException("暂不支持打印");
            }
        }
        return printScene;
    }

    /**
     * Same mapping as the Bluetooth factory but with the cloud scene classes; PRINT_TEST (6) has
     * no case here, so a test print through the cloud path throws IllegalArgumentException.
     */
    public static AbsCloudPrintScene createCloudPrintScene(PrintContext printContext) {
        int sceneType = printContext.sceneType;
        AbsCloudPrintScene printScene = null;
        switch (sceneType) {
            case SceneType.ORDER: {
                printScene = new CDPrintOrderScene(printContext);
                break;
            }
            case SceneType.STICKER: {
                printScene = new CDPrintStickerScene(printContext);
                break;
            }
            case SceneType.PICKUP_CODE: {
                printScene = new CDPrintPickupCodeScene(printContext);
                break;
            }
            case SceneType.SEND_CODE: {
                printScene = new CDPrintSendCodeScene(printContext);
                break;
            }
            case SceneType.STAMP: {
                printScene = new CDPrintStampScene(printContext);
                break;
            }
            case SceneType.PRINT_COPY: {
                printScene = new CDPrintCopyScene(printContext);
                break;
            }
            default: {
                throw new IllegalArgumentException("暂不支持打印");
            }
        }
        return printScene;
    }
}
