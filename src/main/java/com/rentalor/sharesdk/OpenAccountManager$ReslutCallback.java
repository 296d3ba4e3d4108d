package com.rentalor.sharesdk;

import android.os.Bundle;

import com.rentalor.sharesdk.core.PlatformEntity;

/**
 * type is the int read from the result bundle's "type" extra.
 */
public interface OpenAccountManager$ReslutCallback{
		public void onComplete(int type, PlatformEntity platformEntity, Bundle resultData);
		public void onError(int type, PlatformEntity platformEntity, String errorMessage);
		public void onCancel(int type, PlatformEntity platformEntity);
	}
