/*
 * Shows a RecyclerView list of Application entries, where each entry's own viewType field chooses
 * the row kind: a full app row, an ad row, an empty-list row or a connection-error row.
 * getItemViewType hands that field to RecyclerView, which passes it back to onCreateViewHolder.
 * Only the main row layout is inflated here, and every other type is built by the superclass.
 * onBindViewHolder then reads the same list entry again, so an entry's viewType must stay the same
 * between creation and binding. Reload taps on the empty and error rows go to the FragmentJobs
 * when one was passed, otherwise to the hosting activity.
 */
package com.ixlalin.ui.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseRAdapter;
import com.ixlalin.data.model.Application;
import com.ixlalin.ui.activities.jobs.JobsActivity;
import com.ixlalin.ui.activities.settings.ApplicationsActivity;
import com.ixlalin.ui.fragment.FragmentJobs;

import java.util.List;

public class ApplicationAdapter extends BaseRAdapter {
    /**
     * Backing list shared with the caller; its size and entries are read again on every count,
     * type and bind call.
     */
    private List<Application> applicationList;
    /**
     * May be null; reload taps then fall back to checking what kind of activity the context is.
     */
    private FragmentJobs fragmentJobs;

    public ApplicationAdapter(Activity context, List<Application> applicationList, FragmentJobs fragmentJobs) {
        super(context);
        this.applicationList = applicationList;
        this.fragmentJobs = fragmentJobs;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 911987 is the main row type
        if (viewType == 911987) {
            // If inflation throws, the error is printed and control falls through to the
            // superclass, which then receives the main row type as well.
            try {
                return new MainRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_list_start_ads, viewGroup, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Ad, empty and error holders come from the superclass; onBindViewHolder later casts them
        // by the same viewType.
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, final int position) {
        // Any exception while binding, such as a null field or a holder of another class, is
        // printed and the row is left partly bound; click lambdas set below run later and are
        // outside this try.
        try {
            final Application application = applicationList.get(position);
            switch (application.viewType) {
                case 911987: // main row
                    MainRowHolder holder = (MainRowHolder) mHolder;

                    // English fields are used when the app language is English and Arabic fields
                    // in every other case.
                    holder.txt_title.setText(sp.isAppLanguageEnglish() ? application.en_name : application.ar_name);
                    holder.txt_details.setText(sp.isAppLanguageEnglish() ? application.en_details : application.ar_details);

                    holder.btn_download.setOnClickListener(view -> {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + application.store_url)));
                        } catch (ActivityNotFoundException anfe) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + application.store_url)));
                        }
                    });

                    // A null link, an empty link and the literal text "null" all count as having
                    // no video.
                    if (application.video_link != null && !application.video_link.equals("") && !application.video_link.equals("null")) {
                        holder.btn_playVideo.setVisibility(View.VISIBLE);
                        holder.btn_playVideo.setOnClickListener(view -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(application.video_link))));
                    } else {
                        // Holders are recycled, so without this branch a row with no video would
                        // keep a button made visible for an earlier row.
                        holder.btn_playVideo.setVisibility(View.GONE);
                    }

                    // Only a non-empty img_url is loaded; a null one throws here into the outer
                    // catch after the texts and buttons are already set.
                    if (!application.img_url.isEmpty()) {
                        holder.image.setImageURI(Uri.parse(application.img_url));
                    }
                    break;

                case 311987: // ad rows
                case 411987:
                    // Both ad types share one superclass binder, fed with this entry's dataList.
                    showGoogleAd(mHolder, application.dataList);
                    break;

                case 811987: // empty list
                    NotFoundHolder notFoundHolder = (NotFoundHolder) mHolder;
                    notFoundHolder.txt_title.setText(R.string.there_is_no_data);
                    // Reload goes to the fragment when one was passed, otherwise to a JobsActivity
                    // or ApplicationsActivity context.
                    notFoundHolder.linear_refresh.setOnClickListener(view -> {
                        if (fragmentJobs != null) {
                            fragmentJobs.reload();
                        } else if (context instanceof JobsActivity) {
                            ((JobsActivity) context).reload();
                        } else if (context instanceof ApplicationsActivity) {
                            ((ApplicationsActivity) context).reload();
                        }
                    });
                    break;

                case 511987: // connection error
                    // Uses the same reload routing as the empty-list row: fragment first, then a
                    // JobsActivity host, then an ApplicationsActivity host.
                    ConnectionErrorHolder connectionErrorHolder = (ConnectionErrorHolder) mHolder;
                    connectionErrorHolder.txt_title.setText(R.string.connection_error);
                    connectionErrorHolder.linear_try_again.setOnClickListener(view -> {
                        if (fragmentJobs != null) {
                            fragmentJobs.reload();
                        } else if (context instanceof JobsActivity) {
                            ((JobsActivity) context).reload();
                        } else if (context instanceof ApplicationsActivity) {
                            ((ApplicationsActivity) context).reload();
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
        // Counts every entry, including ad, empty and error placeholders, since they sit in the
        // same list as real rows.
        return applicationList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the stored type rather than deriving it, so creation and binding agree for a
        // given position.
        return applicationList.get(position).viewType;
    }


    /**
     * Holds the views of row_list_start_ads; findViewById returns null for an id missing from that
     * layout, which shows up later as a caught exception while binding.
     */
    static class MainRowHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView txt_title, txt_details;
        Button btn_playVideo, btn_download;

        MainRowHolder(View itemView) {
            super(itemView);
            try {
                image = itemView.findViewById(R.id.image);
                txt_title = itemView.findViewById(R.id.txt_title);
                txt_details = itemView.findViewById(R.id.txt_details);
                btn_playVideo = itemView.findViewById(R.id.btn_playVideo);
                btn_download = itemView.findViewById(R.id.btn_download);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
