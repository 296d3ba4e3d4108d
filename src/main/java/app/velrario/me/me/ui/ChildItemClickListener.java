/*
 * Opens the child-add screen for the tapped child and passes its code under key_child_code, so the
 * same screen edits that child. It uses request code 100, the same code the add button uses.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.base.IntentAction;
import app.velrario.me.me.type.ChildDetail;

class ChildItemClickListener implements AdapterView.OnItemClickListener {
	final MeChildActivity activity;
	ChildItemClickListener(MeChildActivity a) { activity = a; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ChildDetail childDetail = (ChildDetail) activity.childAdapter.getItem(position);
		String childCode = childDetail.getChildCode();
		Bundle bundle = new Bundle();
		bundle.putString("key_child_code", childCode);
		activity.startActivityForResultByKey(IntentAction.ACTION_ME_CHILD_ADD, bundle,
				100);
	}
}
