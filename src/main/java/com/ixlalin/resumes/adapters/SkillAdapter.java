/*
 * Shows a resume's skills in a RecyclerView, one timeline row per ResumeSkill, and lets the
 * resume's owner edit or delete them when the adapter was built for updating. Each item's viewType
 * picks both the holder that is created and how it is bound. Deleting goes through a confirm
 * dialog. For an uploaded resume a DELETE request is sent first, and the local removal runs only
 * from its success reply. Otherwise the row is removed from the local database and the list at
 * once.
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

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseRAdapter;
import com.ixlalin.data.server.ApiInterface;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;
import com.ixlalin.resumes.activities.add.AddSkillActivity;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeSkill;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SkillAdapter extends BaseRAdapter {

    /**
     * Supplies user_id for the owner check, is_uploaded for choosing a server or local delete, and
     * id for the delete request body.
     */
    private Resume resume;
    /**
     * The caller's own list object is kept, so removals made here change the caller's list, and
     * its size drives getItemCount.
     */
    private List<ResumeSkill> resumeSkillList;
    /**
     * When false, no row shows status, edit or delete, even for the resume's owner.
     */
    private boolean isForUpdating;
    // Item pending server-side deletion, used when the API responds; each request's own callback
    // sets them to its item, found where it is in the list when the reply arrives
    private int position;
    private ResumeSkill resumeSkill;

    public SkillAdapter(Activity context, Resume resume, List<ResumeSkill> resumeSkillList, boolean isForUpdating) {
        super(context);
        this.resume = resume;
        this.resumeSkillList = resumeSkillList;
        this.isForUpdating = isForUpdating;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Only viewType 911987 gets the resume-row layout; any other type is left to
        // BaseRAdapter's onCreateViewHolder.
        if (viewType == 911987) {
            return new MainRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_resume_item, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, final int position) {
        try {
            final ResumeSkill skill = resumeSkillList.get(position);
            if (skill.viewType == 911987) {
                MainRowHolder holder = (MainRowHolder) mHolder;
                holder.itemView.findViewById(R.id.linear_point).setVisibility(View.VISIBLE);
                // The last row hides its trailing connector, so a three-item list shows it on
                // indices 0 and 1 only; INVISIBLE keeps the row height unchanged.
                if (position == (resumeSkillList.size() - 1))
                    holder.itemView.findViewById(R.id.linear_point_end).setVisibility(View.INVISIBLE);
                else
                    holder.itemView.findViewById(R.id.linear_point_end).setVisibility(View.VISIBLE);
                holder.txt_name.setText(skill.name);
                holder.txt_details.setText(String.format("%s: %s", context.getString(R.string.skill_level), skill.level));
                // Skill rows carry no image, so the image area is hidden on every bind.
                holder.linear_image.setVisibility(View.GONE);
                // Controls appear only when the signed-in user owns the resume and the adapter is
                // in update mode; both must hold.
                if (sp.getUserID() == resume.user_id && isForUpdating) {
                    if (skill.is_active != 0) {
                        holder.txt_status.setText(R.string.active);
                        holder.txt_status.setBackgroundColor(context.getResources().getColor(R.color.darkGreen));
                    } else {
                        holder.txt_status.setText(R.string.inactive);
                        holder.txt_status.setBackgroundColor(context.getResources().getColor(R.color.red));
                    }
                    holder.image_edit.setVisibility(View.VISIBLE);
                    holder.image_edit.setOnClickListener(view -> context.startActivity(new Intent(context, AddSkillActivity.class).putExtra("resume", resume).putExtra("resumeSkill", skill)));
                    holder.image_delete.setVisibility(View.VISIBLE);
                    holder.image_delete.setOnClickListener(view -> new AlertDialog.Builder(context).setTitle(R.string.delete).setMessage(R.string.are_you_sure).setPositiveButton(android.R.string.ok, (di, i) -> {
                        // An is_uploaded value of 1 sends the delete to the server first; any
                        // other value deletes only from the local database.
                        if (resume.is_uploaded == 1) deleteRecordFromServer(position, skill);
                        else deleteRecordFromLocal(position, skill);
                    }).setNegativeButton(android.R.string.cancel, (di, i) -> di.dismiss()).show());
                } else {
                    holder.txt_status.setVisibility(View.GONE);
                    holder.image_edit.setVisibility(View.GONE);
                    holder.image_delete.setVisibility(View.GONE);
                }
            } else if (skill.viewType == 811987) {
                ((NotFoundHolder) mHolder).txt_title.setText(R.string.there_is_no_data);
            }
        } catch (Exception e) {
            // Any binding failure, such as a holder of an unexpected class, is only logged, and
            // the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return resumeSkillList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This stored value drives both onCreateViewHolder and the branch taken in
        // onBindViewHolder.
        return resumeSkillList.get(position).viewType;
    }

    //----- In case of online mode
    private void deleteRecordFromServer(int position, ResumeSkill resumeSkill) {
        // With no connection nothing is sent and nothing is removed; the row stays in the list.
        if (isInternetAvailable()) {
            String apiLink = this.apiLink.ResumeSkill(resumeSkill.id);
            // The body carries only resume_id, while the skill id goes into the URL built by
            // apiLink.
            Map<String, String> dataMap = new Hashtable<>();
            dataMap.put("resume_id", String.valueOf(resume.id));
            new ApiService(context, new ApiInterface() {
                @Override
                public void OnApiResponse(JSONObject jsonObject) {
                    SkillAdapter.this.position = resumeSkillList.indexOf(resumeSkill);
                    SkillAdapter.this.resumeSkill = resumeSkill;
                    SkillAdapter.this.OnApiResponse(jsonObject);
                }
            }, ApiService.R_DELETE, apiLink, dataMap);
        }
    }

    @Override
    public void OnApiResponse(JSONObject jsonObject) {
        try {
            // Only a status equal to RESPONSE_CODE_SUCCESS removes the item; other statuses leave
            // the row, and a missing status key throws JSONException, which is logged.
            if (jsonObject.getInt("status") == ServerUtils.RESPONSE_CODE_SUCCESS) {
                deleteRecordFromLocal(position, resumeSkill);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteRecordFromLocal(int position, ResumeSkill resumeSkill) {
        // The record is deleted by id from the resume_skills table before the in-memory list
        // changes.
        resumeDB.delete(resumeSkill.id, "resume_skills");
        showToast(R.string.delete_successfully);
        // The list must shrink before notifyItemRemoved, so that getItemCount already matches the
        // notification.
        resumeSkillList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up, and their delete handlers captured old indices, so
        // they are rebound, with the row before, which may now be the last. For example, deleting
        // index 2 of 5 leaves 4 items and rebinds from index 1.
        notifyItemRangeChanged(Math.max(position - 1, 0), resumeSkillList.size());
    }

    /**
     * Caches the shared resume-row views once per holder; skill rows use only the name, details,
     * status, edit and delete views.
     */
    static class MainRowHolder extends RecyclerView.ViewHolder {
        View back, linear_image;
        SimpleDraweeView server_image;
        ImageView local_image, image_edit, image_delete;
        TextView txt_name, txt_details, txt_status;

        MainRowHolder(View itemView) {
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
