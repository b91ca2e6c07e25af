/*
 * Binds a list of Job entries to RecyclerView rows, and each Job's viewType chooses a job card, an
 * ad row, an empty-list row or a connection-error row. getItemViewType returns that field.
 * onCreateViewHolder inflates the job card for the main type and leaves the other types to the
 * superclass, and onBindViewHolder fills whichever holder came back. A tap on a card goes to the
 * GeneralListener, and a tap on the poster's image opens JobsActivity for that user. Reload taps
 * go to the FragmentJobs when one was given, otherwise to a JobsActivity host.
 */
package com.ixlalin.ui.adapters.jobs;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseRAdapter;
import com.ixlalin.common.config.GeneralListener;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.common.utils.ImageUtils;
import com.ixlalin.data.model.jobs.Job;
import com.ixlalin.ui.activities.jobs.JobsActivity;
import com.ixlalin.ui.fragment.FragmentJobs;

import java.util.List;

public class JobAdapter extends BaseRAdapter {
    private List<Job> jobList;
    /**
     * Receives the Job whose card body was tapped; onClick is called on it without a null check.
     */
    private GeneralListener<Job> listener;
    /**
     * Optional; when it is null, reloads happen only if the context is a JobsActivity, and any
     * other host ignores the tap.
     */
    private FragmentJobs fragmentJobs;

    public JobAdapter(Activity context, List<Job> jobList, FragmentJobs fragmentJobs, GeneralListener<Job> listener) {
        super(context);
        this.jobList = jobList;
        this.fragmentJobs = fragmentJobs;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 911987 is the main row type
        if (viewType == 911987) {
            try {
                // On failure the error is printed and the superclass is asked for the main type
                // instead.
                return new MainRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_list_job, viewGroup, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Ad, empty and error holders are built by the superclass and cast by type during binding.
        return super.onCreateViewHolder(viewGroup, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, final int position) {
        // Exceptions while binding are printed and swallowed, leaving the row partly filled; the
        // click lambdas set below run later and are not covered by this try.
        try {
            final Job job = jobList.get(position);
            switch (job.viewType) {
                case 911987: // main row
                    MainRowHolder holder = (MainRowHolder) mHolder;

                    // Only position 0 gets the first-row margin; the else branch resets a recycled
                    // holder that once sat at position 0.
                    if (position == 0) {
                        Helper.setFirstRowMargin(holder.itemView, context);
                    } else {
                        Helper.setOtherRowMargin(holder.itemView);
                    }

                    holder.txt_title.setText(job.title.trim());
                    holder.txt_company.setText(job.company);
                    holder.txt_company.setVisibility(job.company.isEmpty() ? View.GONE : View.VISIBLE);
                    // Location reads "country, city", using the Arabic country name only when the
                    // language code is exactly "ar" and the English name for any other code.
                    // Example: en_country "Egypt" and city "Cairo" give "Egypt, Cairo".
                    holder.txt_city.setText(sp.getAppLanguage().equals("ar") ? job.ar_country + ", " + job.city : job.en_country + ", " + job.city);
                    // The website line shows the poster's user name, trimmed.
                    holder.txt_website.setText(job.user_name.trim());
                    holder.txt_publish_date.setText(job.posted_at);
                    holder.txt_company.setVisibility(job.company.isEmpty() ? View.GONE : View.VISIBLE);
                    // An empty category or type shows the localized "not specified" text; a null
                    // one throws into the outer catch.
                    String category = job.category.isEmpty() ? context.getString(R.string.not_specified) : job.category;
                    holder.txt_category.setText(category);
                    String type = job.type.isEmpty() ? context.getString(R.string.not_specified) : job.type;
                    holder.txt_type.setText(type);

                    // Only a non-empty user_img is loaded, after ImageUtils turns the stored value
                    // into a full URL.
                    if (!job.user_img.isEmpty()) {
                        holder.user_image.setImageURI(Uri.parse(ImageUtils.getFullImageUrl(job.user_img)));
                    }

                    // Opens JobsActivity with the poster's id and name; this lambda runs on tap,
                    // outside the bind try.
                    holder.user_image.setOnClickListener(view -> JobsActivity.show(context, job.user_id, job.user_name));
                    // The count is converted to a String because setText with an int would be read
                    // as a string resource id.
                    holder.txt_view.setText(String.valueOf(job.views));
                    holder.back.setOnClickListener(v -> listener.onClick(job));
                    break;

                case 311987: // ad rows
                case 411987:
                    showGoogleAd(mHolder, job.dataList);
                    break;

                case 811987: // empty list
                    NotFoundHolder notFoundHolder = (NotFoundHolder) mHolder;
                    notFoundHolder.txt_title.setText(R.string.there_is_no_data);
                    // Fragment first, then a JobsActivity host; the connection-error row below
                    // routes the same way.
                    notFoundHolder.linear_refresh.setOnClickListener(view -> {
                        if (fragmentJobs != null) {
                            fragmentJobs.reload();
                        } else if (context instanceof JobsActivity) {
                            ((JobsActivity) context).reload();
                        }
                    });
                    break;

                case 511987: // connection error
                    ConnectionErrorHolder connectionErrorHolder = (ConnectionErrorHolder) mHolder;
                    connectionErrorHolder.txt_title.setText(R.string.connection_error);
                    connectionErrorHolder.linear_try_again.setOnClickListener(view -> {
                        if (fragmentJobs != null) {
                            fragmentJobs.reload();
                        } else if (context instanceof JobsActivity) {
                            ((JobsActivity) context).reload();
                        }
                    });
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Includes placeholder rows such as ads, empty and error entries, because they live in the
        // same list.
        return jobList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Uses the model's stored type, so onCreateViewHolder and onBindViewHolder see the same
        // value for a position.
        return jobList.get(position).viewType;
    }


    /**
     * Holds the views of row_list_job; the view with id image is kept as user_image, and
     * findViewById returns null for any id missing from the layout.
     */
    static class MainRowHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView user_image;
        TextView txt_title, txt_company, txt_city, txt_website, txt_publish_date, txt_category, txt_type, txt_view;
        LinearLayout back;

        MainRowHolder(View itemView) {
            super(itemView);
            try {
                user_image = itemView.findViewById(R.id.image);
                txt_title = itemView.findViewById(R.id.txt_title);
                txt_company = itemView.findViewById(R.id.txt_company);
                txt_city = itemView.findViewById(R.id.txt_city);
                txt_website = itemView.findViewById(R.id.txt_website);
                txt_publish_date = itemView.findViewById(R.id.txt_publish_date);
                txt_category = itemView.findViewById(R.id.txt_category);
                txt_type = itemView.findViewById(R.id.txt_type);
                txt_view = itemView.findViewById(R.id.txt_view);
                back = itemView.findViewById(R.id.back);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
