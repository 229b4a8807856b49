/*
 * Supplies the Cast framework's options for this app. It looks up this app's own activity that
 * answers the player action string and uses that class name both as the notification's tap target
 * and as the expanded controller. Subclasses supply the receiver application id. The options ask
 * the framework to reconnect, to resume a saved session and to stop the receiver app when a
 * session ends. Cast UI images come from a picker that chooses between the first two images in the
 * metadata.
 */
package com.library.metis.media.service.cast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;
import com.library.metis.media.R;
import com.library.metis.utils.PackageUtil;

import java.util.List;

public abstract class BaseCastOptionsProvider implements OptionsProvider {

	/**
	 * The intent is limited to this package, so only an activity of this app can match. When
	 * PackageUtil finds none the result is null, and getCastOptions passes that null to both
	 * builders.
	 */
	protected String getTargetActivityName(Context context){
		Intent intent = new Intent(context.getString(R.string.player_action_activity));
		intent.setPackage(context.getPackageName());
		ComponentName componentName = PackageUtil.findActivityComponentName(context, intent);
		return componentName != null? componentName.getClassName() : null;
	}
	@Override
	public CastOptions getCastOptions(Context context) {

		String targetActivity = getTargetActivityName(context);
		NotificationOptions options = new NotificationOptions.Builder().setTargetActivityClassName(targetActivity).build();
		CastMediaOptions mediaOptions = new CastMediaOptions.Builder().setNotificationOptions(options)
				.setImagePicker(new ImagePickerImpl()).setExpandedControllerActivityClassName(targetActivity).build();
		
		return new CastOptions.Builder().setReceiverApplicationId(getApplicationId(context))
				.setCastMediaOptions(mediaOptions)
				.setEnableReconnectionService(true)
				.setStopReceiverApplicationWhenEndingSession(true)
				.setResumeSavedSession(true).build();
	}

	@Override
	public List<SessionProvider> getAdditionalSessionProviders(Context context) {
		// Returns no additional session providers.
		return null;
	}
	
	public abstract String getApplicationId(Context context);

	private static class ImagePickerImpl extends ImagePicker {

		@Override
		public WebImage onPickImage(MediaMetadata mediaMetadata, int type) {
			// Null metadata, or metadata without images, yields no image.
			if (mediaMetadata == null || !mediaMetadata.hasImages()) {
				return null;
			}
			List<WebImage> images = mediaMetadata.getImages();
			// A single image serves every type. With two or more images, type 0 gets the first and
			// any other type gets the second; for example, images [a, b, c] give a for type 0 and
			// b for type 2.
			if (images.size() == 1) {
				return images.get(0);
			} else {
				if (type == 0) {
					return images.get(0);
				} else {
					return images.get(1);
				}
			}
		}

		@Override
		public WebImage onPickImage(MediaMetadata metadata,
				ImageHints imageHints) {
			// The hints variant is handed unchanged to the base picker.
			return super.onPickImage(metadata, imageHints);
		}
	}
}
