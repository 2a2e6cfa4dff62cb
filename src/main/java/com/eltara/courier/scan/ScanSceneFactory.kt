/*
 * Turns a scene code into a ScanScene. SCAN_SCENE_SHARE_BRAND yields BrandShareScene, and any
 * other value, including SCAN_SCENE_NORMAL, yields ScanNormalScene.
 */
package com.eltara.courier.scan

import android.app.Activity
import android.content.Intent
import com.eltara.courier.brand.BrandShareScene

class ScanSceneFactory {
    companion object {
        const val SCAN_SCENE_NORMAL = 0
        const val SCAN_SCENE_SHARE_BRAND = 2

        fun createScanScene(scene: Int): ScanScene {
            // For example, 1 or -1 falls through to ScanNormalScene.
            return when (scene) {
                SCAN_SCENE_SHARE_BRAND -> BrandShareScene()
                else -> ScanNormalScene()
            }
        }
    }

    class ScanNormalScene : ScanScene() {
        /**
         * Returns the decoded text under the extra "result" with RESULT_OK and closes the
         * activity.
         */
        override fun handleDecode(result: String) {
            val intent = Intent()
            intent.putExtra("result", result)
            getActivity()?.setResult(Activity.RESULT_OK, intent)
            getActivity()?.finish()
        }
    }
}
