/*
 * Checks under Robolectric that the WeChat callback activities finish as soon as they start, and
 * that each overload of b$$ExternalSyntheticApiModelOutline0.m and m$1 leaves the platform state
 * its arguments imply. The bridge test runs as one method, in order: EXIF reading from a
 * descriptor, permission requests from a fragment and from an activity, an edit field's insertion
 * callback, and bitmap decode options. Each step asserts only the field or record its own call
 * should change, so a failure points to one bridge.
 */
package cn.alnotia.bestlec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.ExifInterface;
import android.view.ActionMode;

import cn.alnotia.bestlec.wxapi.WXEntryActivity;
import cn.alnotia.bestlec.wxapi.WXPayEntryActivity;

import com.alipay.sdk.m.b.b$$ExternalSyntheticApiModelOutline0;
import com.hjq.permissions.PermissionFragment;
import com.tencent.liteav.audio2.permission.PermissionActivity;

import io.dcloud.common.core.ui.keyboard.DCEditText;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

@RunWith(RobolectricTestRunner.class)
public class AppPiecesTest {

    /**
     * Both activities get this same extra. setup() runs create, start and resume, so isFinishing
     * being true shows finish was called during them.
     */
    private final Intent wechat = new Intent().putExtra("_wxapi_command_type", 1);

    @Test
    public void weChatLoginCallbackCloses() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, wechat).setup().get().isFinishing());
    }

    @Test
    public void weChatPaymentCallbackCloses() {
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup().get().isFinishing());
    }

    /** Robolectric leaves Linux.dup unimplemented; ExifInterface reads a duplicate of its descriptor. */
    @Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
    public static class ShadowLinuxWithDup extends ShadowLinux {
        @Implementation
        protected FileDescriptor dup(FileDescriptor fd) {
            // This hands back the same FileDescriptor object rather than a copy. The try block's
            // stream still owns the descriptor and closes it.
            return fd;
        }
    }

    @Test
    @Config(shadows = ShadowLinuxWithDup.class)
    public void apiBridgesReachThePlatform() throws Exception {
        File jpeg = File.createTempFile("photo", ".jpg");
        // The JVM's ImageIO writes a real 4 by 3 JPEG, whose width ExifInterface must report as 4;
        // the 0 default would mean the tag was not found.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        try (FileInputStream in = new FileInputStream(jpeg)) {
            ExifInterface exif = b$$ExternalSyntheticApiModelOutline0.m(in.getFD());
            assertEquals(4, exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0));
        }

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionFragment fragment = new PermissionFragment();
        // commitNow attaches the fragment synchronously, so it already has its activity when the
        // request goes through it.
        host.getFragmentManager().beginTransaction().add(fragment, "permissions").commitNow();
        b$$ExternalSyntheticApiModelOutline0.m(fragment, new String[] {"android.permission.CAMERA"}, 3);
        // A fragment's request reaches its activity as the system's permission screen.
        Intent request = shadowOf(host).getNextStartedActivity();
        // The names arrive under the platform's request extra; request code 3 is not checked here.
        assertEquals("android.permission.CAMERA",
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        b$$ExternalSyntheticApiModelOutline0.m(activity, new String[] {"android.permission.RECORD_AUDIO"}, 7);
        // For an activity the shadow records the last request itself, so the code 7 passed in can
        // be compared.
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);

        DCEditText edit = new DCEditText(host);
        // A proxy whose every method returns null suffices, since only the identity of the stored
        // callback is compared.
        ActionMode.Callback callback = (ActionMode.Callback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ActionMode.Callback.class}, (proxy, method, args) -> null);
        b$$ExternalSyntheticApiModelOutline0.m(edit, callback);
        assertSame(callback, edit.getCustomInsertionActionModeCallback());

        BitmapFactory.Options options = new BitmapFactory.Options();
        ColorSpace p3 = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        // m and m$1 take the same arguments yet set different fields: m sets
        // inPreferredColorSpace, m$1 sets outColorSpace, and the Bitmap.Config overload sets
        // outConfig, as the three assertSame checks show.
        b$$ExternalSyntheticApiModelOutline0.m(options, p3);
        b$$ExternalSyntheticApiModelOutline0.m$1(options, p3);
        b$$ExternalSyntheticApiModelOutline0.m(options, Bitmap.Config.RGB_565);
        assertSame(p3, options.inPreferredColorSpace);
        assertSame(p3, options.outColorSpace);
        assertSame(Bitmap.Config.RGB_565, options.outConfig);
    }
}
