/*
 * Handles retry clicks on the load-failure view; each click requests the Find data again for the
 * callback's fragment, passing false.
 */
package app.velrario.me.find;

import android.view.View;

class LoadFailRetryListener implements View.OnClickListener {

    final FindDataCallBack callback ;
    
    LoadFailRetryListener(FindDataCallBack callback) {
        this.callback = callback ;
    }
    
    public void onClick(View v) {
        FindFragment.requestFindData(callback.fragment, false) ;
    }
    
}
