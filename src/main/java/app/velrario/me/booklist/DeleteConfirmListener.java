/*
 * Confirm handler of the delete dialog opened by ItemLongClickListener. Confirming asks the
 * owner's fragment to delete the stored volume id at the stored row, and cancelling does nothing.
 */
package app.velrario.me.booklist;

import com.rentalor.appformwork.view.CommonDialog;

class DeleteConfirmListener 
	implements CommonDialog.OnFinishInterface {

	final ItemLongClickListener owner;

	final String volumeId;

	final int position;

	DeleteConfirmListener(ItemLongClickListener owner,
			String volumeId, int position) {
		this.owner = owner;
		this.volumeId = volumeId;
		this.position = position;
	}

	@Override
	public void onConfirm(String contents) {
		owner.fragment.deleteVolumes(volumeId, position);
	}

	@Override
	public void onCancel(String contents) {
	}
}
