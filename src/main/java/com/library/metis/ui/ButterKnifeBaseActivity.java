/*
 * Binds annotated views when the layout is set up, and sends Android permission results to
 * EasyPermissions. EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this
 * activity. A denial shows an alert, and its result opens this app's system settings page.
 */
package com.library.metis.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.library.metis.BaseActivity;
import com.library.metis.ui.util.MessageUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class ButterKnifeBaseActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

	@Override
	protected void onLayoutResourceInit(Bundle savedInstanceState) {
		// Subclasses that override this must call super first, so bound fields exist before they
		// are used.
		ButterKnife.bind(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forward results to EasyPermissions
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		Log.d("BaseActivity", "onPermissionsGranted:" + requestCode + ":" + perms.size());
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		Log.d("BaseActivity", "onPermissionsDenied:" + requestCode + ":" + perms.size());
		// Whichever result the dialog reports, the user is sent to the app settings page.
		MessageUtil.showAlertDialog(this,getString(R.string.alert_permission_popup), new MessageUtil.MessageCallback() {
			@Override
			public void onDialogResult(int which) {
				goAppSetting(getApplicationContext());
			}
		});
	}

	public static void goAppSetting(Context context){
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK is needed because this can start from a non-Activity context, such as the
		// application context passed above.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The package URI makes the settings screen open on this app's own details page.
		intent.setData(Uri.parse("package:" + context.getPackageName()));
		ContextCompat.startActivity(context, intent, null);
	}

}
