/*
 * Shows a paged list of the courier's visit records under two counters that are read from static
 * fields of CourierVisitActivity when the view is built. The list's load-more listener and the
 * first load both call searchFollower, which starts CourierFollowersAsyncTask only when there is
 * network. The task asks the "eventdetail" API for the page after the last record already held,
 * appends the parsed records to the shared followers list and notifies MyFolledAdapter. The
 * adapter draws each record and shows a date header only where the date changes from the row
 * above.
 */
package com.eltara.courier.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.customwidget.LogoView;
import com.dornemex.mylibrary.customwidget.zrclistview.SimpleFooter;
import com.dornemex.mylibrary.customwidget.zrclistview.ZrcListView;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.util.WeakAsyncTask;
import com.eltara.courier.R;
import com.eltara.courier.pojo.CourierFollower;
import com.eltara.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCourierVisit extends Fragment {

    TextView tv_num_today;
    TextView tv_num_total;
    private ZrcListView lv_zrc;
    private MyFolledAdapter mFolledAdapter;

    /**
     * Shared by the task, which reads the last entry as a paging cursor and appends new pages, and
     * by the adapter, which renders it; it is created in onCreate, so it outlives a rebuilt view.
     */
    private List<CourierFollower> followers;
    /**
     * Page size sent to the server as "limit".
     */
    private int numPerPage = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        followers = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_courier_visit, container, false);

        tv_num_today = (TextView) rootView.findViewById(R.id.visit_num_today);
        // Both counters are set once here from static values and are not refreshed when new pages
        // arrive.
        tv_num_today.setText(String.valueOf(CourierVisitActivity.todayViewd));

        tv_num_total = (TextView) rootView.findViewById(R.id.visit_num_total);
        tv_num_total.setText(String.valueOf(CourierVisitActivity.totalViewed));

        lv_zrc = (ZrcListView) rootView.findViewById(R.id.lv_zrc);

        //设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);
        lv_zrc.setFootable(footer);

        // 设置列表项出现动画（可选）
        lv_zrc.setItemAnimForTopIn(R.anim.topitem_in);
        lv_zrc.setItemAnimForBottomIn(R.anim.bottomitem_in);

        // 设置加载更多的监听（可选）
        lv_zrc.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                searchFollower();
            }
        });

        mFolledAdapter = new MyFolledAdapter();
        lv_zrc.setAdapter(mFolledAdapter);

        // Puts the list into its loading state for the first page, which the direct call below
        // then fetches.
        lv_zrc.startLoadMore();

        searchFollower();
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    private void searchFollower() {
        if (Util.checkNetwork(getActivity())) {
            CourierFollowersAsyncTask task = new CourierFollowersAsyncTask(getActivity().getApplicationContext());
            task.execute(new Void[0]);
        } else {
            // Without network no task runs, so the footer is stopped here rather than left
            // spinning.
            lv_zrc.stopLoadMore();
            showErrorNetWork();
        }
    }

    void showErrorNetWork() {
        Toast.makeText(getActivity(), R.string.error_no_network, Toast.LENGTH_LONG).show();
    }

    void showErrorNetData() {
        // The task can finish after the fragment has lost its activity, so the toast is skipped
        // then.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), R.string.error_no_data, Toast.LENGTH_LONG).show();
    }

    /**
     * 分页加载访问记录，从已加载的最后一条之后开始
     */
    class CourierFollowersAsyncTask extends WeakAsyncTask<Void, Void, JSONObject, Context> {

        public CourierFollowersAsyncTask(Context target) {
            super(target);
        }

        @Override
        protected void onPreExecute(Context target) {
        }

        @Override
        protected JSONObject doInBackground(Context target, Void... params) {
            JSONObject fields = new JSONObject();

            CourierFollower cf = null;
            // The last loaded record is the cursor; with an empty list start and ct are both 0,
            // which requests the first page.
            if (followers.size() != 0)
                cf = followers.get(followers.size() - 1);

            try {
                fields.put("type", "1");
                fields.put("start", cf == null ? 0 : cf.getId());
                fields.put("ct", cf == null ? 0 : cf.getCt());
                fields.put("limit", numPerPage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return Util.callApi(Util.httpurl, "eventdetail", fields);
        }


        @Override
        protected void onPostExecute(Context target, JSONObject result) {

            if (Util.isSuccess(result)) {
                JSONArray users = result.optJSONArray("list");

                // The response's "limit" is compared with the count actually returned: with limit
                // 20 and 12 records, 20 > 12 means a short page, so load-more is stopped below.
                int countTotal = result.optInt("limit");

                if (users != null && users.length() > 0) {
                    for (int i = 0; i < users.length(); i++) {
                        try {
                            // A record that fails to parse is skipped and the rest of the page is
                            // still added.
                            CourierFollower cf = CourierFollower.fromJsonToVisit(users.getJSONObject(i));
                            followers.add(cf);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                mFolledAdapter.notifyDataSetChanged();

                // The footer is reset before the end-of-data check, which may then stop load-more
                // for good.
                lv_zrc.setLoadMoreSuccess();

                //已经加载全部
                if (users != null && countTotal > users.length())
                    lv_zrc.stopLoadMore();

            } else {
                // On failure nothing is added; the list is refreshed, the loading footer reset and
                // an error toast shown. The next scroll to the end asks again.
                mFolledAdapter.notifyDataSetChanged();
                lv_zrc.setLoadMoreSuccess();
                showErrorNetData();
            }
        }
    }


    class MyFolledAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null-safe, although followers is set in onCreate before any view exists.
            return followers == null ? 0 : followers.size();
        }

        @Override
        public Object getItem(int position) {
            return followers == null ? null : followers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id; records have no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // Rows are inflated only when no recycled view is given; otherwise the held ViewHolder
            // is reused.
            if (convertView == null) {
                LayoutInflater inflator = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                vh = new ViewHolder();
                convertView = inflator.inflate(
                        R.layout.layout_courier_visit_item, null);
                convertView.setTag(vh);
                vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                vh.logoView = (LogoView) convertView.findViewById(R.id.logo_view);
                vh.layout_date = (LinearLayout) convertView.findViewById(R.id.layout_date);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            CourierFollower cf = followers.get(position);

            if (cf != null) {
                vh.tv_time.setVisibility(View.VISIBLE);

                // Index 1 of the returned array is used as the date text and index 2 as the time
                // text.
                String[] time = StringUtils.formatDate_MdHms2Date_Time(getActivity(), cf.getCt());

                // The first row always shows its date header; a later row shows it when the
                // previous record has ct 0 or a different date string, e.g. previous "05-03" and
                // current "05-03" hides it, "05-04" shows it.
                if (position != 0) {
                    CourierFollower previous = followers.get(position - 1);
                    if (previous.getCt() == 0) {
                        vh.layout_date.setVisibility(View.VISIBLE);
                    } else {
                        String[] pt = StringUtils.formatDate_MdHms2Date_Time(getActivity(), previous.getCt());

                        // When either formatted result does not have three parts, the header is
                        // hidden.
                        if (time.length == 3 && pt.length == 3) {
                            if (!time[1].equals(pt[1])) {
                                vh.layout_date.setVisibility(View.VISIBLE);
                            } else {
                                vh.layout_date.setVisibility(View.GONE);
                            }
                        } else {
                            vh.layout_date.setVisibility(View.GONE);
                        }
                    }

                } else {
                    vh.layout_date.setVisibility(View.VISIBLE);
                }

                vh.tv_name.setText(cf.getUsername());
                vh.tv_time.setText(getString(R.string.tv_visit_time, time[2]));
                vh.tv_date.setText(time[1]);
                // The default face is set first so a recycled row does not show the previous
                // user's picture while the new one loads.
                vh.logoView.getLogoImageView().setImageResource(R.drawable.face_default);

                ImageLoader.getInstance().displayImage(cf.getLogoUrl(), vh.logoView.getLogoImageView());
            }

            return convertView;
        }
    }

    /**
     * Caches a row's child views in the row's tag so getView looks them up only once per inflated
     * row.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_date;
        LogoView logoView;
        LinearLayout layout_date;
    }
}
