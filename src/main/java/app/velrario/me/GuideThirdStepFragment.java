/*
 * Final guidance step: it shows the nickname and a grid of the activity's mThirdList books, hands
 * grid taps to GuideThirdItemClickListener, and on finish posts the checked books with the child
 * code.
 */
package app.velrario.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import app.velrario.me.base.type.GuideThirdData;
import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.http.AjaxParams;

@SuppressLint("ValidFragment")
public class GuideThirdStepFragment extends Fragment implements OnClickListener {

	GuidanceActivity activity;
	GuideThirdStepFragment(GuidanceActivity activity) {
		this.activity = activity;
	}

	public GuideThirdStepFragment() {
	}

	@Override
	public void onAttach(Activity host) {
		super.onAttach(host);
		// Rebinds to the live host, so the shared fields are read from it after recreation.
		activity = (GuidanceActivity) host;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guide_step_three, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		((TextView)view.findViewById(R.id.fragment_guide_step_three_notice_tv)).setText(activity.mNickName);
		GridView mGridView = (GridView)view.findViewById(R.id.fragment_guide_step_three_gridview);
		
		bookAdapter = new GuideThirdAdapter(this, getActivity(), R.layout.edu_item_guidance_book_grid);
		mGridView.setAdapter(bookAdapter);
		mGridView.setOnItemClickListener(new GuideThirdItemClickListener(this));
		// Books come from activity.mThirdList; saveBooks later reads the isChecked flags from that
		// same list.
		bookAdapter.setData(activity.mThirdList);
		((TextView)getView().findViewById(R.id.fragment_guide_step_three_finish_tv)).setOnClickListener(this);
	}
	
	CommonAdapter<GuideThirdData> bookAdapter;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_guide_step_three_finish_tv:
			saveBooks();
			break;

		default:
			break;
		}
	}
	
	private void saveBooks(){
		// An empty list skips the request and goes straight home.
		if(activity.mThirdList.isEmpty()){
			activity.gotoHomePage();
		}else{
			activity.showLoadDialog();
			AjaxParams params = new AjaxParams();
			params.put("child_code", activity.mChildCode);
			// index counts only checked books, so the array keys stay contiguous: if items 0 and 2
			// are checked, they are sent as books[0] and books[1].
			int index = 0;
			for(int i=0;i<activity.mThirdList.size();i++){
				GuideThirdData data = activity.mThirdList.get(i);
				if(data.isChecked){
					params.put("books["+index+"][books_id]", data.getId());
					params.put("books["+index+"][category]",data.getCategory()+"");
					index++;
				}
			}
			// The request is sent even when no book is checked, carrying only child_code;
			// GuideSubmitCallBack receives the reply.
			activity.getFinalHttp().post(EduUrls.GUIDE_SAVE_THIRD_URL, params, new GuideSubmitCallBack(this));
		}
	}
}
