/*
 * Shows a resume's other entries in a RecyclerView, one row per ResumeOther with its title,
 * details and an optional picture that opens in ImageActivity when tapped. When the signed-in user
 * owns the resume and the adapter was built for updating, rows also get status, an edit button
 * opening AddOtherActivity, and a delete behind a confirm dialog. Deleting from an uploaded resume
 * goes to the server, whose callback records the row before OnApiResponse removes it locally. On
 * any other resume deleteRecordFromLocal runs at once. The list passed in is kept by reference and
 * shrunk in place.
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
import com.ixlalin.resumes.activities.add.AddOtherActivity;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeOther;
import com.ixlalin.ui.activities.browsers.ImageActivity;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OtherAdapter extends BaseRAdapter {

    private Resume resume;
    private List<ResumeOther> resumeOtherList;
    /**
     * Together with ownership of the resume, decides whether rows show status, edit and delete
     * controls; false makes every row read-only.
     */
    private boolean isForUpdating;

    public OtherAdapter(Activity context, Resume resume, List<ResumeOther> resumeOtherList, boolean isForUpdating) {
        super(context);

        this.resume = resume;
        this.resumeOtherList = resumeOtherList;
        this.isForUpdating = isForUpdating;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only viewType 911987 builds a MainRowHolder; any other type is left to the base class,
        // and a row of type 811987 is later bound as a NotFoundHolder.
        if (viewType == 911987) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_resume_item, parent, false);
            return new MainRowHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mHolder, final int position) {
        // Any failure while binding, such as a holder of the wrong class for the row's viewType,
        // is printed and leaves the row as it was.
        try {
            final ResumeOther resumeOther = resumeOtherList.get(position);
            if (resumeOther.viewType == 911987) {
                final MainRowHolder holder = (MainRowHolder) mHolder;

                holder.itemView.findViewById(R.id.linear_point).setVisibility(View.VISIBLE);
                // Only the last row hides the end marker: with 3 rows, position 2 hides it and
                // positions 0 and 1 show it.
                if (position == resumeOtherList.size() - 1) {
                    holder.itemView.findViewById(R.id.linear_point_end).setVisibility(View.INVISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.linear_point_end).setVisibility(View.VISIBLE);
                }

                holder.txt_name.setText(resumeOther.title);
                holder.txt_details.setText(resumeOther.details);

                // A picture shows only when img_url is non-null, non-empty and not the literal
                // text "null"; failing any of these collapses the image block.
                if (resumeOther.img_url != null && !resumeOther.img_url.isEmpty() && !resumeOther.img_url.equals("null")) {
                    holder.linear_image.setVisibility(View.VISIBLE);
                    if (resumeOther.img_url.toLowerCase().startsWith("http")) {
                        holder.local_image.setVisibility(View.GONE);
                        holder.server_image.setVisibility(View.VISIBLE);
                        holder.server_image.setImageURI(Uri.parse(resumeOther.img_url));
                        // The details handed to ImageActivity are read from the TextView at tap
                        // time, not from the model.
                        holder.server_image.setOnClickListener(view -> ImageActivity.showImage(context, resumeOther.title, holder.txt_details.getText().toString(),
                                resumeOther.img_url, holder.server_image));
                    } else {
                        holder.server_image.setVisibility(View.GONE);
                        holder.local_image.setVisibility(View.VISIBLE);
                        holder.local_image.setImageURI(Uri.parse(resumeOther.img_url));
                        // Local pictures are passed with an empty URL string, together with the
                        // ImageView that shows them.
                        holder.local_image.setOnClickListener(view -> ImageActivity.showImage(context, resumeOther.title, holder.txt_details.getText().toString(),
                                "", holder.local_image));
                    }
                } else {
                    holder.linear_image.setVisibility(View.GONE);
                }

                // Controls appear only when the stored user ID equals the resume's user_id and the
                // adapter is for updating; both must hold.
                if (sp.getUserID() == resume.user_id && isForUpdating) {
                    // Any non-zero is_active counts as active.
                    if (resumeOther.is_active != 0) {
                        holder.txt_status.setText(R.string.active);
                        holder.txt_status.setBackgroundColor(context.getResources().getColor(R.color.darkGreen));
                    } else {
                        holder.txt_status.setText(R.string.inactive);
                        holder.txt_status.setBackgroundColor(context.getResources().getColor(R.color.red));
                    }

                    holder.image_edit.setVisibility(View.VISIBLE);
                    // The edit screen receives the resume and the entry under the keys "resume"
                    // and "resumeOther".
                    holder.image_edit.setOnClickListener(view -> context.startActivity(new Intent(context, AddOtherActivity.class)
                            .putExtra("resume", resume).putExtra("resumeOther", resumeOther)));

                    holder.image_delete.setVisibility(View.VISIBLE);
                    holder.image_delete.setOnClickListener(view -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(R.string.delete)
                                .setMessage(R.string.are_you_sure)
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    // An uploaded resume (is_uploaded == 1) must lose the row on
                                    // the server first; any other value deletes only the local
                                    // copy.
                                    if (resume.is_uploaded == 1) {
                                        deleteRecordFromServer(position, resumeOther);
                                    } else {
                                        deleteRecordFromLocal(position, resumeOther);
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                                .show();
                    });
                } else {
                    // Read-only rows hide status, edit and delete.
                    holder.txt_status.setVisibility(View.GONE);
                    holder.image_edit.setVisibility(View.GONE);
                    holder.image_delete.setVisibility(View.GONE);
                }
            } else if (resumeOther.viewType == 811987) {
                ((NotFoundHolder) mHolder).txt_title.setText(R.string.there_is_no_data);
            }
        } catch (Exception e) {
            // Printed only; the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including placeholder entries of viewType 811987, since they live in
        // the same list.
        return resumeOtherList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return resumeOtherList.get(position).viewType;
    }

    /**
     * Holds the views of row_list_resume_item, looked up once per holder; a lookup failure is
     * printed and leaves the remaining fields null.
     */
    static class MainRowHolder extends RecyclerView.ViewHolder {

        View linear_image;
        SimpleDraweeView server_image;
        ImageView local_image;
        TextView txt_name, txt_details, txt_status;
        ImageView image_edit, image_delete;
        View back;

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


    /**
     * Target of the pending server delete; the parameters of deleteRecordFromServer shadow these
     * names, so its callback writes them through OtherAdapter.this.
     */
    private int position;
    private ResumeOther resumeOther;

    /**
     * Each request's own callback sets these fields to its row, found where it is in the list when
     * the reply arrives. When isInternetAvailable() is false, no request is sent.
     */
    private void deleteRecordFromServer(int position, ResumeOther resumeOther) {
        if (isInternetAvailable()) {
            // The row's own id selects the URL, and resume_id goes along in the parameter map of
            // the DELETE request.
            String url = apiLink.ResumeOther(resumeOther.id);

            Map<String, String> map = new Hashtable<>();
            map.put("resume_id", String.valueOf(resume.id));
            new ApiService(context, new ApiInterface() {
                @Override
                public void OnApiResponse(JSONObject jsonObject) {
                    OtherAdapter.this.position = resumeOtherList.indexOf(resumeOther);
                    OtherAdapter.this.resumeOther = resumeOther;
                    OtherAdapter.this.OnApiResponse(jsonObject);
                }
            }, ApiService.R_DELETE, url, map);
        }
    }

    /**
     * OnApiResponse receives only the JSON, so the row to remove comes from the fields set by the
     * request's callback in deleteRecordFromServer. The local copy is removed only on status 200;
     * a reply without "status" throws and is only printed.
     */
    @Override
    public void OnApiResponse(JSONObject jsonObject) {
        try {
            if (jsonObject.getInt("status") == ServerUtils.RESPONSE_CODE_SUCCESS) {
                deleteRecordFromLocal(position, resumeOther);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the database row goes first, then the list entry, then the notifications. The
     * range change rebinds the rows that moved up so their click handlers capture their new
     * positions, and the row before, which may now be the last.
     */
    private void deleteRecordFromLocal(int position, ResumeOther resumeOther) {
        resumeDB.delete(resumeOther.id, "resume_others");

        showToast(R.string.delete_successfully);
        resumeOtherList.remove(position);
        notifyItemRemoved(position);
        // Example: removing position 2 of 4 rows leaves 3, so rebinding starts at position 1 with
        // a count of 3; removing position 0 starts at 0.
        notifyItemRangeChanged(Math.max(position - 1, 0), resumeOtherList.size());
    }
}
