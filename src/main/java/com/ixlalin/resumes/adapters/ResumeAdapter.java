/*
 * Fills a RecyclerView with resume rows and a few special rows, picking the holder and layout from
 * each Resume's viewType. Ordinary rows show a resume's name, contact or location details and
 * photo. In updating mode, rows the current user may change also get buttons that open card, PDF,
 * edit and wizard screens, a web link and a delete action. Deleting asks for confirmation, then
 * either sends a DELETE request and removes the row once the server reports success, or removes a
 * local-only resume directly. Both delete paths end in deleteRecordFromLocal, which removes the
 * record from the local database and from the shared list.
 */
package com.ixlalin.resumes.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseRAdapter;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.common.utils.ImageUtils;
import com.ixlalin.data.server.ApiInterface;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;
import com.ixlalin.resumes.activities.add.ResumeTapActivity;
import com.ixlalin.resumes.activities.add.ResumeWizardActivity;
import com.ixlalin.resumes.activities.export.CardActivity;
import com.ixlalin.resumes.activities.export.PDFResumeActivity;
import com.ixlalin.resumes.models.Resume;

import java.util.List;

import org.json.JSONObject;

/**
 * Uses members inherited from BaseRAdapter: context, sp, apiLink, resumeDB, showToast and
 * isInternetAvailable. Its OnApiResponse is overridden here to finish server deletes.
 */
public class ResumeAdapter extends BaseRAdapter {

    /**
     * Chooses the row mode. True shows email and phone, plus the action buttons where allowed.
     * False shows major and location with matching icons and never shows the buttons.
     */
    public boolean isForUpdating;
    /**
     * Held by reference, not copied, so deletes here also remove items from the list the caller
     * passed in. Its order and size drive every position and viewType lookup.
     */
    private List<Resume> resumeList;

    // for delete purpose, set by each request's own callback to its resume
    private int position;
    /**
     * Paired with position so the shared OnApiResponse knows which resume a successful server
     * delete refers to. Both are written just before that method is called.
     */
    private Resume resume;

    public ResumeAdapter(Activity context, List<Resume> resumeList, boolean isForUpdating) {
        super(context);
        this.resumeList = resumeList;
        this.isForUpdating = isForUpdating;
    }

    @Override
    public int getItemCount() {
        return resumeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each Resume carries its own view type, so special rows such as the promotion row sit in
        // the same list as real resumes.
        return resumeList.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These three values must match the cases in onBindViewHolder. Any other view type goes to
        // BaseRAdapter, whose holder must then fit the cast made for it when binding.
        if (viewType == 911987) {
            return new MainRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_resume, parent, false));
        } else if (viewType == 1887) {
            return new ResumeAdRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_add_resume, parent, false));
        } else if (viewType == 1387) {
            return new NoAdsRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_start_ads, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mHolder, final int position) {
        // Any exception while binding, such as a holder cast that does not match, is printed and
        // swallowed. The row then keeps whatever was set before the failure.
        try {
            final Resume resume = resumeList.get(position);

            switch (resume.viewType) {
                case 911987:

                    MainRowHolder holder = (MainRowHolder) mHolder;

                    // Only the first row gets the first-row margin. The other rows are reset
                    // explicitly because a recycled holder may have been the first row before.
                    if (position == 0)
                        Helper.setFirstRowMargin(holder.itemView, context);
                    else
                        Helper.setOtherRowMargin(holder.itemView);

                    if (resume.name != null)
                        holder.txt_drawer_name.setText(resume.name.trim());

                    if (isForUpdating) {
                        holder.txt_drawer_email.setText(resume.email.trim());
                        holder.txt_drawer_phone.setText(resume.phone.trim());
                    } else {
                        // Outside updating mode, the email and phone views are reused for the
                        // major and the place, and their icons are swapped to match.
                        holder.txt_drawer_email.setText(resume.major_name.trim());
                        holder.image_email.setImageResource(R.drawable.ic_info_gray_24dp);
                        // Example: country "Egypt" and city "Cairo" produce "Egypt - Cairo", each
                        // part trimmed first.
                        holder.txt_drawer_phone.setText(String.format("%s - %s", resume.current_country.trim(),
                                resume.current_city.trim()));
                        holder.image_phone.setImageResource(R.drawable.ic_location_on_gray_24dp);
                    }

                    if (resume.img_url != null) {

                        // A path starting with http or users/, checked case-insensitively, is
                        // treated as a server image and loaded into the Fresco view through
                        // ImageUtils.getFullImageUrl. Anything else is parsed as a local URI. Both
                        // views' visibility is set each time because holders are recycled.
                        if (resume.img_url.toLowerCase().startsWith("http")
                                ||
                                resume.img_url.toLowerCase().startsWith("users/")) {

                            holder.image_drawer.setVisibility(View.GONE);
                            holder.server_image.setVisibility(View.VISIBLE);

                            holder.server_image.setImageURI(Uri.parse(
                                    ImageUtils.getFullImageUrl(resume.img_url)));

                        } else {
                            holder.server_image.setVisibility(View.GONE);
                            holder.image_drawer.setVisibility(View.VISIBLE);

                            holder.image_drawer.setImageURI(Uri.parse(resume.img_url));
                        }

                    } else {
                        // Without an image the row shows the layout's empty image view, not a
                        // photo left from the resume this row showed before.
                        holder.server_image.setVisibility(View.GONE);
                        holder.image_drawer.setVisibility(View.VISIBLE);
                        holder.image_drawer.setImageDrawable(null);
                    }

                    // Tapping the row body opens the same tap editor as the normal edit button,
                    // whether or not the buttons are shown.
                    holder.back.setOnClickListener(view -> ResumeTapActivity.show(context, resume));

                    // Buttons appear only in updating mode, and only for resumes the signed-in
                    // user owns or that were never uploaded. The type label stays hidden either
                    // way.
                    if (isForUpdating && (sp.getUserID() == resume.user_id || resume.is_uploaded == 0)) {
                        holder.linear_btn.setVisibility(View.VISIBLE);
                        holder.txt_cv_type.setVisibility(View.GONE);

                        // view job card button
                        holder.btn_view_card.setOnClickListener(view -> CardActivity.show(context, resume));

                        // view resume button
                        holder.btn_view_resume.setOnClickListener(view -> PDFResumeActivity.show(context, resume));

                        // normal edit button
                        holder.btn_normal_edit.setOnClickListener(view -> ResumeTapActivity.show(context, resume));

                        // wizard edit button
                        holder.btn_wizard_edit.setOnClickListener(view -> ResumeWizardActivity.show(context, resume));

                        // The web link button shows only when a base link is stored. The page
                        // address is that link with the user ID appended, so a base ending in /cv/
                        // and user 42 give /cv/42.
                        if (sp.getWebResumeLink().isEmpty()) {
                            holder.btn_link.setVisibility(View.GONE);
                        } else {
                            holder.btn_link.setVisibility(View.VISIBLE);

                            // Link button
                            holder.btn_link.setOnClickListener(view -> {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sp.getWebResumeLink() + sp.getUserID()));
                                context.startActivity(Intent.createChooser(intent, "Open resume page"));
                            });
                        }

                        // delete button
                        holder.btn_delete.setOnClickListener(view -> new AlertDialog.Builder(context)
                                .setTitle(R.string.delete)
                                .setMessage(context.getString(R.string.do_you_want_to_delete_resume) + "\n\n" +
                                        context.getString(R.string.you_will_not_be_able_to_restore_this_data_again_would_you_like_to_continue))
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> {

                                    // Uploaded resumes go to the server first and are removed
                                    // locally only after a success response; local-only ones are
                                    // removed at once. The position passed here is the one
                                    // captured when this row was bound.
                                    if (resume.is_uploaded == 1) {
                                        deleteRecordFromServer(position, resume);
                                    } else {
                                        deleteRecordFromLocal(position, resume);
                                    }

                                })
                                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                                .show());

                    } else {
                        holder.linear_btn.setVisibility(View.GONE);
                        holder.txt_cv_type.setVisibility(View.GONE);
                    }
                    break;

                case 1887:
                    ResumeAdRowHolder holderADRow = (ResumeAdRowHolder) mHolder;

                    holderADRow.btn_create_cloud.setOnClickListener(view -> {
                    });

                    holderADRow.btn_create_local.setOnClickListener(view ->
                            ResumeWizardActivity.show(context, 0));

                    break;


                case 1387:
                    NoAdsRowHolder noAdsHolder = (NoAdsRowHolder) mHolder;

                    noAdsHolder.txt_title.setText(context.getString(R.string.do_you_want_to_get_rid_of_ads));
                    noAdsHolder.txt_details.setText(context.getString(R.string.download_the_paid_version_of_the_program_now_without_ads));
                    noAdsHolder.btn_download.setOnClickListener(view -> {
                        try {
                            // Tries the store app's market scheme first. If no app handles it,
                            // ActivityNotFoundException is caught and the same page is opened as a
                            // web address instead.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.zentatec")));
                        } catch (ActivityNotFoundException anfe) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://app-download.example/pro")));
                        }
                    });
                    break;

                // Holders for this case and the next come from BaseRAdapter, because
                // onCreateViewHolder here builds only the three types above.
                case 511987:
                    final ConnectionErrorHolder errorHolder = (ConnectionErrorHolder) mHolder;
                    errorHolder.txt_title.setText(R.string.connection_error);
                    errorHolder.txt_details.setText(R.string.connection_error_please_try_again);
                    errorHolder.linear_try_again.setOnClickListener(view -> {
                    });
                    break;

                case 811987:
                    NotFoundHolder notFoundHolder = (NotFoundHolder) mHolder;
                    notFoundHolder.txt_title.setText(R.string.there_is_no_data);
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void deleteRecordFromServer(int position, Resume resume) {
        // With no connection the request is not sent and the row stays as it is.
        if (isInternetAvailable()) {
            String url = apiLink.Resume(resume.id);
            new ApiService(context, new ApiInterface() {
                @Override
                public void OnApiResponse(JSONObject object) {
                    // The index is looked up again when the response arrives because other rows
                    // may have been removed meanwhile. For example, a resume at index 3 when bound
                    // sits at index 2 after row 1 is deleted.
                    ResumeAdapter.this.position = resumeList.indexOf(resume);
                    ResumeAdapter.this.resume = resume;
                    ResumeAdapter.this.OnApiResponse(object);
                }
            }, ApiService.R_DELETE, url, null);
        }
    }

    @Override
    public void OnApiResponse(JSONObject object) {
        try {
            // Only a status equal to ServerUtils.RESPONSE_CODE_SUCCESS removes the row. A missing
            // status or any other value leaves everything unchanged, and a JSON exception is
            // printed.
            if (object.getInt("status") == ServerUtils.RESPONSE_CODE_SUCCESS) {
                deleteRecordFromLocal(position, resume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteRecordFromLocal(int position, final Resume resume) {
        // The database row goes first, then the in-memory list. Only then is the RecyclerView told
        // about the removal, so the list size and the adapter's item count agree when it asks.
        resumeDB.delete(resume.id, "resumes");

        showToast(R.string.delete_successfully);

        resumeList.remove(position);
        notifyItemRemoved(position);
        // rebind the following rows so their captured positions stay current
        notifyItemRangeChanged(position, resumeList.size());
    }

    /**
     * Looks up a resume row's views once, so binding only sets values and listeners.
     */
    static class MainRowHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView server_image;
        ImageView image_drawer, image_delete, image_email, image_phone;
        TextView txt_drawer_name, txt_drawer_phone, txt_drawer_email, txt_cv_type, txt_delete;
        View linear_btn, back;

        /**
         * These are LinearLayouts acting as buttons, so clicks are set on the containers. The ids
         * differ from the field names: btn_view_resume uses btn_resume, btn_view_card uses
         * btn_card, btn_normal_edit uses btn_edit and btn_wizard_edit uses btn_wizard.
         */
        LinearLayout btn_link, btn_view_card, btn_normal_edit, btn_wizard_edit, btn_view_resume, btn_delete;

        MainRowHolder(View itemView) {
            super(itemView);
            try {
                server_image = itemView.findViewById(R.id.server_image);

                image_drawer = itemView.findViewById(R.id.image_drawer);
                image_delete = itemView.findViewById(R.id.image_delete);
                txt_drawer_name = itemView.findViewById(R.id.txt_drawer_name);
                txt_drawer_phone = itemView.findViewById(R.id.txt_drawer_phone);
                txt_drawer_email = itemView.findViewById(R.id.txt_drawer_email);
                image_email = itemView.findViewById(R.id.image_email);
                image_phone = itemView.findViewById(R.id.image_phone);
                txt_cv_type = itemView.findViewById(R.id.txt_cv_type);
                linear_btn = itemView.findViewById(R.id.linear_btn);
                back = itemView.findViewById(R.id.back);

                btn_link = itemView.findViewById(R.id.btn_link);
                btn_view_resume = itemView.findViewById(R.id.btn_resume);
                btn_view_card = itemView.findViewById(R.id.btn_card);
                btn_normal_edit = itemView.findViewById(R.id.btn_edit);
                btn_wizard_edit = itemView.findViewById(R.id.btn_wizard);

                btn_delete = itemView.findViewById(R.id.btn_delete);
                image_delete = itemView.findViewById(R.id.image_delete);
                txt_delete = itemView.findViewById(R.id.txt_delete);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Holder for the row with the two create buttons, inflated from the dialog_add_resume layout.
     */
    static class ResumeAdRowHolder extends RecyclerView.ViewHolder {

        Button btn_create_cloud, btn_create_local;

        ResumeAdRowHolder(View itemView) {
            super(itemView);
            try {

                btn_create_cloud = itemView.findViewById(R.id.btn_create_cloud);
                btn_create_local = itemView.findViewById(R.id.btn_create_local);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    static class NoAdsRowHolder extends RecyclerView.ViewHolder {

        TextView txt_title, txt_details;
        Button btn_download;

        NoAdsRowHolder(View itemView) {
            super(itemView);
            try {
                txt_title = itemView.findViewById(R.id.txt_title);
                txt_details = itemView.findViewById(R.id.txt_details);
                btn_download = itemView.findViewById(R.id.btn_download);
                // The promotion layout's image is hidden once, when the holder is created, rather
                // than on every bind.
                itemView.findViewById(R.id.image).setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
