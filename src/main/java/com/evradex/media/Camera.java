/*
 * Starts camera, gallery or combined chooser activities so the user can capture or pick an image
 * or video, then turns the activity result into an InputStream for a CameraListener. Each public
 * take method first stores the listener, then builds an intent and launches it only after the
 * CAMERA runtime permission is granted. The host activity must pass its result to
 * onActivityResult, which can use isRequestCodeForCamera to filter it. The result URI comes either
 * from the returned intent or from the output URI saved in the static mediaUri. Images are
 * re-encoded upright when their EXIF orientation is non-zero.
 */
package com.evradex.media;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.evradex.app.ActivityRequestCode;
import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;
import com.evradex.graphics.android.BitmapUtils;
import com.evradex.permission.Permission;
import com.evradex.permission.RuntimePermissionRequest;
import com.evradex.permission.RuntimePermissionResult;
import com.evradex.util.DeviceInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reached through getDefault. Its pending output URI and in-use flag are static, so they are
 * shared by every instance.
 */
public final class Camera {

    /**
     * Null sentinel; startIntentChooser compares URIs to it by reference.
     */
    private static final Uri NO_URI = null;
    private static final String PREFIX_IMG_URI = "IMG_";
    private static final String PREFIX_VIDEO_URI = "VID_";
    private static final String EXT_JPG_URI = ".jpg";
    private static final String EXT_MP4_URI = ".mp4";
    private static final String MIME_IMAGE = "image/*";
    private static final String MIME_VIDEO = "video/*";
    /**
     * Output URI handed to a camera app through EXTRA_OUTPUT. onActivityResult reads it when the
     * result carries no data, and clears it afterwards.
     */
    private static Uri mediaUri = NO_URI;
    /**
     * Set to true by startCamera and startGallery and reset to false by both listener dispatch
     * methods.
     */
    private static boolean inUse;
    public static Camera currentCamera = null;
    /**
     * Replaced by checkCameraListener on every take call, so only the most recent caller gets the
     * result. The dispatch methods dereference it, so a take call must come first.
     */
    private CameraListener callback = null;
    /**
     * Title of the chooser shown by startIntentChooser.
     */
    private String actionTitle = "Select source application";

    /**
     * Lazily creates the shared instance without synchronization, so the first call should come
     * from a single thread, such as the UI thread.
     */
    public static Camera getDefault() {
        if (currentCamera == null) {
            currentCamera = new Camera();
        }
        return currentCamera;
    }

    private Camera() {
        super();
    }

    /**
     * FEATURE_CAMERA_ANY is true when the device has any camera, whether front, back or external.
     */
    public static boolean hasCamera() {
        PackageManager pm = Application.getCurrent().getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Returns true unconditionally, so hasCameraOrGallery and the gallery feature check pass on
     * every device.
     */
    public static boolean hasGallery() {
        return true;
    }

    private static boolean hasCameraOrGallery() {
        return hasCamera() || hasGallery();
    }

    /**
     * MediaException is thrown here without being declared, so it is an unchecked exception.
     */
    private static void checkMediaAvailability() {
        if (!hasCameraOrGallery()) {
            throw new MediaException("No media found on device.");
        }
    }

    private static void checkFeatureAvailability(boolean hasFeature, String featureName) {
        if (!hasFeature) {
            throw new MediaException("The device has no " + featureName + " feature available.");
        }
    }

    /**
     * All three launch paths use CAMERA_CAPTURE_REQUEST, so this one code identifies any result
     * started by this class.
     */
    public static boolean isRequestCodeForCamera(int requestCode) {
        return requestCode == ActivityRequestCode.CAMERA_CAPTURE_REQUEST.getRequestCode();
    }

    /**
     * Creates an empty temp file in the app's external cache directory, named from the prefix, a
     * generated number and the extension, for example "IMG_" plus digits plus ".jpg". From API 24
     * it returns a FileProvider content URI under the authority "<package>.fileprovider", because
     * file URIs cannot be passed to other apps on those versions. Below API 24 it returns a plain
     * file URI.
     */
    private static Uri buildOutputMediaFileUri(String prefix, String extension) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = dateFormat.format(new Date());
        File imagesFolder = null;

        Context context = Application.getCurrent();
        imagesFolder = context.getExternalCacheDir();
        File image;
        try {
            // If the cache directory is null because external storage is unavailable,
            // createTempFile falls back to the default temp directory. An IOException is rethrown
            // with only its message.
            image = File.createTempFile(prefix, extension, imagesFolder);
        } catch (IOException ex) {
            throw new MediaException(ex.getMessage());
        }
        if (DeviceInfo.getOSVersion() >= DeviceInfo.ANDROID_API_LEVEL_24 && image != null) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", image);
            } catch (NullPointerException e) {
                throw new MediaException("android.support.v4.content.FileProvider" +
                        " is missing or has wrong properties in AndroidManifest.xml");
            }

        }
        return Uri.fromFile(image);
    }

    /**
     * Creates an empty temp file in the app-specific Pictures directory and wraps an IOException
     * the same way buildOutputMediaFileUri does.
     */
    private static File createImageFile(String prefix, String extension) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = dateFormat.format(new Date());
        File storageDir = Application.getCurrent().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            return File.createTempFile(prefix, extension, storageDir);
        } catch (IOException ex) {
            throw new MediaException(ex.getMessage());
        }
    }

    /**
     * Returns a stream the caller must close. When ExifUtils reports a non-zero orientation, it
     * decodes the full bitmap, rotates it, and re-encodes it in memory as a JPEG. Otherwise the
     * content is streamed unchanged from the resolver.
     */
    private static InputStream fixOrientation(Context context, Uri uri) throws IOException {
        InputStream is;
        int orientation = ExifUtils.getExifOrientation(context, uri);
        if (orientation != 0) {
            try {

                Bitmap originBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);

                Bitmap correctedBitmap = BitmapUtils.rotateBitmap(originBitmap, orientation);

                // The source bitmap is released as soon as the rotated copy exists, which lowers
                // peak memory for large photos.
                originBitmap.recycle();

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                BufferedOutputStream bos = new BufferedOutputStream(baos);

                // Quality 100, and always JPEG, whatever the source format was.
                correctedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                correctedBitmap.recycle();


                byte[] correctedData = baos.toByteArray();
                baos.close();
                bos.close();

                is = new ByteArrayInputStream(correctedData);
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
                throw new IOException("Memory Error");
            }
        } else {
            is = context.getContentResolver().openInputStream(uri);
        }
        return is;
    }

    public void takePicture(CameraListener callback) throws NullPointerException, MediaException {
        checkCameraListener(callback, "Camera.takePicture()");

        checkMediaAvailability();
        mediaUri = NO_URI;
        startIntentChooser(MIME_IMAGE, MediaStore.ACTION_IMAGE_CAPTURE,
                buildOutputMediaFileUri(PREFIX_IMG_URI, EXT_JPG_URI));
    }

    /**
     * No output URI is supplied, so a camera app returns its own content URI in the result data.
     */
    public void takeVideo(CameraListener callback) throws NullPointerException, MediaException {
        checkCameraListener(callback, "Camera.takeVideo()");
        checkMediaAvailability();
        mediaUri = NO_URI;

        startIntentChooser(MIME_VIDEO, MediaStore.ACTION_VIDEO_CAPTURE,
                NO_URI);
    }

    /**
     * Skips the chooser. The temp file is created before startCamera checks for a camera, because
     * it is evaluated as an argument.
     */
    public void takePictureFromCamera(CameraListener callback) throws NullPointerException, MediaException {
        checkCameraListener(callback, "Camera.takePictureFromCamera()");
        startCamera(buildOutputMediaFileUri(PREFIX_IMG_URI, EXT_JPG_URI),
                MediaStore.ACTION_IMAGE_CAPTURE);
    }

    public void takeVideoFromCamera(CameraListener callback) throws NullPointerException, MediaException {
        checkCameraListener(callback, "Camera.takeVideoFromCamera()");
        startCamera(buildOutputMediaFileUri(PREFIX_VIDEO_URI, EXT_MP4_URI),
                MediaStore.ACTION_VIDEO_CAPTURE);
    }

    public void takePictureFromGallery(CameraListener callback) throws NullPointerException, MediaException {
        checkCameraListener(callback, "Camera.takePictureFromGallery()");
        startGallery(MIME_IMAGE);
    }

    public void takeVideoFromGallery(CameraListener callback) throws NullPointerException, MediaException {
        checkCameraListener(callback, "Camera.takeVideoFromGallery()");
        startGallery(MIME_VIDEO);
    }


    /**
     * Returns this without storing the value; the same holds for each set*ActionText overload that
     * follows.
     */
    public Camera setCameraActionText(int resId) {
        return this;
    }

    public Camera setGalleryActionText(int resId) {
        return this;
    }

    public Camera setCancelActionText(int resId) {
        return this;
    }

    public Camera setRecordActionText(int resId) {
        return this;
    }

    public Camera setPauseActionText(int resId) {
        return this;
    }

    public Camera setStopActionText(int resId) {
        return this;
    }

    public Camera setPlayActionText(int resId) {
        return this;
    }

    public Camera setSelectActionText(int resId) {
        return this;
    }

    public Camera setCameraActionText(String s) {
        return this;
    }

    public Camera setGalleryActionText(String s) {
        return this;
    }

    public Camera setCancelActionText(String s) {
        return this;
    }

    public Camera setRecordActionText(String s) {
        return this;
    }

    public Camera setPauseActionText(String s) {
        return this;
    }

    public Camera setStopActionText(String s) {
        return this;
    }

    public Camera setPlayActionText(String s) {
        return this;
    }

    public Camera setSelectActionText(String s) {
        return this;
    }

    /**
     * Grants read and write access on the URI so the camera app can write to the FileProvider
     * file. The URI is saved before launch so onActivityResult can find the output.
     */
    private void startCamera(Uri mediaUri, String intentAction) {
        checkFeatureAvailability(hasCamera(), "camera");
        this.mediaUri = mediaUri;
        Intent intent = new Intent(intentAction);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        inUse = true;
        startActivityForResultWithCameraPermission(intent, ActivityRequestCode.CAMERA_CAPTURE_REQUEST.getRequestCode());

    }

    /**
     * Clears any stale output URI, so onActivityResult must take the picked item's URI from the
     * returned intent. It also goes through the CAMERA permission request.
     */
    private void startGallery(String mediaType) {
        checkFeatureAvailability(hasGallery(), "gallery");
        this.mediaUri = NO_URI;
        Intent intent = new Intent();
        intent.setType(mediaType);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        inUse = true;
        startActivityForResultWithCameraPermission(intent, ActivityRequestCode.CAMERA_CAPTURE_REQUEST.getRequestCode());
    }

    /**
     * inUse is reset before the listener runs, so the listener may start another capture.
     */
    public void callSuccessListener(InputStream data) {
        inUse = false;
        callback.onMediaCaptured(data);
    }

    public void callCancelListener() {
        inUse = false;
        callback.onMediaCaptureCancelled();
    }

    /**
     * Every public take method runs this first, so a null listener fails before any file or intent
     * is created.
     */
    private void checkCameraListener(CameraListener callback, String entry) {
        if (callback == null) {
            throw new NullPointerException(entry + " has been called without a CameraListener.");
        }
        this.callback = callback;
    }

    /**
     * Builds one explicit intent for each activity that resolves the capture action, each carrying
     * the output URI if one is given. These go in as EXTRA_INITIAL_INTENTS around a GET_CONTENT
     * chooser for the MIME type. mediaUri is set only when at least one camera activity resolves
     * and an output URI is given.
     */
    private void startIntentChooser(String mediaType, String intentAction, Uri outputMediaUri) {

        List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(intentAction);
        final PackageManager packageManager = Application.getCurrent().getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            // Pinning each copy to one component makes the chooser list every camera activity
            // separately.
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            if (outputMediaUri != NO_URI) {
                this.mediaUri = outputMediaUri;
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputMediaUri);
            }
            cameraIntents.add(intent);
        }

        Intent galleryIntent = new Intent();
        galleryIntent.setType(mediaType);
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);


        // Chooser of filesystem options.

        final Intent chooserIntent = Intent.createChooser(galleryIntent, actionTitle);

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        startActivityForResultWithCameraPermission(chooserIntent, ActivityRequestCode.CAMERA_CAPTURE_REQUEST.getRequestCode());
    }


    public Camera setActionTitle(String title) {
        this.actionTitle = title;
        return this;
    }


    /**
     * Resolves the string resource once at call time, not when the chooser opens.
     */
    public Camera setActionTitle(int stringResId) {
        this.actionTitle = ResManager.getString(stringResId);
        return this;
    }


    /**
     * requestCode is not checked here, so the host should filter with isRequestCodeForCamera
     * first. A result that is not RESULT_OK becomes a cancel. Otherwise, a missing intent or
     * missing data means the camera wrote to the prepared output URI. For example, after
     * takePicture with a camera app, data is null and the saved URI is read. After a gallery pick,
     * getData holds the chosen item.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent imageReturnedIntent) {
        if (resultCode != Activity.RESULT_OK) {
            callCancelListener();
        } else {

            Uri mediaUri = null;
            // No returned data means the media was written to the prepared output URI
            boolean isCamera = (imageReturnedIntent == null || imageReturnedIntent.getData() == null);

            if (isCamera) {
                mediaUri = this.mediaUri;
            } else {
                mediaUri = imageReturnedIntent.getData();
            }

            Context context = Application.getCurrent();
            try {
                InputStream is = fixOrientation(context, mediaUri);
                // Asks the media scanner to index the new or picked item so it shows up in other
                // media apps.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(mediaUri);
                context.sendBroadcast(mediaScanIntent);
                callSuccessListener(is);
            } catch (IOException e) {
                e.printStackTrace();
                // A read or memory failure is reported to the listener as a cancellation.
                callCancelListener();
            } finally {
                // Clearing in finally and again after the branch ensures a later result cannot
                // reuse this URI.
                this.mediaUri = null;
            }

        }
        this.mediaUri = null;
    }

    /**
     * Requests the CAMERA runtime permission on the current Screen, then launches from the current
     * ScreenActivity only if every requested permission is granted. On denial the intent is
     * dropped, no listener method runs, and inUse keeps its value.
     */
    private void startActivityForResultWithCameraPermission(final Intent intent, final int requestCode) {
        RuntimePermissionRequest.newRequest(new RuntimePermissionRequest.PermissionCallback() {
            @Override
            public void onRequestPermissionResult(RuntimePermissionResult result) {
                if (result.isAllGranted()) {
                    ScreenActivity.getCurrentActivity().startActivityForResult(intent, requestCode);
                }
            }
        }, Permission.CAMERA).execute(Screen.getCurrent());
    }
}
