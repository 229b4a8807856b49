package com.library.metis.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.library.metis.BaseFragment;
import com.library.metis.ui.util.MessageUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment counterpart of ButterKnifeBaseActivity: views are bound as soon as the layout is
 * inflated and unbound when the view is destroyed.
 */
public abstract class ButterKnifeBaseFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

	Unbinder mUnbinder;

	/**
	 * Binds right after inflation, so subclasses can use bound fields in onViewCreated and
	 * onActivityCreated without calling super there.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		mUnbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A binding can only be cleared once.
		if (mUnbinder != null) {
			mUnbinder.unbind();
			mUnbinder = null;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forward results to EasyPermissions
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		Log.d("BaseFragment", "onPermissionsGranted:" + requestCode + ":" + perms.size());
	}

	/**
	 * Same as the activity: any denial shows the alert, and its button opens the app settings page.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		Log.d("BaseFragment", "onPermissionsDenied:" + requestCode + ":" + perms.size());
		if (!isAttachedActivity())
			return;
		MessageUtil.showAlertDialog(getActivity(), getString(R.string.alert_permission_popup), which ->
				ButterKnifeBaseActivity.goAppSetting(getActivity().getApplicationContext()));
	}
}
