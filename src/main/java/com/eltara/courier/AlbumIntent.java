/*
 * One intent builder is shared by three launch paths. The activity and fragment forms use request
 * codes, and the result returns to their onActivityResult; the ActivityResultLauncher form
 * delivers it to the launcher's callback.
 */
package com.eltara.courier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

/**
 * Opens the system album to pick one picture; the picked picture's Uri comes back as the result
 * intent's data.
 */
public class AlbumIntent {

    public static Intent albumIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public static void nav2Album(Activity activity, int requestCode) {
        activity.startActivityForResult(albumIntent(), requestCode);
    }

    public static void nav2Album(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(albumIntent(), requestCode);
    }

    public static void nav2AlbumByIntent(Context context, ActivityResultLauncher<Intent> launcher) {
        launcher.launch(albumIntent());
    }
}
