/*
 * Static one-line wrappers, each making a single platform or library call. They build audio
 * capture, recording or EXIF objects, set an edit text's insertion action-mode callback, store
 * values into BitmapFactory.Options fields, or request permissions. No state is kept and nothing
 * is checked; the overloads named m differ only in parameter types.
 */
package com.alipay.sdk.m.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.ExifInterface;
import android.media.projection.MediaProjection;
import android.view.ActionMode;

import com.hjq.permissions.PermissionFragment;
import com.tencent.liteav.audio2.permission.PermissionActivity;

import io.dcloud.common.core.ui.keyboard.DCEditText;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 对较新平台 API 调用的静态桥接方法。
 */
public final class b$$ExternalSyntheticApiModelOutline0 {

    public static void m_3() {
    }

    /**
     * The builder is bound to the given projection; the caller still configures and builds it.
     */
    public static AudioPlaybackCaptureConfiguration.Builder m(
            MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }

    public static void m(
            DCEditText edt, ActionMode.Callback actionModeCallback) {
        edt.setCustomInsertionActionModeCallback(actionModeCallback);
    }

    public static AudioRecord.Builder m() {
        return new AudioRecord.Builder();
    }

    public static void m(
            BitmapFactory.Options options, ColorSpace colorSpace) {
        // The decoder reads inPreferredColorSpace as a request, while outColorSpace and outConfig
        // below are fields it normally fills in itself; these wrappers write them directly.
        options.inPreferredColorSpace = colorSpace;
    }

    public static void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static ExifInterface m(FileDescriptor fd) throws IOException {
        return new ExifInterface(fd);
    }

    public static void m(
            PermissionFragment fragment, String[] permissions, int requestCode) {
        // The result arrives in the fragment's onRequestPermissionsResult with the same
        // requestCode.
        fragment.requestPermissions(permissions, requestCode);
    }

    public static void m(
            PermissionActivity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
