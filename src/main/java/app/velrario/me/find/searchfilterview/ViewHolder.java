/*
 * Caches a row's label view so binding skips findViewById.
 */
package app.velrario.me.find.searchfilterview;

import android.widget.TextView;

class ViewHolder {
	TextView			label;
	final PlanListAdapter	owner;

	ViewHolder(PlanListAdapter owner) {
		this.owner = owner;
	}
}
