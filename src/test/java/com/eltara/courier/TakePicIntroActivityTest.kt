package com.eltara.courier

import android.content.Intent
import android.view.View
import com.eltara.bean.UploadFileInfo
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.service.UploadPictureService
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cargo photo of an order: reopening the screen while its upload waits shows the photo again. */
@RunWith(RobolectricTestRunner::class)
class TakePicIntroActivityTest {
    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @After
    fun tearDown() {
        UploadPictureService.uploadFileInfo = null
    }

    @Test
    fun pendingPhotoIsShownOnReopening() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "cargo.png")
        ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", photo)
        UploadPictureService.uploadFileInfo = UploadFileInfo().apply { path = photo.absolutePath; type = "cargo"; opt = "upload"; expid = "501" }

        val intent = Intent(RuntimeEnvironment.getApplication(), TakePicIntroActivity::class.java).putExtra("expid", "501")
        val page = Robolectric.buildActivity(TakePicIntroActivity::class.java, intent).setup().get()
        val pic = page.findViewById<View>(R.id.take_pic_pic)
        // The 800x600 photo is read at half size, wider than this screen, so it takes the screen's width.
        await("the photo sized") { pic.layoutParams.width > 0 }
        val width = page.findViewById<View>(R.id.text_whatever).width
        assertEquals(width, pic.layoutParams.width)
        assertEquals(width * 3 / 4, pic.layoutParams.height)
    }
}
