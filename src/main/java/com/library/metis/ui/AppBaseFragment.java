/*
 * Base fragment that keeps a typed reference to its host activity, and takes part in
 * EasyPermissions callbacks.
 */
package com.library.metis.ui;

import android.content.Context;
import android.util.Log;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class AppBaseFragment extends ButterKnifeBaseFragment implements EasyPermissions.PermissionCallbacks {

	protected AppBaseActivity mAppBaseActivity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Log.d("BaseFragment", "onAttach:");
		// The cast throws ClassCastException if the host is not an AppBaseActivity.
		this.mAppBaseActivity = (AppBaseActivity) getActivity();

	}


}
