/*
 * Lists report languages and picks each row's actions from ownership and local storage. The user's
 * own inactive languages get delete and share controls. Other rows offer a download into the local
 * resume_report_languages table unless that table already holds them. Server requests use
 * replyFor, so each reply sets the position and reportLanguage fields to its own language before
 * the shared OnApiResponse runs. That handler removes the language locally and, when the reply
 * carries a "language" object, stores it and appends it. Not-found and connection-error rows ask
 * the host activity to reload, but only when it is a ResumeReportLanguagesActivity.
 */
package com.ixlalin.resumes.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseRAdapter;
import com.ixlalin.data.server.ApiInterface;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;
import com.ixlalin.resumes.activities.language.ResumeReportLanguagesActivity;
import com.ixlalin.resumes.models.ReportLanguage;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportLanguageAdapter extends BaseRAdapter {
    private List<ReportLanguage> reportLanguageList;

    public ReportLanguageAdapter(Activity context, List<ReportLanguage> reportLanguageList) {
        super(context);
        this.reportLanguageList = reportLanguageList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 911987 gets the language row layout. The not-found and connection-error
        // holders used below come from BaseRAdapter's onCreateViewHolder.
        if (viewType == 911987) {
            return new MainRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_language, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder mHolder, final int position) {
        try {
            ReportLanguage reportLanguage = reportLanguageList.get(position);
            int vType = reportLanguage.viewType;

            if (vType == 911987) {
                final MainRowHolder holder = (MainRowHolder) mHolder;

                holder.txt_icon.setText(reportLanguage.icon);
                holder.txt_name.setText(reportLanguage.name);
                // A row counts as the user's own only when user_id matches and is_active is 0. The
                // user's active languages fall to the else branch, like anyone else's.
                if (sp.getUserID() == reportLanguage.user_id && reportLanguage.is_active == 0) {

                    holder.image_edit.setVisibility(View.VISIBLE);
                    holder.image_delete.setVisibility(View.VISIBLE);
                    // Confirming only sends the server request. The row stays until a successful
                    // reply removes it.
                    holder.image_delete.setOnClickListener(view ->
                            new AlertDialog.Builder(context)
                                    .setTitle(R.string.delete)
                                    .setMessage(R.string.are_you_sure)
                                    .setPositiveButton(android.R.string.ok, (di, i) -> deleteRecordFromServer(position, reportLanguage))
                                    .setNegativeButton(android.R.string.cancel, (di, i) -> di.dismiss())
                                    .show()
                    );

                    // txt_share serves as the share button here and as the download button in the
                    // other branch. Its text, listener and visibility are therefore set on every
                    // path, so recycled rows do not keep stale state.
                    holder.txt_share.setVisibility(View.VISIBLE);
                    holder.txt_share.setText(context.getString(R.string.share_the_translation_with_others));
                    holder.txt_share.setOnClickListener(view ->
                            new AlertDialog.Builder(context)
                                    .setTitle(context.getString(R.string.share_the_translation_with_others))
                                    .setMessage(R.string.are_you_sure)
                                    .setPositiveButton(android.R.string.ok, (di, i) -> {
                                    })
                                    .setNegativeButton(android.R.string.cancel, (di, i) -> di.dismiss())
                                    .show()
                    );

                } else {
                    holder.image_edit.setVisibility(View.GONE);
                    holder.image_delete.setVisibility(View.GONE);

                    // Offer a download only when the language is not stored locally yet
                    if (resumeDB.show(reportLanguage.id, "resume_report_languages").getCount() == 0) {
                        holder.txt_share.setVisibility(View.VISIBLE);
                        holder.txt_share.setText(context.getString(R.string.download));
                        holder.txt_share.setOnClickListener(view ->
                                new AlertDialog.Builder(context)
                                        .setTitle(R.string.download)
                                        .setMessage(R.string.are_you_sure)
                                        .setPositiveButton(android.R.string.ok, (di, i) -> {

                                            // The download stores the list item's own fields
                                            // locally, with no network call. Rebinding the row
                                            // makes the check above find the stored record, which
                                            // hides the button.
                                            resumeDB.insertOrUpdate(reportLanguage.id, "resume_report_languages", reportLanguage.toContentValues());
                                            showToast(R.string.save_successfully);
                                            notifyItemChanged(position);
                                        })
                                        .setNegativeButton(android.R.string.cancel, (di, i) -> di.dismiss())
                                        .show()
                        );
                    } else {
                        holder.txt_share.setVisibility(View.GONE);
                    }
                }

            } else if (vType == 811987) {
                NotFoundHolder holder = (NotFoundHolder) mHolder;

                holder.txt_title.setText(R.string.there_is_no_data);
                // The click does nothing unless the hosting context is a
                // ResumeReportLanguagesActivity.
                holder.linear_refresh.setOnClickListener(view -> {
                    if (context instanceof ResumeReportLanguagesActivity) {
                        ((ResumeReportLanguagesActivity) context).reload();
                    }
                });

            } else if (vType == 511987) {
                ConnectionErrorHolder holder = (ConnectionErrorHolder) mHolder;

                holder.txt_title.setText(R.string.connection_error);
                holder.txt_details.setText(R.string.connection_error_please_try_again);
                holder.linear_try_again.setOnClickListener(view -> {
                    if (context instanceof ResumeReportLanguagesActivity) {
                        ((ResumeReportLanguagesActivity) context).reload();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Placeholder items are counted too, since they sit in the same list.
        return reportLanguageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item supplies its view type, which must match a type that onCreateViewHolder can
        // build.
        return reportLanguageList.get(position).viewType;
    }


    /**
     * These hold the row of the server request for OnApiResponse. Each request's own callback sets
     * them to its row, found where it is in the list when the reply arrives.
     */
    private int position;
    /**
     * This and position are overwritten by every reply before OnApiResponse reads them.
     */
    ReportLanguage reportLanguage;

    /**
     * POSTs to the link built for id 0, with the language id in the parameters. The fields object
     * is sent as JSON text. String.valueOf turns a null icon, name or direction into the text
     * "null".
     */
    private void saveRecordToServer(int position, ReportLanguage reportLanguage) {
        if (isInternetAvailable()) {
            String link = apiLink.ResumeReportLanguage(0);

            Map<String, String> postDataParams = new Hashtable<>();
            postDataParams.put("id", String.valueOf(reportLanguage.id));
            postDataParams.put("icon", String.valueOf(reportLanguage.icon));
            postDataParams.put("name", String.valueOf(reportLanguage.name));
            postDataParams.put("direction", String.valueOf(reportLanguage.direction));
            postDataParams.put("fields", String.valueOf(reportLanguage.fields.toJSONObject()));

            new ApiService(context, replyFor(reportLanguage), ApiService.R_POST, link, postDataParams);
        }
    }

    /** The reply of one request acts on its own language, found where it stands in the list now. */
    private ApiInterface replyFor(ReportLanguage reportLanguage) {
        // Each request gets its own callback bound to one language. When the reply arrives, the
        // index is recomputed with indexOf. It is -1 if the language is no longer listed, and the
        // resulting removal exception is caught in OnApiResponse.
        return new ApiInterface() {
            @Override
            public void OnApiResponse(JSONObject response) {
                ReportLanguageAdapter.this.position = reportLanguageList.indexOf(reportLanguage);
                ReportLanguageAdapter.this.reportLanguage = reportLanguage;
                ReportLanguageAdapter.this.OnApiResponse(response);
            }
        };
    }

    /**
     * A DELETE with no parameters to the language's own link. Offline, nothing is sent.
     */
    private void deleteRecordFromServer(int position, ReportLanguage reportLanguage) {
        if (isInternetAvailable()) {
            String link = apiLink.ResumeReportLanguage(reportLanguage.id);
            new ApiService(context, replyFor(reportLanguage), ApiService.R_DELETE, link, null);
        }
    }

    @Override
    public void OnApiResponse(JSONObject response) {
        try {
            if (response.getInt("status") == ServerUtils.RESPONSE_CODE_SUCCESS) {
                // On status 200 the request's own language is removed first, from where it is in
                // the list now.
                deleteRecordFromLocal(position, reportLanguage);
                // A language object in the reply is parsed and stored as a new item. It is
                // appended at the end of the list, not put back at the removed row's position.
                if (response.has("language")) {
                    saveRecordToLocal(position, ReportLanguage.fromJson(response.getJSONObject("language")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveRecordToLocal(int position, ReportLanguage reportLanguage) {
        // The list and screen change only when insertOrUpdate reports success. For example, with 4
        // items the new one is added and notified at index 4.
        if (resumeDB.insertOrUpdate(reportLanguage.id, "resume_report_languages", reportLanguage.toContentValues())) {
            reportLanguageList.add(reportLanguage);
            notifyItemInserted(reportLanguageList.size() - 1);

            showAlertDialog(context.getString(R.string.report_language_thanks));
            showToast(R.string.save_successfully);
        }
    }

    private void deleteRecordFromLocal(int position, ReportLanguage reportLanguage) {

        // If the database delete fails, the list, the screen and the toast are all left unchanged.
        if (resumeDB.delete(reportLanguage.id, "resume_report_languages")) {
            reportLanguageList.remove(position);
            notifyItemRemoved(position);
            // Rebinds every row after the removed one so their captured positions stay current.
            // With 5 rows, removing position 1 leaves 4 and notifies from 1 with a count of 3.
            notifyItemRangeChanged(position, reportLanguageList.size() - position);
            showToast(R.string.delete_successfully);
        }
    }

    /**
     * Looks up each row view once when the holder is created. Lookup failures are printed and
     * leave the affected fields null.
     */
    static class MainRowHolder extends RecyclerView.ViewHolder {
        View back;
        ImageView image_edit, image_delete;
        TextView txt_icon, txt_name, txt_share;

        MainRowHolder(View itemView) {
            super(itemView);
            try {
                back = itemView.findViewById(R.id.back);
                txt_icon = itemView.findViewById(R.id.txt_icon);
                txt_name = itemView.findViewById(R.id.txt_name);
                image_edit = itemView.findViewById(R.id.image_edit);
                image_delete = itemView.findViewById(R.id.image_delete);
                txt_share = itemView.findViewById(R.id.txt_share);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
