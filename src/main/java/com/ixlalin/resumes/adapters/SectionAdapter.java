/*
 * Binds a resume, split into a list of ResumeSection items, to a RecyclerView. Each section's
 * viewType picks its row: 4 is a contact block, 5 a personal-details block, and 911987 a titled
 * section that hosts its own nested RecyclerView with a child adapter chosen by table name; any
 * other type goes to BaseRAdapter. getItemViewType reads the viewType from the list,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder switches again on the same
 * viewType to fill it, so the three must stay in step. Contact rows wire clicks that copy the
 * phone number, open a mail link, or open social profile addresses through view.
 */
package com.ixlalin.resumes.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseRAdapter;
import com.ixlalin.resumes.models.ResumeDetails;
import com.ixlalin.resumes.models.ResumeExperience;
import com.ixlalin.resumes.models.ResumeHobby;
import com.ixlalin.resumes.models.ResumeLanguage;
import com.ixlalin.resumes.models.ResumeNetworks;
import com.ixlalin.resumes.models.ResumeOther;
import com.ixlalin.resumes.models.ResumeQualification;
import com.ixlalin.resumes.models.ResumeSection;
import com.ixlalin.resumes.models.ResumeSkill;
import com.ixlalin.resumes.models.ResumeTraining;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the top-level resume list; context and showToast are not declared here and come from
 * BaseRAdapter.
 */
public class SectionAdapter extends BaseRAdapter {
    /**
     * Sections in display order. The constructor keeps the caller's list reference, so
     * getItemCount and getItemViewType read it live, and the caller must notify the adapter after
     * changing it.
     */
    private List<ResumeSection> resumeSectionList;
    /**
     * Never read by this class itself; it is only handed on unchanged to each nested child adapter
     * in the 911987 case.
     */
    private boolean isForUpdating;

    /**
     * Takes the sections to show and the flag passed through to every child adapter.
     */
    public SectionAdapter(Activity context, List<ResumeSection> resumeSectionList, boolean isForUpdating) {
        super(context);
        this.resumeSectionList = resumeSectionList;
        this.isForUpdating = isForUpdating;
    }

    /**
     * Inflates with attachToRoot false so RecyclerView attaches the row itself. Types 4, 5 and
     * 911987 get this class's holders. Every other type, including the 811987 placeholder, goes to
     * the base class, whose holder for 811987 must be a NotFoundHolder because the bind step casts
     * it to that.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // personal info
            case 4:
                return new InfoRowHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.row_list_resume_info, parent, false));

            // personal details
            case 5:
                return new DetailsRowHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.row_list_resume_details, parent, false));

            // section with its own list of entries
            case 911987:
                // Only the title and an empty nested list exist at this point; the nested adapter
                // is attached later, on each bind.
                return new MainRowHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.row_list_resume_section, parent, false));

            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Fills a row from the section at position, switching on item.viewType rather than on the
     * holder's class, so the section's viewType must match the type the holder was created for or
     * the cast fails. The whole body sits in one try block: an exception, such as a null string
     * field reaching isEmpty or a wrong holder cast, is printed and the rest of that row's binding
     * is skipped.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        try {
            final ResumeSection item = resumeSectionList.get(position);

            // Uses the same view-type codes as onCreateViewHolder. A top-level 811987 row only
            // gets the no-data text set on its NotFoundHolder, and any code not listed binds
            // nothing.
            switch (item.viewType) {
                case 4: {
                    InfoRowHolder holder = (InfoRowHolder) viewHolder;
                    // Text fields count as absent when empty or when they hold the literal text
                    // "null", so a name of "null" hides the name line just as "" does. Each field
                    // sets visibility in both branches, so a recycled holder never keeps the
                    // previous resume's state.
                    if (!item.resume.name.isEmpty() && !item.resume.name.equals("null")) {
                        holder.itemView.findViewById(R.id.linear_name).setVisibility(View.VISIBLE);
                        holder.txt_name.setText(item.resume.name);
                    } else {
                        holder.itemView.findViewById(R.id.linear_name).setVisibility(View.GONE);
                    }
                    if (!item.resume.phone.isEmpty() && !item.resume.phone.equals("null")) {
                        holder.itemView.findViewById(R.id.linear_phone).setVisibility(View.VISIBLE);
                        holder.txt_phone.setText(item.resume.phone);
                        // Copies only the first number, labelled with the localized phone_number
                        // string. If no ClipboardManager is returned, nothing is copied and no
                        // toast appears.
                        holder.itemView.findViewById(R.id.image_phone).setOnClickListener(view -> {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(context.getString(R.string.phone_number), item.resume.phone);
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(clip);
                                showToast(context.getString(R.string.phone_number_copied, item.resume.phone));
                            }
                        });
                        // The second number is nested under the first: when phone is absent the
                        // whole phone block is hidden, phone2 included, even if phone2 has a
                        // value.
                        if (!item.resume.phone2.isEmpty() && !item.resume.phone2.equals("null")) {
                            holder.txt_phone2.setVisibility(View.VISIBLE);
                            holder.txt_phone2.setText(item.resume.phone2);
                        } else {
                            holder.txt_phone2.setVisibility(View.GONE);
                        }
                    } else {
                        holder.itemView.findViewById(R.id.linear_phone).setVisibility(View.GONE);
                    }
                    if (!item.resume.email.isEmpty() && !item.resume.email.equals("null")) {
                        holder.itemView.findViewById(R.id.linear_email).setVisibility(View.VISIBLE);
                        holder.txt_email.setText(item.resume.email);

                        //show email
                        ((TextView) holder.itemView.findViewById(R.id.txt_email)).setText(item.resume.email);

                        //send email
                        holder.itemView.findViewById(R.id.image_email).setOnClickListener(v -> {
                            String uriText = "mailto:" + item.resume.email +
                                    "?&subject=" + Uri.encode("Resumes spp") +
                                    "&body=" + Uri.encode("This is ...");
                            // ACTION_VIEW with a mailto data address lets the system pick the mail
                            // app.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(uriText));
                            // This runs on click, outside the bind try block, so a device with no
                            // app for the mail link is caught here and only logged.
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        });

                    } else {
                        holder.itemView.findViewById(R.id.linear_email).setVisibility(View.GONE);
                    }
                    // major_name follows the same empty-or-"null" rule as the other contact
                    // fields.
                    if (!item.resume.major_name.isEmpty() && !item.resume.major_name.equals("null")) {
                        holder.itemView.findViewById(R.id.linear_major_name).setVisibility(View.VISIBLE);
                        holder.txt_major_name.setText(item.resume.major_name);
                    } else {
                        holder.itemView.findViewById(R.id.linear_major_name).setVisibility(View.GONE);
                    }

                    // For the info row, dataList holds a single ResumeNetworks object, not a list.
                    // The social block is shown as soon as any one handle is non-empty. Handles
                    // are not checked for the literal "null". The block and its icons start
                    // hidden, as in the layout, so a recycled row shows no earlier handles.
                    for (int id : new int[]{R.id.linear_social, R.id.image_facebook, R.id.image_twitter, R.id.image_instagram,
                            R.id.image_linkedin, R.id.image_snapchat, R.id.image_youtube, R.id.image_whatsapp, R.id.image_telegram})
                        holder.itemView.findViewById(id).setVisibility(View.GONE);
                    // With no networks object, the social block stays hidden from the reset above.
                    if (item.dataList != null) {
                        ResumeNetworks resumeNetworks = (ResumeNetworks) item.dataList;
                        if (!resumeNetworks.facebook.isEmpty()) {
                            holder.itemView.findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_facebook).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_facebook)
                                    .setOnClickListener(v -> view("https://www.facebook.com/" + resumeNetworks.facebook));
                        }
                        if (!resumeNetworks.twitter.isEmpty()) {
                            holder.itemView.findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_twitter).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_twitter)
                                    .setOnClickListener(v -> view("https://www.twitter.com/" + resumeNetworks.twitter));
                        }
                        if (!resumeNetworks.instagram.isEmpty()) {
                            holder.itemView.findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_instagram).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_instagram)
                                    .setOnClickListener(v -> view("https://www.instagram.com/" + resumeNetworks.instagram));
                        }
                        if (!resumeNetworks.linkedin.isEmpty()) {
                            holder.itemView.findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_linkedin).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_linkedin)
                                    .setOnClickListener(v -> view("https://www.linkedin.com/" + resumeNetworks.linkedin));
                        }
                        if (!resumeNetworks.snapchat.isEmpty()) {
                            holder.itemView.findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_snapchat).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_snapchat)
                                    .setOnClickListener(v -> view("https://www.snapchat.com/" + resumeNetworks.snapchat));
                        }
                        if (!resumeNetworks.youtube.isEmpty()) {
                            holder.itemView.findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_youtube).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_youtube)
                                    .setOnClickListener(v -> view("https://www.youtube.com/" + resumeNetworks.youtube));
                        }
                        if (!resumeNetworks.whatsapp.isEmpty()) {
                            holder.itemView.findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_whatsapp).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_whatsapp)
                                    .setOnClickListener(v -> view("https://wa.me/" + resumeNetworks.whatsapp));
                        }
                        if (!resumeNetworks.telegram.isEmpty()) {
                            holder.itemView.findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_telegram).setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.image_telegram)
                                    .setOnClickListener(v -> view("https://t.me/" + resumeNetworks.telegram));
                        }
                    }
                    break;
                }

                // Details arrive as a single ResumeDetails object in dataList, not as a list.
                case 5: {
                    DetailsRowHolder holder = (DetailsRowHolder) viewHolder;
                    // When dataList is null nothing in this row is changed, so its lines keep the
                    // visibility they had from the layout or from an earlier bind.
                    if (item.dataList != null) {
                        ResumeDetails resumeDetails = (ResumeDetails) item.dataList;

                        if (!resumeDetails.gender.isEmpty() && !resumeDetails.gender.equals("null")) {
                            holder.itemView.findViewById(R.id.linear_gender).setVisibility(View.VISIBLE);
                            holder.txt_gender.setText(resumeDetails.gender);
                        } else {
                            holder.itemView.findViewById(R.id.linear_gender).setVisibility(View.GONE);
                        }
                        // Birth date is also treated as absent when it is the all-zero date text
                        // "0000-00-00".
                        if (!resumeDetails.birth_date.isEmpty() && !resumeDetails.birth_date.equals("null") && !resumeDetails.birth_date.equals("0000-00-00")) {
                            holder.itemView.findViewById(R.id.linear_birth_date).setVisibility(View.VISIBLE);
                            holder.txt_birth_date.setText(resumeDetails.birth_date);
                        } else {
                            holder.itemView.findViewById(R.id.linear_birth_date).setVisibility(View.GONE);
                        }
                        if (!resumeDetails.place_of_birth.isEmpty() && !resumeDetails.place_of_birth.equals("null")) {
                            holder.itemView.findViewById(R.id.linear_place_of_birth).setVisibility(View.VISIBLE);
                            holder.txt_place_of_birth.setText(resumeDetails.place_of_birth);
                        } else {
                            holder.itemView.findViewById(R.id.linear_place_of_birth).setVisibility(View.GONE);
                        }
                        if (!resumeDetails.marital_status.isEmpty() && !resumeDetails.marital_status.equals("null")) {
                            holder.itemView.findViewById(R.id.linear_marital_status).setVisibility(View.VISIBLE);
                            holder.txt_marital_status.setText(resumeDetails.marital_status);
                        } else {
                            holder.itemView.findViewById(R.id.linear_marital_status).setVisibility(View.GONE);
                        }
                        if (!resumeDetails.nationality.isEmpty() && !resumeDetails.nationality.equals("null")) {
                            holder.itemView.findViewById(R.id.linear_nationality).setVisibility(View.VISIBLE);
                            holder.txt_nationality.setText(resumeDetails.nationality);
                        } else {
                            holder.itemView.findViewById(R.id.linear_nationality).setVisibility(View.GONE);
                        }
                        if (!resumeDetails.current_country.isEmpty() && !resumeDetails.current_country.equals("null")) {
                            holder.itemView.findViewById(R.id.linear_current_country).setVisibility(View.VISIBLE);
                            holder.txt_current_country.setText(resumeDetails.current_country);
                        } else {
                            holder.itemView.findViewById(R.id.linear_current_country).setVisibility(View.GONE);
                        }
                        if (!resumeDetails.current_city.isEmpty() && !resumeDetails.current_city.equals("null")) {
                            holder.itemView.findViewById(R.id.linear_current_city).setVisibility(View.VISIBLE);
                            holder.txt_current_city.setText(resumeDetails.current_city);
                        } else {
                            holder.itemView.findViewById(R.id.linear_current_city).setVisibility(View.GONE);
                        }
                        if (!resumeDetails.address.isEmpty() && !resumeDetails.address.equals("null")) {
                            holder.itemView.findViewById(R.id.linear_address).setVisibility(View.VISIBLE);
                            holder.txt_address.setText(resumeDetails.address);
                        } else {
                            holder.itemView.findViewById(R.id.linear_address).setVisibility(View.GONE);
                        }
                        // experience_year is numeric, not text. Zero hides the line, and any other
                        // value, negative included, is shown as its decimal text, e.g. 7 becomes
                        // "7".
                        if (resumeDetails.experience_year != 0) {
                            holder.itemView.findViewById(R.id.linear_experience_year).setVisibility(View.VISIBLE);
                            holder.txt_experience_year.setText(String.valueOf(resumeDetails.experience_year));
                        } else {
                            holder.itemView.findViewById(R.id.linear_experience_year).setVisibility(View.GONE);
                        }
                        if (!resumeDetails.about.isEmpty() && !resumeDetails.about.equals("null")) {
                            holder.itemView.findViewById(R.id.linear_about).setVisibility(View.VISIBLE);
                            holder.txt_about.setText(resumeDetails.about);
                        } else {
                            holder.itemView.findViewById(R.id.linear_about).setVisibility(View.GONE);
                        }
                    }
                    break;
                }

                // The title comes from item.title. A new LinearLayoutManager and child adapter are
                // made on every bind, so a recycled holder drops the previous section's nested
                // list.
                case 911987: {
                    MainRowHolder holder = (MainRowHolder) viewHolder;
                    holder.txt_name.setText(item.title);

                    // Tells the nested list that its own size does not depend on its adapter's
                    // contents, and the null animator turns off item change animations.
                    holder.recyclerView.setHasFixedSize(true);
                    holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    holder.recyclerView.setItemAnimator(null);

                    // without data, each list shows a single placeholder entry of view type 811987
                    switch (item.table) {
                        // item.table picks the model type and child adapter. A table name not
                        // listed here sets no adapter, so the nested list keeps whatever adapter
                        // the recycled holder already had.
                        case "resume_qualifications": {
                            List<ResumeQualification> resumeQualifications = new ArrayList<>();
                            if (item.dataList != null) {
                                // Unchecked cast, so dataList must hold ResumeQualification
                                // objects. The list is handed to the child adapter as is, and only
                                // null triggers the placeholder: a non-null but empty list reaches
                                // the adapter unchanged and shows no rows.
                                resumeQualifications = (List<ResumeQualification>) item.dataList;
                            } else {
                                resumeQualifications.add(new ResumeQualification(811987));
                            }
                            // Each child adapter gets the owning resume and isForUpdating along
                            // with its entries.
                            QualificationAdapter adapter = new QualificationAdapter(context, item.resume, resumeQualifications, isForUpdating);
                            holder.recyclerView.setAdapter(adapter);
                            break;
                        }
                        case "resume_trainings": {
                            // Same pattern as qualifications, with ResumeTraining models and
                            // TrainingAdapter.
                            List<ResumeTraining> resumeTrainings = new ArrayList<>();
                            if (item.dataList != null) {
                                resumeTrainings = (List<ResumeTraining>) item.dataList;
                            } else {
                                resumeTrainings.add(new ResumeTraining(811987));
                            }
                            TrainingAdapter adapter = new TrainingAdapter(context, item.resume, resumeTrainings, isForUpdating);
                            holder.recyclerView.setAdapter(adapter);
                            break;
                        }
                        case "resume_experiences": {
                            // Same pattern, with ResumeExperience models and ExperienceAdapter.
                            List<ResumeExperience> resumeExperiences = new ArrayList<>();
                            if (item.dataList != null) {
                                resumeExperiences = (List<ResumeExperience>) item.dataList;
                            } else {
                                resumeExperiences.add(new ResumeExperience(811987));
                            }
                            ExperienceAdapter adapter = new ExperienceAdapter(context, item.resume, resumeExperiences, isForUpdating);
                            holder.recyclerView.setAdapter(adapter);
                            break;
                        }
                        case "resume_languages": {
                            List<ResumeLanguage> resumeLanguages = new ArrayList<>();
                            if (item.dataList != null) {
                                resumeLanguages = (List<ResumeLanguage>) item.dataList;
                            } else {
                                resumeLanguages.add(new ResumeLanguage(811987));
                            }
                            LanguageAdapter adapter = new LanguageAdapter(context, item.resume, resumeLanguages, isForUpdating);
                            holder.recyclerView.setAdapter(adapter);
                            break;
                        }
                        case "resume_skills": {
                            // Same pattern, with ResumeSkill models and SkillAdapter.
                            List<ResumeSkill> resumeSkills = new ArrayList<>();
                            if (item.dataList != null) {
                                resumeSkills = (List<ResumeSkill>) item.dataList;
                            } else {
                                resumeSkills.add(new ResumeSkill(811987));
                            }
                            SkillAdapter adapter = new SkillAdapter(context, item.resume, resumeSkills, isForUpdating);
                            holder.recyclerView.setAdapter(adapter);
                            break;
                        }
                        case "resume_hobbies": {
                            List<ResumeHobby> resumeHobbies = new ArrayList<>();
                            if (item.dataList != null) {
                                resumeHobbies = (List<ResumeHobby>) item.dataList;
                            } else {
                                resumeHobbies.add(new ResumeHobby(811987));
                            }
                            HobbyAdapter adapter = new HobbyAdapter(context, item.resume, resumeHobbies, isForUpdating);
                            holder.recyclerView.setAdapter(adapter);
                            break;
                        }
                        // resume_others is the last table handled. Its placeholder also uses
                        // 811987, like every other branch.
                        case "resume_others": {
                            List<ResumeOther> resumeOthers = new ArrayList<>();
                            if (item.dataList != null) {
                                resumeOthers = (List<ResumeOther>) item.dataList;
                            } else {
                                resumeOthers.add(new ResumeOther(811987));
                            }
                            OtherAdapter adapter = new OtherAdapter(context, item.resume, resumeOthers, isForUpdating);
                            holder.recyclerView.setAdapter(adapter);
                            break;
                        }
                    }
                    // Ends the 911987 case; without it, control would fall through into the
                    // placeholder case and cast this MainRowHolder to NotFoundHolder.
                    break;
                }

                // no data
                case 811987: {
                    ((NotFoundHolder) viewHolder).txt_title.setText(R.string.there_is_no_data);
                    break;
                }
            }
        } catch (Exception exception) {
            // Binding errors are only printed, and RecyclerView still shows the row in its partly
            // bound state.
            exception.printStackTrace();
        }
    }

    /**
     * One row per section: info, details, list sections and placeholders each count once.
     */
    @Override
    public int getItemCount() {
        return resumeSectionList.size();
    }

    /**
     * The section's own viewType is used as the RecyclerView view type, so rows with the same code
     * share and recycle the same kind of holder.
     */
    @Override
    public int getItemViewType(int position) {
        return resumeSectionList.get(position).viewType;
    }

    /**
     * Holder for 911987 sections: the title view plus the nested list that receives a child
     * adapter on each bind.
     */
    static class MainRowHolder extends RecyclerView.ViewHolder {
        TextView txt_name;
        RecyclerView recyclerView;

        MainRowHolder(View itemView) {
            super(itemView);
            // findViewById returns null rather than throwing when an id is missing, so a layout
            // without one of these ids leaves that field null, and the failure shows up later
            // inside onBindViewHolder's try block.
            try {
                txt_name = itemView.findViewById(R.id.txt_name);
                recyclerView = itemView.findViewById(R.id.recyclerView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for type 4 contact rows. The linear_* containers and the social and action icons are
     * looked up on every bind instead of being cached here.
     */
    static class InfoRowHolder extends RecyclerView.ViewHolder {
        TextView txt_name;
        TextView txt_phone;
        TextView txt_phone2;
        TextView txt_email;
        TextView txt_major_name;

        InfoRowHolder(View itemView) {
            super(itemView);
            try {
                txt_name = itemView.findViewById(R.id.txt_name);
                txt_phone = itemView.findViewById(R.id.txt_phone);
                txt_phone2 = itemView.findViewById(R.id.txt_phone2);
                txt_email = itemView.findViewById(R.id.txt_email);
                txt_major_name = itemView.findViewById(R.id.txt_major_name);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for type 5 rows, with one TextView for each ResumeDetails field that the bind step
     * shows.
     */
    static class DetailsRowHolder extends RecyclerView.ViewHolder {
        TextView txt_gender;
        TextView txt_birth_date;
        TextView txt_place_of_birth;
        TextView txt_marital_status;
        TextView txt_nationality;
        TextView txt_current_country;
        TextView txt_current_city;
        TextView txt_address;
        TextView txt_experience_year;
        TextView txt_about;

        DetailsRowHolder(View itemView) {
            super(itemView);
            try {
                txt_gender = itemView.findViewById(R.id.txt_gender);
                txt_birth_date = itemView.findViewById(R.id.txt_birth_date);
                txt_place_of_birth = itemView.findViewById(R.id.txt_place_of_birth);
                txt_marital_status = itemView.findViewById(R.id.txt_marital_status);
                txt_nationality = itemView.findViewById(R.id.txt_nationality);
                txt_current_country = itemView.findViewById(R.id.txt_current_country);
                txt_current_city = itemView.findViewById(R.id.txt_current_city);
                txt_address = itemView.findViewById(R.id.txt_address);
                txt_experience_year = itemView.findViewById(R.id.txt_experience_year);
                txt_about = itemView.findViewById(R.id.txt_about);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void view(String url) {
        try {
            if (url.toLowerCase().startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // A device with no app for the link, which raises ActivityNotFoundException, or any
            // other failure ends here and is only printed.
            e.printStackTrace();
        }
    }
}
