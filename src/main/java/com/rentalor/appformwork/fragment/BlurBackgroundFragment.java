/*
 * DialogFragment whose dialog is a BlurDialog made from the host activity, while the subclass's
 * createContentView supplies the view that DialogFragment places into that dialog.
 */
package com.rentalor.appformwork.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.appformwork.view.BlurDialog;

/**
 * Dialog fragment shown over a blurred picture of its activity; subclasses give the content.
 */
public abstract class BlurBackgroundFragment extends DialogFragment {
	protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Needs the fragment to be attached, since the dialog is built from getActivity().
		return new BlurDialog(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createContentView(inflater, container);
	}
}
