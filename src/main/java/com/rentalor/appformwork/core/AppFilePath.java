package com.rentalor.appformwork.core;

import android.os.Environment;

import java.io.File;

/**
 * Files the app writes where other apps (the camera) can reach them.
 */
public class AppFilePath {
	/** A file of the given name in the shared pictures folder, which is made if missing. */
	public static File getPictureFile(String name) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		return new File(dir, name);
	}
}
