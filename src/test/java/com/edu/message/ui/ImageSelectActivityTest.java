/*
 * Feeds the image picker from a stub content provider registered under the MediaStore authority,
 * with real files behind the paths it returns. One test ticks two pictures and checks that the
 * result intent carries their paths in tick order. The other opens the head-photo mode and checks
 * that the camera is handed a content uri under the app's own provider.
 */
package com.edu.message.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.user2.SignInCache;
import com.edu.message.IdRes;
import com.edu.message.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The image picker: the device's pictures from MediaStore, two of them ticked and handed back to the chat. */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectActivityTest extends MessageHost {

    /** The device's picture store, holding the given files. */
    public static class Pictures extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates reads the same list the test fills.
         */
        static final ArrayList<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Ignores the uri, projection, selection and sort, and returns one DATA row per stored
         * path in insertion order. So adapter positions 0 to 2 follow a.png, b.png and c.png.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void tickedPicturesGoBackToTheChat() throws Exception {
        // The files are created under the app's files directory, so the returned paths point at
        // files that exist.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        dir.mkdirs();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            File f = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Each file gets a small non-empty body.
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            }
            Pictures.paths.add(f.getPath());
        }
        // Registered before the activity is built, so its MediaStore queries reach Pictures.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(Pictures.class));
        SignInCache.getInstance().setImageNumber(9);
        // The permissions are granted up front, so the test does not depend on a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        ActivityController<ImageSelectActivity> controller = Robolectric.buildActivity(ImageSelectActivity.class,
                new android.content.Intent().putExtra("IMAGE_KEY", "PICTURE_ACT_TYPE")).setup();
        ImageSelectActivity picker = controller.get();
        RecyclerView grid = picker.findViewById(IdRes.image_rv);
        // Three items, one per stored path.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();

        // Positions 0 and 2 are ticked in that order. The result list is expected to keep that
        // order.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_image_select_view).performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_image_select_view).performClick();
        picker.findViewById(IdRes.image_sure_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<String> chosen = shadowOf(picker).getResultIntent().getStringArrayListExtra(ImageSelectActivity.checkedImageListKey);
        assertEquals(2, chosen.size());
        assertEquals(Pictures.paths.get(0), chosen.get(0));
        assertEquals(Pictures.paths.get(2), chosen.get(1));
    }

    @Test
    public void theCameraGetsTheHeadPhotoFileThroughTheProvider() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class,
                new android.content.Intent().putExtra("IMAGE_KEY", "HEAD_ACT_TYPE")).setup().get();
        RecyclerView grid = picker.findViewById(IdRes.image_rv);
        // This mode is only expected to show at least one item, whose first image view starts the
        // camera.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_image_select_iv).performClick();
        // The camera intent's EXTRA_OUTPUT is a content uri under the package name plus
        // ".provider", not a direct file path.
        Uri output = shadowOf(picker).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(picker.getPackageName() + ".provider", output.getAuthority());
    }
}
