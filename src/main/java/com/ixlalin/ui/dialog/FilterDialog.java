/*
 * Shows a list of countries in a dialog so the user can pick one as a job filter, and reports that
 * choice to a caller when the dialog closes. Call setData before showing it: it supplies the
 * filter type, which picks the title, and the callback. Opening the view starts a load through the
 * swipe-refresh helper, and OnApiResponse turns the returned countries array into rows. Tapping a
 * row stores it in the shared filter field and dismisses the dialog, and onDismiss then passes
 * that field to the callback, or null if no row was tapped.
 */
package com.ixlalin.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseDialog;
import com.ixlalin.data.model.Country;
import com.ixlalin.data.model.jobs.JobFilter;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.ui.activities.jobs.JobFilterCallback;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterDialog extends BaseDialog {

    private View view;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    public static final String FILTER_TYPE_COUNTRIES = "countries";
    private String filterType = FILTER_TYPE_COUNTRIES;
    private int parentId = 0;
    private JobFilterCallback callback;
    /**
     * Stays null until a row is tapped, so closing by cancel or back gives the callback null.
     */
    private JobFilter filter = null;

    public void setData(String filterType , int parentId , JobFilterCallback callback) {
        this.filterType = filterType;
        this.parentId = parentId;
        this.callback = callback;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        try {
            // Android requires window features to be requested before content is added, so this
            // comes before the layout is inflated and returned. Any failure in this block is only
            // printed, and the method may then return a null or partly wired view.
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
            view = inflater.inflate(R.layout.dialog_filter, container, false);
            final TextView txt = view.findViewById(R.id.txt_title);
            if (FILTER_TYPE_COUNTRIES.equals(filterType)) {
                txt.setText(R.string.please_select_country);
            }

            listView = view.findViewById(R.id.listView);

            view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dismiss());
            refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
            Swipe(refreshLayout);
            // Stretches the root "back" view to the full display width in pixels.
            view.findViewById(R.id.back).getLayoutParams().width = getScreenWidth();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Runs on every kind of dismissal, including a row tap, which sets the filter first.
            // If setData was never called, the null callback throws here, and the catch only
            // prints it.
            callback.OnFilterDialogSelected(filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private void Swipe(SwipeRefreshLayout refresh) {
        try {
            refresh.setColorSchemeColors(getResources().getIntArray(R.array.androidColors));
            // Pull-to-refresh reloads the list. post defers the first load until the view has been
            // laid out, while setRefreshing(true) runs now, so the spinner is visible before the
            // request starts.
            refresh.setOnRefreshListener(this::load);
            refresh.post(this::load);
            refresh.setRefreshing(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void load() {
        getCountries();
    }

    private void getCountries() {
        if (isInternetAvailable()) {
            String url = apiLink.Country(0) + "&has_jobs=true";
            new ApiService(requireActivity(), apiInterface, ApiService.R_GET, url, null, false);
        }else{
            // With no connection, nothing is requested and the spinner is turned off.
            refreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void OnApiResponse(JSONObject result) {
        try {
            // Stopping the spinner first means it stops even when the result has no "countries"
            // key or fails to parse. In that case the list keeps whatever it showed before.
            refreshLayout.setRefreshing(false);
            if (result.has("countries")) {
                JSONArray jsonArray = result.getJSONArray("countries");
                ArrayList<JobFilter> arrayList = new ArrayList<>();
                // A leading "All" row with id 0 comes before the countries. The row renderer shows
                // no count for id 0.
                arrayList.add(new JobFilter(0, "الكل", "All", 0));
                for (int i = 0; i < jsonArray.length(); i++) {
                    Country data = Country.fromJson(jsonArray.getJSONObject(i));
                    // Each country's "jobs" number goes in as the fourth constructor value. The
                    // row renderer prints parent_id in parentheses after the name.
                    arrayList.add(new JobFilter(data.id, data.ar_name, data.en_name ,jsonArray.getJSONObject(i).getInt("jobs")));
                }
                JobFilterAdapter adapter = new JobFilterAdapter(requireActivity(), android.R.layout.simple_spinner_item, arrayList);
                listView.setAdapter(adapter);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class JobFilterAdapter extends ArrayAdapter<JobFilter> {

        JobFilterAdapter(@NonNull Context context, int resource, @NonNull ArrayList<JobFilter> arrayList) {
            super(context, resource, arrayList);
        }


        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            final JobFilter filter = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_list_job_filter, parent, false);
            }
            TextView txt_details = convertView.findViewById(R.id.txt_details);
            if (filter != null ) {
                if (filter.id==0) {
                    // Arabic names are shown only when the app language is "ar". Every other
                    // language gets the English name. Example: with language "en", the row reads
                    // "All".
                    txt_details.setText(String.format(Locale.ENGLISH, "%s", sharedPreference.getAppLanguage().equals("ar") ? filter.ar_name : filter.en_name));
                } else {
                    txt_details.setText(String.format(Locale.ENGLISH, "%s   (%d)", sharedPreference.getAppLanguage().equals("ar") ? filter.ar_name : filter.en_name , filter.parent_id));
                }

            }

            // The listener is attached again on every bind, so a recycled row always selects the
            // item it currently shows.
            convertView.findViewById(R.id.back).setOnClickListener(v -> {
                try {
                    if (filter != null ) {
                        FilterDialog.this.filter = filter;
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            return convertView;
        }

        @NonNull
        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Spinner-style drop-down rows use the same layout and tap behaviour as list rows.
            return getView(position, convertView, parent);
        }
    }

}
