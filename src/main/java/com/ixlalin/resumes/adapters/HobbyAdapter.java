/*
 * Binds a list of resume hobbies to rows that reuse the resume item layout but show only the name,
 * hiding the details text and the image area. For the resume's owner in update mode, each row also
 * shows status, edit and delete controls. Delete goes through a confirm dialog and then, for an
 * uploaded resume, a server request. That request's success reply reaches OnApiResponse through
 * the position and resumeHobby fields and then deleteRecordFromLocal; otherwise
 * deleteRecordFromLocal runs at once.
 */
package com.ixlalin.resumes.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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
import com.ixlalin.resumes.activities.add.AddHobbyActivity;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeHobby;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HobbyAdapter extends BaseRAdapter {

    /**
     * These fields hold the hobby being deleted on the server for OnApiResponse. Each request's
     * own callback sets them to its hobby, found where it is in the list when the reply arrives.
     */
    private int position;
    private ResumeHobby resumeHobby;
    private Resume resume;
    /**
     * Held as passed, not copied. Rows are removed from it here, and the row count and view types
     * are read from it.
     */
    private List<ResumeHobby> resumeHobbyList;
    private boolean isForUpdating;

    public HobbyAdapter(Activity context, Resume resume, List<ResumeHobby> resumeHobbyList, boolean isForUpdating) {
        super(context);
        this.resume = resume;
        this.resumeHobbyList = resumeHobbyList;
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
            final ResumeHobby hobby = resumeHobbyList.get(position);
            if (hobby.viewType == 911987) {
                MainRowHolder holder = (MainRowHolder) mHolder;
                holder.itemView.findViewById(R.id.linear_point).setVisibility(View.VISIBLE);

                // The last row hides its end connector, and INVISIBLE keeps its space so the row
                // lines up with the others.
                if (position == resumeHobbyList.size() - 1) {
                    holder.itemView.findViewById(R.id.linear_point_end).setVisibility(View.INVISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.linear_point_end).setVisibility(View.VISIBLE);
                }

                holder.txt_name.setText(hobby.name);
                // Hobbies have no details or image, so both are hidden on every bind of the shared
                // layout.
                holder.txt_details.setVisibility(View.GONE);

                holder.linear_image.setVisibility(View.GONE);

                // The controls appear only when the stored user id equals the resume's owner and
                // the adapter was built for updating.
                if (sp.getUserID() == resume.user_id && isForUpdating) {
                    if (hobby.is_active != 0) {
                        holder.txt_status.setText(R.string.active);
                        holder.txt_status.setBackgroundColor(context.getResources().getColor(R.color.darkGreen));
                    } else {
                        holder.txt_status.setText(R.string.inactive);
                        holder.txt_status.setBackgroundColor(context.getResources().getColor(R.color.red));
                    }
                    holder.image_edit.setVisibility(View.VISIBLE);
                    // The edit screen receives the resume and this hobby as extras.
                    holder.image_edit.setOnClickListener(v -> context.startActivity(new Intent(context, AddHobbyActivity.class)
                            .putExtra("resume", resume)
                            .putExtra("resumeHobby", hobby)));
                    holder.image_delete.setVisibility(View.VISIBLE);
                    holder.image_delete.setOnClickListener(v -> new AlertDialog.Builder(context)
                            .setTitle(R.string.delete)
                            .setMessage(R.string.are_you_sure)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                // position is the value captured at bind time.
                                // deleteRecordFromLocal rebinds the later rows, so it stays
                                // current after earlier removals.
                                if (resume.is_uploaded == 1) {
                                    deleteRecordFromServer(position, hobby);
                                } else {
                                    deleteRecordFromLocal(position, hobby);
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

            } else if (hobby.viewType == 811987) {
                NotFoundHolder holder = (NotFoundHolder) mHolder;
                holder.txt_title.setText(R.string.there_is_no_data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return resumeHobbyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return resumeHobbyList.get(position).viewType;
    }

    /**
     * Offline, nothing happens and the hobby stays listed. The delete request carries resume_id in
     * its data.
     */
    private void deleteRecordFromServer(int position, ResumeHobby resumeHobby) {
        if (isInternetAvailable()) {
            String url = apiLink.ResumeHobby(resumeHobby.id);
            Map<String, String> data = new Hashtable<>();
            data.put("resume_id", String.valueOf(resume.id));
            new ApiService(context, new ApiInterface() {
                @Override
                public void OnApiResponse(JSONObject jsonObject) {
                    // The hobby is looked up again with indexOf because earlier deletes may have
                    // shifted it since bind. The result is then stored in the fields that
                    // OnApiResponse reads.
                    HobbyAdapter.this.position = resumeHobbyList.indexOf(resumeHobby);
                    HobbyAdapter.this.resumeHobby = resumeHobby;
                    HobbyAdapter.this.OnApiResponse(jsonObject);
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
                // delete Resume Hobby from DB
                deleteRecordFromLocal(position, resumeHobby);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteRecordFromLocal(int position, ResumeHobby resumeHobby) {
        // The record is deleted by id from resume_hobbies before the list row is removed.
        resumeDB.delete(resumeHobby.id, "resume_hobbies");
        showToast(R.string.delete_successfully);
        // Rebinding the rows after the removed one, and the row before, which may now be the last,
        // refreshes the positions captured by their delete listeners and the last-row connector.
        resumeHobbyList.remove(position);
        notifyItemRemoved(position);
        // Example: removing position 3 from four rows leaves three and rebinds from position 2
        // with a count of 3, so the new last row hides its connector.
        notifyItemRangeChanged(Math.max(position - 1, 0), resumeHobbyList.size());
    }

    /**
     * Looks up the same item layout views as the experience rows, even though hobby rows use only
     * the name, status and controls.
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
