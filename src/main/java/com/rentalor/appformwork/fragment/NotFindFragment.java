/*
 * Fragment whose whole view is one TextView built in code, showing the formwork_not_find string
 * centred.
 */
package com.rentalor.appformwork.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.appformwork.R;

/**
 * Content of NotFindActivity: tells that the page asked for does not exist.
 */
public class NotFindFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Created without layout params; the container assigns its defaults when it adds the view.
		TextView text = new TextView(getActivity());
		text.setGravity(Gravity.CENTER);
		text.setText(R.string.formwork_not_find);
		return text;
	}
}
