/*
 * Second guide step: shows the user's nickname and two grids, one of first-level categories and
 * one of abilities, backed by lists held on the GuidanceActivity. Taps in the grids flip the
 * items' isChecked flags. "Next" gathers the checked ids of each list into comma-separated strings
 * and posts them with the child code; GuideThirdHandler handles the response, fills the activity's
 * third-step list and moves on. "Skip" goes straight to the home page. The activity must be set,
 * by the constructor or by onAttach, before the view is created, since every later step reads its
 * fields.
 */
package app.velrario.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.type.GuideFirstCategory;
import app.velrario.me.base.type.GuideThirdBean;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.ScrollGridView;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * The activity may come in through the constructor; after recreation it is taken in onAttach.
 * Lint's fragment constructor check is suppressed for the constructor with an argument.
 */
@SuppressLint("ValidFragment")
public class GuideCategoryFragment extends Fragment implements View.OnClickListener {
    /**
     * Set by the constructor or by onAttach. onAttach casts its argument, so this fragment only
     * works inside a GuidanceActivity.
     */
    GuidanceActivity activity;
    private ScrollGridView firstGrid;
    private ScrollGridView abilityGrid;
    private CommonAdapter<GuideFirstCategory> firstAdapter, abilityAdapter;

    public GuideCategoryFragment() {
    }

    GuideCategoryFragment(GuidanceActivity ga) {
        this.activity = ga;
    }

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        this.activity = (GuidanceActivity) a;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_guide_list_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 昵称设置
        TextView headerNickNameTV = (TextView) view.findViewById(R.id.guide_step2_header_nickname_tv);
        TextView bottomNickNameTV = (TextView) view.findViewById(R.id.guide_step2_bottom_nickname_tv);
        // Both nickname labels show the same activity value.
        headerNickNameTV.setText(activity.mNickName);
        bottomNickNameTV.setText(activity.mNickName);

        firstGrid = (ScrollGridView) view.findViewById(R.id.guide_step2_classify_grid);
        firstAdapter = new FirstCategoryAdapter(this, getActivity(), R.layout.guide_step2_grid_item);
        firstGrid.setAdapter(firstAdapter);
        firstAdapter.setData(activity.mClassifyData);

        abilityGrid = (ScrollGridView) view.findViewById(R.id.guide_step2_ability_grid);
        abilityAdapter = new AbilityAdapter(this, getActivity(), R.layout.guide_step2_grid_item);
        abilityGrid.setAdapter(abilityAdapter);
        abilityAdapter.setData(activity.mAbilityData);

        TextView next = (TextView) getView().findViewById(R.id.guide_step2_btn_next);
        next.setOnClickListener(this);
        final TextView jumpOver = (TextView) getView().findViewById(R.id.guide_step2_jumpover);
        jumpOver.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons share this fragment as their listener, so the view id picks the action.
        switch (id) {
            case R.id.guide_step2_btn_next:
                // 发送数据
                this.submitSelection();
                break;
            case R.id.guide_step2_jumpover:
                activity.gotoHomePage();
                break;
            default:
                break;
        }
    }

    /**
     * 提交选择的数据
     */
    private void submitSelection() {
        // 一级分类
        String firstCategoryValue = collectFirstSelection();
        // 能力
        String ablilityValue = collectAbilitySelection();
        // Each list needs at least one checked item. An empty list or no checked item gives "",
        // and then only the toast is shown and no request is sent.
        if (TextUtils.isEmpty(firstCategoryValue) || TextUtils.isEmpty(ablilityValue)) {
            ToastUtils.showMsg(activity, "请至少每类选择一个");
        } else {
            // 请求网络
            activity.showLoadDialog();
            AjaxParams params = new AjaxParams();
            params.put("capability", ablilityValue);
            params.put("category", firstCategoryValue);
            params.put("child_code", activity.mChildCode);
            // saveHandler is a field initialiser, so it exists from construction, before any
            // click.
            activity.getFinalHttp().post(EduUrls.GUIDE_SAVE_SECOND_URL, params, saveHandler);
        }
    }

    /**
     * 获取用户已经选中的一级分类的数据
     */
    private String collectFirstSelection() {
        // Stays "" when the list is empty.
        String jsonFirst = "";
        if (!activity.mClassifyData.isEmpty()) {
            // 用来保存选择的参数
            StringBuffer sb = new StringBuffer();
            // Each checked id is appended with a trailing comma, and the last character is then
            // removed. Example: checked ids 3 and 7 build "3,7,", which becomes "3,7"; with
            // nothing checked the buffer is empty and "" is returned.
            for (GuideFirstCategory data : activity.mClassifyData) {
                boolean isChecked = data.isChecked;
                if (isChecked) {
                    sb.append(data.getId() + ",");
                }
            }
            // 移除最后一个逗号
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            jsonFirst = sb.toString();
        }
        return jsonFirst;
    }

    /**
     * 获取能力
     */
    private String collectAbilitySelection() {
        String jsonAbility = "";
        if (!activity.mAbilityData.isEmpty()) {
            // 用来保存选择的参数
            StringBuffer sbAbility = new StringBuffer();
            // Same joining as the first-level list: checked ids 2 and 5 give "2,5".
            for (GuideFirstCategory data : activity.mAbilityData) {
                boolean isChecked = data.isChecked;
                if (isChecked) {
                    sbAbility.append(data.getId() + ",");
                }
            }
            // 移除最后一个逗号
            if (sbAbility.length() > 1) {
                sbAbility.deleteCharAt(sbAbility.length() - 1);
            }
            jsonAbility = sbAbility.toString();
        }
        return jsonAbility;
    }

    /**
     * 保存选择的一级分类信息，请求回调
     */
    private GsonCallBackHandler<GuideThirdBean> saveHandler = new GuideThirdHandler(this);
}
