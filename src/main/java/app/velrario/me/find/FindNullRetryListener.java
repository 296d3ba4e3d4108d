/*
 * Handles retry clicks when the Find reply could not be parsed; each click requests the data again
 * for the callback's fragment, passing false.
 */
package app.velrario.me.find;

import android.view.View;

class FindNullRetryListener implements View.OnClickListener {
    
    final FindDataCallBack callback ;
    
    FindNullRetryListener(FindDataCallBack callback) {
        this.callback = callback ;
    }

    public void onClick(View v) {
        FindFragment.requestFindData(callback.fragment, false) ;
    }
    
}
