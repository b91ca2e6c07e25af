/*
 * Lists job websites as RecyclerView rows, and each JobWebsite's viewType chooses a website card,
 * an empty-list row, a connection-error row or an ad row. getItemViewType exposes the stored type.
 * onCreateViewHolder builds only the card holder and hands every other type to the superclass, and
 * onBindViewHolder casts the holder it receives by that same type. A tap on a card opens the site
 * in WebActivity, and the share icon sends a plain-text summary. The retry rows reload only when
 * the adapter is hosted by a JobFeedActivity.
 */
package com.ixlalin.ui.adapters.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseRAdapter;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.common.utils.ImageUtils;
import com.ixlalin.data.model.jobs.JobWebsite;
import com.ixlalin.ui.activities.browsers.WebActivity;
import com.ixlalin.ui.activities.jobs.JobFeedActivity;

import java.util.List;

public class JobWebsiteAdapter extends BaseRAdapter {
    /**
     * Backing list shared with the caller; its size and each entry's viewType are read on every
     * count, type and bind call.
     */
    private List<JobWebsite> jobWebsiteList;

    public JobWebsiteAdapter(Activity context, List<JobWebsite> jobWebsiteList) {
        super(context);
        this.jobWebsiteList = jobWebsiteList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 911987 is the main row type
        if (viewType == 911987) {
            try {
                // On failure the error is printed and the superclass gets the main type too.
                return new MainRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_list_job_website, viewGroup, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Empty, error and ad holders come from the superclass.
        return super.onCreateViewHolder(viewGroup, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, final int position) {
        // Exceptions while binding are printed and the row stays partly filled; the share and tap
        // lambdas run later, outside this try.
        try {
            final JobWebsite jobWebsite = jobWebsiteList.get(position);
            switch (jobWebsite.viewType) {
                case 911987: // main row
                    MainRowHolder mainRowHolder = (MainRowHolder) mHolder;
                    // Position 0 gets the first-row margin, and every other position is reset so
                    // recycled holders lose it.
                    if (position == 0) {
                        Helper.setFirstRowMargin(mainRowHolder.itemView, context);
                    } else {
                        Helper.setOtherRowMargin(mainRowHolder.itemView);
                    }
                    // A non-empty img_url is expanded to a full URL by ImageUtils before loading.
                    if (!jobWebsite.img_url.isEmpty()) {
                        mainRowHolder.image.setImageURI(Uri.parse(ImageUtils.getFullImageUrl(jobWebsite.img_url)));
                    }
                    // Title and details are chosen once here and captured by the share lambda, so
                    // the shared text uses the language that was in effect at bind time.
                    String title = sp.isAppLanguageEnglish() ? jobWebsite.en_name : jobWebsite.ar_name;
                    String details = sp.isAppLanguageEnglish() ? jobWebsite.en_details : jobWebsite.ar_details;
                    mainRowHolder.txt_name.setText(title.trim());
                    mainRowHolder.txt_url.setText(jobWebsite.web_url.trim());
                    mainRowHolder.txt_details.setText(details.trim());
                    // INVISIBLE rather than GONE keeps the space the details line takes in the
                    // layout.
                    mainRowHolder.txt_details.setVisibility(details.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                    // WebActivity receives the untrimmed web_url, while txt_url shows the trimmed
                    // one.
                    mainRowHolder.back.setOnClickListener(v -> WebActivity.show(context, jobWebsite.web_url));
                    // Made visible on every bind, so a recycled holder always shows the share
                    // icon.
                    mainRowHolder.image_share.setVisibility(View.VISIBLE);
                    mainRowHolder.image_share.setOnClickListener(view -> {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // Html.fromHtml turns markup in details into styled text, and
                        // concatenation keeps only its characters. Example: title "Site", details
                        // "<b>Jobs</b>" and url "u" give "Site\nJobs\nu\n\n" followed by the
                        // posted-by string.
                        String shareText = title
                                + "\n" + Html.fromHtml(details)
                                + "\n" + jobWebsite.web_url
                                + "\n\n" + context.getString(R.string.posted_by_cvs_application);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        // ACTION_SEND with text/plain lets the system offer apps that accept
                        // shared text; no chooser is wrapped around it.
                        sendIntent.setType("text/plain");
                        context.startActivity(sendIntent);
                    });
                    break;

                case 811987: // empty list
                    NotFoundHolder notFoundHolder = (NotFoundHolder) mHolder;
                    notFoundHolder.txt_title.setText(R.string.there_is_no_data);
                    notFoundHolder.linear_refresh.setOnClickListener(view -> {
                        // Only a JobFeedActivity host reloads; in any other activity the tap does
                        // nothing.
                        if (context instanceof JobFeedActivity) {
                            ((JobFeedActivity) context).reload();
                        }
                    });
                    break;

                case 511987: // connection error
                    ConnectionErrorHolder connectionErrorHolder = (ConnectionErrorHolder) mHolder;
                    connectionErrorHolder.txt_title.setText(R.string.connection_error);
                    // This adapter also fills the error row's details line, which the other
                    // adapters leave as it is.
                    connectionErrorHolder.txt_details.setText(R.string.connection_error_please_try_again);
                    connectionErrorHolder.linear_try_again.setOnClickListener(view -> {
                        if (context instanceof JobFeedActivity) {
                            ((JobFeedActivity) context).reload();
                        }
                    });
                    break;

                case 311987: // ad rows
                case 411987:
                    showGoogleAd(mHolder, jobWebsite.dataList);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Counts placeholder rows along with website cards.
        return jobWebsiteList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the stored type so creation and binding match for the same position.
        return jobWebsiteList.get(position).viewType;
    }


    /**
     * Holds the views of row_list_job_website; an id missing from that layout gives null and fails
     * later inside the bind catch.
     */
    static class MainRowHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView txt_name, txt_url, txt_details;
        ImageView image_share;
        LinearLayout back;

        MainRowHolder(View itemView) {
            super(itemView);
            try {
                image = itemView.findViewById(R.id.image);
                txt_name = itemView.findViewById(R.id.txt_name);
                txt_url = itemView.findViewById(R.id.txt_url);
                txt_details = itemView.findViewById(R.id.txt_details);
                image_share = itemView.findViewById(R.id.image_share);
                back = itemView.findViewById(R.id.back);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
