/*
 * Handles retry clicks on the empty-reply view; each click requests the Find data again for the
 * callback's fragment, passing false.
 */
package app.velrario.me.find;

import android.view.View;

class NoDataRetryListener implements View.OnClickListener {
    
    final FindDataCallBack callback ;
    
    NoDataRetryListener(FindDataCallBack callback) {
        this.callback = callback ;
    }
    
    public void onClick(View v) {
        FindFragment.requestFindData(callback.fragment, false) ;
    }
    
}
