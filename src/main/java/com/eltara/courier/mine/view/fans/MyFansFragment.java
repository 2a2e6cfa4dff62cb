/*
 * Shows the fans list on top of SmartRefreshAndLoadMoreFragment, with load-more turned off so new
 * data arrives through refresh. Each refresh calls getFollowCount. It posts a queryfans list
 * request, rebuilds the shared list from the data.fans array, then notifies the adapter and ends
 * the refresh, or ends it as failed on error. customConvert binds one row: circular avatar,
 * nickname and order count. onHiddenChanged, setUserVisibleHint and onResume each lazily build,
 * cache and execute their own AndroidAopJoinPoint. The matching invoke class then calls the final
 * AndroidAOP method, which runs the superclass behaviour.
 */
package com.eltara.courier.mine.view.fans;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.SmartRefreshAndLoadMoreFragment;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.mine.bean.MyFansInfo;
import com.eltara.courier.pojo.login.LoginData;
import com.kymjs.rxvolley.client.HttpParams;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 粉丝列表
 *
 */
public class MyFansFragment extends SmartRefreshAndLoadMoreFragment<MyFansInfo> {
    /**
     * One cached join point for each intercepted method, built on its first call and then reused.
     * The field is volatile so the double-checked read sees a finished object.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$cd6e12d3aa4698a75ae4c54b45af90d0$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOPField;

    @Override
    protected int getItemLayoutId() {
        // The same row layout that MyFansAdapter inflates, bound here by customConvert instead.
        return R.layout.my_fans_item;
    }

    @Override
    protected boolean boolEnableLoadMore() {
        return false;
    }

    @Override
    protected void customConvert(BaseViewHolder helper, MyFansInfo fans) {
        super.customConvert(helper, fans);
        // Glide.with(this) ties the request to the fragment's lifecycle, so the load stops when
        // the fragment is destroyed.
        Glide.with(this).load(fans.avatarurl).error(R.drawable.face_default)
                .transform(new GlideCircleTransform())
                .into((ImageView) helper.getView(R.id.iv_logo));
        // setText returns the holder, so both texts are chained. The order count gets the 单
        // suffix; for example, 5 is shown as 5单.
        helper.setText(R.id.tv_nick_name, fans.nickName)
                .setText(R.id.tv_order_total, fans.orderTotal + "单");

    }

    @Override
    public String getTitle() {
        return "我的粉丝";
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // super.onRefresh runs first. The list is only replaced later, when the response reaches
        // suc.
        super.onRefresh(refreshlayout);
        getFollowCount();
    }

    public void getFollowCount() {
        HttpParams params = new HttpParams();
        params.put("method", "queryfans");
        params.put("querytype", "list");
        // Only non-manager logins add the optor value from the login data; managers send the
        // request without it.
        if (!LoginData.isManager()) {
            params.put("optor", LoginData.getInstance().getLoginData().getOptor());
        }
        // The sign value comes from the MktInfo of the current login and is sent on every request.
        params.put("sign", LoginData.getInstance().getMktInfo().getSign());
        // The POST goes to p_host plus apiCenterPath. The callbacks run after the response, so all
        // list changes happen inside suc or notSuc.
        RxVolleyHttpHelper.post(HttpConfig.p_host + HttpConfig.apiCenterPath, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                super.suc(response);
                JSONObject data = response.optJSONObject("data");
                // A response without a data object returns here, leaving the current list
                // unchanged.
                if (null == data) {
                    return;
                }
                JSONArray fans = data.optJSONArray("fans");
                // The list is cleared before it is filled, so each refresh replaces the rows
                // rather than adding to them. A missing fans array leaves the list empty, and a
                // three-entry array gives three rows.
                getList().clear();
                for (int i = 0; fans != null && i < fans.length(); i++) {
                    JSONObject jsonObject = fans.optJSONObject(i);
                    MyFansInfo myFansInfo = new MyFansInfo();
                    myFansInfo.avatarurl = jsonObject.optString("avatarurl");
                    // Missing keys fall back to the optInt and optString defaults instead of
                    // throwing.
                    myFansInfo.orderTotal = jsonObject.optInt("orderTotal");
                    myFansInfo.nickName = jsonObject.optString("nickName");
                    getList().add(myFansInfo);
                }
                // If the host activity is finishing, the list is still rebuilt, but the adapter is
                // not notified and the refresh is not ended.
                if (mParent.isFinishing()) {
                    return;
                }
                getBaseQuickAdapter().notifyDataSetChanged();
                endRefresh();
            }

            @Override
            public void notSuc(String err) {
                super.notSuc(err);
                // A failed request ends the refresh as failed and leaves the list as it was.
                endRefreshFail();
            }
        });
    }

    // Lifecycle calls below are routed through AndroidAOP join points, which then call the original bodies
    @AopKeep
    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            // Same double-checked lazy setup as in onResume: the volatile read happens first, and
            // the second check is made under the lock on this fragment.
            if (onHiddenChanged$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_fans_MyFansFragment$Invokeab0a6f582e4ebb2a08e19f982168fcc1",
                                MyFansFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // Describes the single boolean parameter named hidden and the void return,
                        // which the join point reports.
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MyFansFragment$Invokeab0a6f582e4ebb2a08e19f982168fcc1(), false);
                        onHiddenChanged$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOPField = point;
                    }
                }
            }
            // The boolean is boxed through Conversions into the args array, and the invoke class
            // unboxes it again from args[0].
            onHiddenChanged$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            // Rethrows the original Throwable without wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOP(boolean hidden) {
        // Runs the Fragment's own onHiddenChanged; in this code it is reached only through the
        // join point.
        super.onHiddenChanged(hidden);
    }

    @AopKeep
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // Lazily builds the setUserVisibleHint point once, guarded the same way as the other
            // two methods.
            if (setUserVisibleHint$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_fans_MyFansFragment$Invoke119c5ac48f8a4399b3dee1e2379dbf37",
                                MyFansFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MyFansFragment$Invoke119c5ac48f8a4399b3dee1e2379dbf37(), false);
                        setUserVisibleHint$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOPField = point;
                    }
                }
            }
            // The visibility flag is boxed into args for the join point, matching the single
            // boolean parameter set above.
            setUserVisibleHint$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$b63fc1dcfb450d48aac3a8108b29445b$$AndroidAOP(boolean isVisibleToUser) {
        // Runs the Fragment's own setUserVisibleHint once the join point proceeds.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @AopKeep
    @Override
    public void onResume() {
        try {
            // Lazily builds the onResume point once and reuses it on every later resume.
            if (onResume$$cd6e12d3aa4698a75ae4c54b45af90d0$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$cd6e12d3aa4698a75ae4c54b45af90d0$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_fans_MyFansFragment$Invokeb0c517971092d3ec35afe4588049f4f5",
                                MyFansFragment.class, "onResume",
                                "onResume$$cd6e12d3aa4698a75ae4c54b45af90d0$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MyFansFragment$Invokeb0c517971092d3ec35afe4588049f4f5(), false);
                        onResume$$cd6e12d3aa4698a75ae4c54b45af90d0$$AndroidAOPField = point;
                    }
                }
            }
            // No argument array is passed because onResume takes none.
            onResume$$cd6e12d3aa4698a75ae4c54b45af90d0$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$cd6e12d3aa4698a75ae4c54b45af90d0$$AndroidAOP() {
        // The only call to super.onResume in this fragment, reached through its invoke class.
        super.onResume();
    }

    /**
     * The unchecked cast to T lets any Throwable pass through unwrapped. The RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
