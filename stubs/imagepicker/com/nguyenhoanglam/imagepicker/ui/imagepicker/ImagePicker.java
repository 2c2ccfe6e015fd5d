// Stand-in for ImagePicker's ImagePicker builder (no registry serves the library here): collects the
// picker's settings and opens ImagePickerActivity for the caller's request code. The picked images
// come back to the caller's onActivityResult as an ArrayList<Image> extra named EXTRA_IMAGES.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    private final Activity activity;
    private final Intent intent;
    private int requestCode;

    private ImagePicker(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, ImagePickerActivity.class);
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    /** Colours are "#RRGGBB" strings. */
    public ImagePicker setToolbarColor(String color) {
        intent.putExtra(ImagePickerActivity.EXTRA_TOOLBAR_COLOR, color);
        return this;
    }

    public ImagePicker setStatusBarColor(String color) {
        intent.putExtra(ImagePickerActivity.EXTRA_STATUS_BAR_COLOR, color);
        return this;
    }

    public ImagePicker setToolbarTextColor(String color) {
        intent.putExtra(ImagePickerActivity.EXTRA_TOOLBAR_TEXT_COLOR, color);
        return this;
    }

    public ImagePicker setToolbarIconColor(String color) {
        intent.putExtra(ImagePickerActivity.EXTRA_TOOLBAR_ICON_COLOR, color);
        return this;
    }

    public ImagePicker setBackgroundColor(String color) {
        intent.putExtra(ImagePickerActivity.EXTRA_BACKGROUND_COLOR, color);
        return this;
    }

    /** In folder mode the picker first lists the folders holding images, then a folder's images. */
    public ImagePicker setFolderMode(boolean folderMode) {
        intent.putExtra(ImagePickerActivity.EXTRA_FOLDER_MODE, folderMode);
        return this;
    }

    public ImagePicker setFolderTitle(String title) {
        intent.putExtra(ImagePickerActivity.EXTRA_FOLDER_TITLE, title);
        return this;
    }

    public ImagePicker setImageTitle(String title) {
        intent.putExtra(ImagePickerActivity.EXTRA_IMAGE_TITLE, title);
        return this;
    }

    // This picker loads its list at once (no progress bar), has no camera and returns the one image
    // tapped (no multiple choice, no done button): these settings are taken and change nothing.

    public ImagePicker setProgressBarColor(String color) {
        return this;
    }

    public ImagePicker setCameraOnly(boolean cameraOnly) {
        return this;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        return this;
    }

    public ImagePicker setDoneTitle(String title) {
        return this;
    }

    public ImagePicker setAlwaysShowDoneButton(boolean alwaysShow) {
        return this;
    }

    public ImagePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        activity.startActivityForResult(intent, requestCode);
    }
}
