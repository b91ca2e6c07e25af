/*
 * Shows a resume's qualifications in a RecyclerView, where each list item carries its own view
 * type, so real rows and a no-data row share one list. Binding fills in each row's text and image.
 * Edit and delete controls are wired only for the resume's owner in update mode. A confirmed
 * delete goes to the server when the resume is uploaded, and otherwise straight to the local
 * database. The server reply passes through the position and resumeQualification fields into the
 * adapter's own OnApiResponse, which finishes with the same local delete. The constructor keeps a
 * reference to the caller's list, so deletions here shrink that list too.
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
import com.ixlalin.common.utils.ImageUtils;
import com.ixlalin.data.server.ApiInterface;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;
import com.ixlalin.resumes.activities.add.AddQualificationActivity;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeQualification;
import com.ixlalin.ui.activities.browsers.ImageActivity;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QualificationAdapter extends BaseRAdapter {

    /**
     * Supplies the owner id checked before showing controls, the upload flag that picks server or
     * local delete, the id sent with a server delete, and the extra passed to the edit screen.
     */
    private Resume resume;
    /**
     * Owner controls need both this flag and a match between the signed-in user and the resume's
     * user_id.
     */
    private boolean isForUpdating;
    private List<ResumeQualification> resumeQualificationList;

    public QualificationAdapter(Activity context, Resume resume, List<ResumeQualification> resumeQualificationList, boolean isForUpdating) {
        super(context);
        this.resume = resume;
        this.resumeQualificationList = resumeQualificationList;
        this.isForUpdating = isForUpdating;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 911987 gets the qualification row layout; every other type is built by
        // BaseRAdapter's onCreateViewHolder.
        if (viewType == 911987) {
            return new MainRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_resume_item, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder mHolder, final int position) {
        // Any exception while binding is printed and the row is left as it was. This includes a
        // failed cast when the holder does not match the item's view type.
        try {
            final ResumeQualification qualification = resumeQualificationList.get(position);
            if (qualification.viewType == 911987) {
                final MainRowHolder holder = (MainRowHolder) mHolder;

                holder.itemView.findViewById(R.id.linear_point).setVisibility(View.VISIBLE);
                // Hides the end point of the timeline on the last row only. With 3 items, position
                // 2 hides it and positions 0 and 1 show it. Recycled views need the else branch to
                // show it again.
                if (position == resumeQualificationList.size() - 1) {
                    holder.itemView.findViewById(R.id.linear_point_end).setVisibility(View.INVISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.linear_point_end).setVisibility(View.VISIBLE);
                }

                holder.txt_name.setText(qualification.name);
                // Builds three "label: value" lines. The same text is later passed to the image
                // viewer as its details.
                holder.txt_details.setText(String.format("%s: %s\n%s: %s\n%s: %s",
                        context.getString(R.string.place_of_study),
                        qualification.place_of_study,
                        context.getString(R.string.graduation_date),
                        qualification.graduate_at,
                        context.getString(R.string.assessment),
                        qualification.average
                ));

                // An image counts as present only when img_url is non-null, non-empty and not the
                // literal text "null". Otherwise the whole image area is removed from the layout.
                if (qualification.img_url != null && !qualification.img_url.isEmpty() && !qualification.img_url.equals("null")) {

                    holder.linear_image.setVisibility(View.VISIBLE);
                    ImageUtils.setLocalOrServerImage(qualification.img_url, holder.local_image, holder.server_image);
                    // A case-insensitive "http" prefix means a server image, whose viewer gets the
                    // URL. Any other value opens the viewer from the local image view with an
                    // empty URL.
                    if (qualification.img_url.toLowerCase().startsWith("http")) {
                        holder.server_image.setOnClickListener(view ->
                                ImageActivity.showImage(context, qualification.name, holder.txt_details.getText().toString(), qualification.img_url, holder.server_image));
                    } else {
                        holder.local_image.setOnClickListener(view ->
                                ImageActivity.showImage(context, qualification.name, holder.txt_details.getText().toString(), "", holder.local_image));
                    }


                } else {
                    holder.linear_image.setVisibility(View.GONE);
                }

                // Owner controls are only shown when editing one's own resume
                if (sp.getUserID() == resume.user_id && isForUpdating) {

                    // Only is_active equal to 0 is shown as inactive in red. Any other value
                    // counts as active.
                    if (qualification.is_active == 0) {
                        holder.txt_status.setText(R.string.inactive);
                        holder.txt_status.setBackgroundColor(context.getResources().getColor(R.color.red));
                    } else {
                        holder.txt_status.setText(R.string.active);
                        holder.txt_status.setBackgroundColor(context.getResources().getColor(R.color.darkGreen));
                    }

                    // Visibility is set back explicitly because a recycled holder may come from a
                    // row where these controls were hidden.
                    holder.image_edit.setVisibility(View.VISIBLE);
                    // Opens the edit screen with the resume and this qualification as extras.
                    // Nothing in this adapter refreshes the list afterwards.
                    holder.image_edit.setOnClickListener(view -> {
                        context.startActivity(new Intent(context, AddQualificationActivity.class)
                                .putExtra("resume", resume)
                                .putExtra("resumeQualification", qualification)
                        );
                    });

                    holder.image_delete.setVisibility(View.VISIBLE);
                    holder.image_delete.setOnClickListener(view ->
                            new AlertDialog.Builder(context)
                                    .setTitle(R.string.delete)
                                    .setMessage(R.string.are_you_sure)
                                    .setPositiveButton(android.R.string.ok, (di, i) -> {
                                        // Only is_uploaded equal to 1 sends the delete to the
                                        // server. Any other value deletes locally at once, using
                                        // the position captured when the row was bound.
                                        if (resume.is_uploaded == 1) {

                                            deleteRecordFromServer(position, qualification);
                                        } else {
                                            deleteRecordFromLocal(position, qualification);
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, (di, i) -> di.dismiss())
                                    .show()
                    );

                } else {
                    holder.txt_status.setVisibility(View.GONE);
                    holder.image_edit.setVisibility(View.GONE);
                    holder.image_delete.setVisibility(View.GONE);
                }

            } else if (qualification.viewType == 811987) {
                // The 811987 placeholder row only gets its title set.
                final NotFoundHolder holder = (NotFoundHolder) mHolder;

                holder.txt_title.setText(R.string.there_is_no_data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count includes placeholder items, because they live in the same list as real
        // qualifications.
        return resumeQualificationList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item chooses its own view type. This value must match one that onCreateViewHolder
        // can build.
        return resumeQualificationList.get(position).viewType;
    }

    /**
     * These hold the pending server delete so OnApiResponse knows which row to drop. Each
     * request's own callback sets them to its row, found where it is in the list when the reply
     * arrives.
     */
    private int position;
    private ResumeQualification resumeQualification;

    /**
     * When there is no connection, nothing is sent and the row stays. The request is a DELETE to
     * the qualification's own link, carrying the resume id as a parameter.
     */
    private void deleteRecordFromServer(int position, ResumeQualification resumeQualification) {
        if (isInternetAvailable()) {
            String link = apiLink.ResumeQualification(resumeQualification.id);

            Map<String, String> postDataParams = new Hashtable<>();
            postDataParams.put("resume_id", String.valueOf(resume.id));

            new ApiService(context, new ApiInterface() {
                @Override
                public void OnApiResponse(JSONObject response) {
                    // The row index is looked up again with indexOf when the reply arrives, so
                    // rows removed while the request was pending do not shift it.
                    QualificationAdapter.this.position = resumeQualificationList.indexOf(resumeQualification);
                    QualificationAdapter.this.resumeQualification = resumeQualification;
                    QualificationAdapter.this.OnApiResponse(response);
                }
            }, ApiService.R_DELETE, link, postDataParams);
        }
    }

    /**
     * The local delete runs only when the reply's status equals RESPONSE_CODE_SUCCESS. If the
     * status key is missing, getInt throws, and the catch just prints it.
     */
    @Override
    public void OnApiResponse(JSONObject response) {
        try {
            if (response.getInt("status") == ServerUtils.RESPONSE_CODE_SUCCESS) {
                deleteRecordFromLocal(position, resumeQualification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The database row in resume_qualifications is deleted before the list changes, and the result
     * of that delete is not checked.
     */
    private void deleteRecordFromLocal(int position, ResumeQualification resumeQualification) {

        resumeDB.delete(resumeQualification.id, "resume_qualifications");

        showToast(R.string.delete_successfully);
        resumeQualificationList.remove(position);
        notifyItemRemoved(position);
        // rebind the following rows so their captured positions stay current, and the row before,
        // which may now be the last
        notifyItemRangeChanged(Math.max(position - 1, 0), resumeQualificationList.size());
    }

    /**
     * Looks up each row view once when the holder is created. A failed lookup is printed, and the
     * remaining fields may stay null.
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
