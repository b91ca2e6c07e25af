/*
 * Lists PDF templates and backgrounds to pick from, each row showing a preview image from the
 * app's assets, a checkbox that mirrors is_selected and an optional price. Tapping a row makes it
 * the only selected entry and redraws the whole list. When the hosting Activity is a
 * PDFResumeActivity, the choice is also passed to its resumeReportList, as a template number for
 * type 1 and as a background URL for every other type.
 */
package com.ixlalin.resumes.adapters;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseRAdapter;
import com.ixlalin.resumes.activities.export.PDFResumeActivity;
import com.ixlalin.resumes.models.ResumePDF;

import java.util.List;

public class PDFAdapter extends BaseRAdapter {

    private List<ResumePDF> resumePDFList;
    private boolean isForUpdating = false;

    public PDFAdapter(Activity context, List<ResumePDF> resumePDFList) {
        super(context);

        this.resumePDFList = resumePDFList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only viewType 911987 builds a MainRowHolder; any other type is left to the base class.
        if (viewType == 911987) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_resume_pdf, parent, false);
            return new MainRowHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mHolder, final int position) {
        try {
            final ResumePDF resumePDF = resumePDFList.get(position);
            if (resumePDF.viewType == 911987) {
                final MainRowHolder holder = (MainRowHolder) mHolder;

                if (resumePDF.img_url.startsWith("asset:///"))
                    holder.image.setImageURI(Uri.parse(resumePDF.img_url));
                else
                    holder.image.setImageURI(Uri.parse("asset:///" + resumePDF.img_url));


                // With English as the app language, the preview is mirrored by turning it 180
                // degrees about the Y axis.
                if (sp.isAppLanguageEnglish())
                    holder.image.setRotationY(180f);

                holder.checkBox.setChecked(resumePDF.is_selected);

                holder.txt_price.setText(resumePDF.price);
                // An empty price string hides the price label.
                holder.txt_price.setVisibility(resumePDF.price.isEmpty() ? View.GONE : View.VISIBLE);

                holder.back.setOnClickListener(v -> {
                    // Clearing every flag first leaves exactly one selected entry;
                    // notifyDataSetChanged then rebinds all the checkboxes.
                    for (ResumePDF pdf : resumePDFList) pdf.is_selected = false;
                    resumePDF.is_selected = true;
                    notifyDataSetChanged();

                    if (context instanceof PDFResumeActivity) {
                        // Type 1 sends the entry's id as the template number; other types send the
                        // raw img_url, without the asset prefix added for the preview.
                        if (resumePDF.type == 1) {
                            ((PDFResumeActivity) context).resumeReportList.setTemplateNumber(resumePDF.id);
                        } else {
                            ((PDFResumeActivity) context).resumeReportList.setBackgroundUrl(resumePDF.img_url);
                        }
                    }
                });

            } else if (resumePDF.viewType == 811987) {
                ((NotFoundHolder) mHolder).txt_title.setText(R.string.there_is_no_data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return resumePDFList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return resumePDFList.get(position).viewType;
    }

    static class MainRowHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image;
        CheckBox checkBox;
        TextView txt_price;
        View back;

        MainRowHolder(View itemView) {
            super(itemView);

            try {
                back = itemView.findViewById(R.id.back);

                image = itemView.findViewById(R.id.image);
                checkBox = itemView.findViewById(R.id.checkBox);
                txt_price = itemView.findViewById(R.id.txt_price);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
