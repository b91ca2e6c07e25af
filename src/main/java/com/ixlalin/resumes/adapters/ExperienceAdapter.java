/*
 * Binds a list of resume experiences to rows. Main rows show the name, a labelled details block
 * and an optional image, and for the resume's owner in update mode, status, edit and delete
 * controls. The base adapter creates holders for every other view type. Delete goes through a
 * confirm dialog. For an uploaded resume it goes first to the server, whose success reply reaches
 * OnApiResponse through the position and resumeExperience fields and then deleteRecordFromLocal;
 * otherwise deleteRecordFromLocal runs at once and removes the stored record and the list row.
 */
package com.ixlalin.resumes.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseRAdapter;
import com.ixlalin.data.server.ApiInterface;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;
import com.ixlalin.resumes.activities.add.AddExperienceActivity;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeExperience;
import com.ixlalin.ui.activities.browsers.ImageActivity;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExperienceAdapter extends BaseRAdapter {

    /**
     * These fields hold the row being deleted on the server for OnApiResponse. Each request's own
     * callback sets them to its row, found where it is in the list when the reply arrives.
     */
    private int position;
    private ResumeExperience resumeExperience;
    private Resume resume;
    /**
     * Held as passed, not copied. Rows are removed from it here, and the row count and view types
     * are read from it.
     */
    private List<ResumeExperience> resumeExperienceList;
    /**
     * Turns on the status, edit and delete controls, together with a match between the stored user
     * id and resume.user_id.
     */
    private boolean isForUpdating;

    public ExperienceAdapter(Activity context, Resume resume, List<ResumeExperience> resumeExperienceList, boolean isForUpdating) {
        super(context);
        this.resume = resume;
        this.resumeExperienceList = resumeExperienceList;
        this.isForUpdating = isForUpdating;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Only this view type gets the resume item layout; every other type is created by the base
        // adapter.
        if (viewType == 911987) {
            return new MainRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_list_resume_item, viewGroup, false));
        }

        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mHolder, final int position) {
        try {
            final ResumeExperience experience = resumeExperienceList.get(position);
            // Rows are told apart by the item's own viewType, which getItemViewType also returns,
            // so the holder cast matches what onCreateViewHolder built.
            if (experience.viewType == 911987) {
                MainRowHolder holder = (MainRowHolder) mHolder;
                holder.itemView.findViewById(R.id.linear_point).setVisibility(View.VISIBLE);

                // The last row hides its end connector. INVISIBLE keeps the connector's space, so
                // the last row lines up with the others.
                if (position == resumeExperienceList.size() - 1) {
                    holder.itemView.findViewById(R.id.linear_point_end).setVisibility(View.INVISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.linear_point_end).setVisibility(View.VISIBLE);
                }

                holder.txt_name.setText(experience.name);
                // Three labelled lines with labels from string resources: for place X, start S,
                // end E and details D, the lines read label: X, label: S - E, label: D.
                holder.txt_details.setText(String.format("%s: %s\n%s: %s - %s\n%s: %s",
                        context.getString(R.string.place_of_work), experience.place_of_work,
                        context.getString(R.string.period), experience.start_at, experience.end_at,
                        context.getString(R.string.short_description), experience.details));

                // Image
                if (experience.img_url == null || experience.img_url.isEmpty() || experience.img_url.equals("null")) {
                    // A null, empty or literal "null" URL hides the whole image area.
                    holder.linear_image.setVisibility(View.GONE);
                } else {
                    holder.linear_image.setVisibility(View.VISIBLE);
                    // The prefix test ignores case, so http and https URLs load into the remote
                    // image view and anything else is parsed as a local URI. Both views are set on
                    // each bind because holders are reused.
                    if (experience.img_url.toLowerCase().startsWith("http")) {
                        holder.local_image.setVisibility(View.GONE);
                        holder.server_image.setVisibility(View.VISIBLE);
                        holder.server_image.setImageURI(Uri.parse(experience.img_url));
                        // click to show image
                        holder.server_image.setOnClickListener(v -> ImageActivity.showImage(
                                context,
                                experience.name,
                                holder.txt_details.getText().toString(),
                                experience.img_url,
                                holder.server_image));
                    } else {
                        holder.server_image.setVisibility(View.GONE);
                        holder.local_image.setVisibility(View.VISIBLE);
                        // A click on the local image opens the image screen with an empty URL
                        // argument, unlike the remote image, which passes its URL.
                        holder.local_image.setImageURI(Uri.parse(experience.img_url));
                        // click to show image
                        holder.local_image.setOnClickListener(v -> ImageActivity.showImage(
                                context,
                                experience.name,
                                holder.txt_details.getText().toString(),
                                "",
                                holder.local_image));
                    }
                }

                // The controls appear only when the stored user id equals the resume's owner and
                // the adapter was built for updating.
                if (sp.getUserID() == resume.user_id && isForUpdating) {
                    if (experience.is_active != 0) {
                        holder.txt_status.setText(R.string.active);
                        holder.txt_status.setBackgroundColor(context.getResources().getColor(R.color.darkGreen));
                    } else {
                        holder.txt_status.setText(R.string.inactive);
                        holder.txt_status.setBackgroundColor(context.getResources().getColor(R.color.red));
                    }
                    holder.image_edit.setVisibility(View.VISIBLE);
                    // The edit screen receives the resume and this experience as extras.
                    holder.image_edit.setOnClickListener(v -> context.startActivity(new Intent(context, AddExperienceActivity.class)
                            .putExtra("resume", resume)
                            .putExtra("resumeExperience", experience)));
                    holder.image_delete.setVisibility(View.VISIBLE);
                    holder.image_delete.setOnClickListener(v -> new AlertDialog.Builder(context)
                            .setTitle(R.string.delete)
                            .setMessage(R.string.are_you_sure)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                // position is the value captured at bind time.
                                // deleteRecordFromLocal rebinds the later rows, so it stays
                                // current after earlier removals.
                                if (resume.is_uploaded == 1) {
                                    deleteRecordFromServer(position, experience);
                                } else {
                                    deleteRecordFromLocal(position, experience);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                            .show());
                } else {
                    // Other users and read-only lists see no status, edit or delete controls.
                    holder.txt_status.setVisibility(View.GONE);
                    holder.image_edit.setVisibility(View.GONE);
                    holder.image_delete.setVisibility(View.GONE);
                }
            } else if (experience.viewType == 811987) {
                NotFoundHolder holder = (NotFoundHolder) mHolder;
                holder.txt_title.setText(R.string.there_is_no_data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return resumeExperienceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return resumeExperienceList.get(position).viewType;
    }

    /**
     * Offline, nothing happens and the row stays. The delete request carries resume_id in its
     * data.
     */
    private void deleteRecordFromServer(int position, ResumeExperience resumeExperience) {
        if (isInternetAvailable()) {
            String url = apiLink.ResumeExperience(resumeExperience.id);
            Map<String, String> data = new Hashtable<>();
            data.put("resume_id", String.valueOf(resume.id));
            new ApiService(context, new ApiInterface() {
                @Override
                public void OnApiResponse(JSONObject jsonObject) {
                    // The experience is looked up again with indexOf because earlier deletes may
                    // have shifted it since bind. The result is then stored in the fields that
                    // OnApiResponse reads.
                    ExperienceAdapter.this.position = resumeExperienceList.indexOf(resumeExperience);
                    ExperienceAdapter.this.resumeExperience = resumeExperience;
                    ExperienceAdapter.this.OnApiResponse(jsonObject);
                }
            }, ApiService.R_DELETE, url, data);
        }
    }

    @Override
    public void OnApiResponse(JSONObject jsonObject) {
        try {
            // Only a success status deletes locally. A null reply or a missing status throws
            // inside the try and is printed, and the row stays.
            if (jsonObject.getInt("status") == ServerUtils.RESPONSE_CODE_SUCCESS) {
                // delete Resume Experience from DB
                deleteRecordFromLocal(position, resumeExperience);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteRecordFromLocal(int position, ResumeExperience resumeExperience) {
        // The record is deleted by id from resume_experiences before the list row is removed.
        resumeDB.delete(resumeExperience.id, "resume_experiences");
        showToast(R.string.delete_successfully);
        // The rows after the removed one shift up. Rebinding them, and the row before, which may
        // now be the last, through notifyItemRangeChanged refreshes the positions captured by their
        // delete listeners and the last-row connector.
        resumeExperienceList.remove(position);
        notifyItemRemoved(position);
        // Example: removing position 2 from five rows leaves four and rebinds from position 1 with
        // a count of 4. Removing position 0 starts at 0 because of the max.
        notifyItemRangeChanged(Math.max(position - 1, 0), resumeExperienceList.size());
    }

    /**
     * Looks up the item layout's views once per holder. If an exception is thrown it is printed,
     * and the fields not yet assigned stay null.
     */
    static class MainRowHolder extends RecyclerView.ViewHolder {
        View back, linear_image;
        SimpleDraweeView server_image;
        ImageView local_image;
        TextView
                txt_name,
                txt_details,
                txt_status;
        ImageView
                image_edit,
                image_delete;

        MainRowHolder(final View itemView) {
            super(itemView);
            try {
                back = itemView.findViewById(R.id.back);
                linear_image = itemView.findViewById(R.id.linear_image);
                server_image = itemView.findViewById(R.id.server_image);
                local_image = itemView.findViewById(R.id.local_image);
                txt_name = itemView.findViewById(R.id.txt_name);
                txt_details = itemView.findViewById(R.id.txt_details);
                txt_status = itemView.findViewById(R.id.txt_status);
                image_edit = itemView.findViewById(R.id.image_edit);
                image_delete = itemView.findViewById(R.id.image_delete);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
