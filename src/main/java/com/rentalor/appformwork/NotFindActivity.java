/*
 * Shows a not-found screen: a navigation bar with a back button, and a NotFindFragment added under
 * the tag "not_find" into the layout container.
 */
package com.rentalor.appformwork;

import android.os.Bundle;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.fragment.NotFindFragment;

public class NotFindActivity extends BaseTitleActvity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.formwork_not_find_layout);
		setupNavigationBar(R.id.navigation_bar);
		addBackBtn(null);
		getSupportFragmentManager().beginTransaction().add(R.id.layout, new NotFindFragment(),"not_find").commit();
	}
}
