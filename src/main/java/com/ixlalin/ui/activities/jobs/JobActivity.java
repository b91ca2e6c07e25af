/*
 * Shows one job ad, which arrives either as a serialized Job in the "job" extra or as an int "id"
 * extra. With an id, the job is fetched from the server and the screen is filled once the response
 * comes; with neither extra the screen closes. The requestId field is shared between requests and
 * tells OnApiResponse which one answered, so only the latest request is tracked. When the job's
 * user_id matches the stored user id, edit and delete controls appear, and a confirmed delete
 * closes the screen after the server replies. The share menu sends the title, link and a footer,
 * attaching a stored copy of the job image when there is one.
 */
package com.ixlalin.ui.activities.jobs;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravolin.admob.ui.banner.AdMobBanner;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.common.utils.FileUtility;
import com.ixlalin.common.views.LinedEditText;
import com.ixlalin.data.model.jobs.Job;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.ui.activities.browsers.ImageActivity;
import com.ixlalin.ui.activities.browsers.WebActivity;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class JobActivity extends BaseActivity {


    private Job job;
    private SimpleDraweeView image, job_image;
    private TextView txt_title, txt_title2, txt_company, txt_city, txt_website, txt_publish_date, txt_field, txt_type;
    private LinedEditText txt_details2;
    private int requestId;

    /**
     * With an image URL, the passed view is animated into the new screen as a shared element,
     * under the name from R.string.ShowImage. Any exception, such as a null job, is printed and
     * nothing starts.
     */
    public static void show(Activity activity, Job job, View view) {

        try {

            if (!job.img_url.isEmpty()) {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.ShowImage));
                activity.startActivity(new Intent(activity, JobActivity.class).putExtra("job", job), options.toBundle());
            } else {
                activity.startActivity(new Intent(activity, JobActivity.class).putExtra("job", job));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_job);
            setSupportActionBar(findViewById(R.id.toolbar));
            setTitle("");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            image = findViewById(R.id.image);
            job_image = findViewById(R.id.job_image);
            txt_title = findViewById(R.id.txt_title);
            txt_title2 = findViewById(R.id.txt_title2);
            txt_details2 = findViewById(R.id.txt_details2);
            txt_company = findViewById(R.id.txt_company);
            txt_city = findViewById(R.id.txt_city);
            txt_website = findViewById(R.id.txt_website);
            txt_publish_date = findViewById(R.id.txt_publish_date);
            txt_field = findViewById(R.id.txt_category);
            txt_type = findViewById(R.id.txt_type);


            if (getIntent().hasExtra("job")) {
                // The job travels serialized, so Job must be Serializable; the screen is filled at
                // once without a request.
                this.job = (Job) getIntent().getSerializableExtra("job");
                setJobDetails();
            } else if (getIntent().hasExtra("id")) {
                this.job = new Job();
                // Only the id is known here; the other fields keep Job's defaults until the
                // response arrives. Without internet nothing is requested and the views stay
                // empty.
                job.id = getIntent().getIntExtra("id", 0);
                getJobData();
            } else {
                showLogMessage("job", "closed");
                finish();
            }


            new AdMobBanner(JobActivity.this, (LinearLayout) JobActivity.this.findViewById(R.id.main));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up and back both only finish the screen.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            } else if (item.getItemId() == R.id.action_share) {
                Intent share = new Intent(Intent.ACTION_SEND);

                if (job.img_url.isEmpty()) {
                    share.setType("text/plain");
                } else {
                    // The image is saved locally so it can be attached; when this returns null,
                    // the share falls back to text only.
                    String imagePath = FileUtility.saveImageToLocalStorage(this, job.img_url);
                    if (imagePath != null) {
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_STREAM, imagePath);
                        // This second put replaces the plain path with a FileProvider content URI,
                        // which FLAG_GRANT_READ_URI_PERMISSION below lets the receiving app read.
                        share.putExtra(Intent.EXTRA_STREAM, FileUtility.getFileUriFromFileProvider(this, imagePath));
                    } else {
                        share.setType("text/plain");
                    }
                }

                // Spaces in the link become %20: "site.com/a b" becomes "site.com/a%20b".
                share.putExtra(Intent.EXTRA_TEXT, job.title.trim()
                        + "\n\n" + job.web_url.replaceAll(" ", "%20").trim()
                        + "\n\n" + getString(R.string.posted_by_cvs_application));
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(Intent.createChooser(share, getString(R.string.share)));

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for every item except share, including home after it has already finished the
        // screen.
        return super.onOptionsItemSelected(item);
    }

    private void getJobData() {

        if (isInternetAvailable()) {
            String url = apiLink.Job(job.id);
            // Set before the request is made so OnApiResponse can tell this reply from a delete
            // reply, which uses 2.
            requestId = 1;
            new ApiService(JobActivity.this, apiInterface, ApiService.R_GET, url, null);
        }
    }

    private void deleteJob() {

        if (isInternetAvailable()) {
            String url = apiLink.Job(job.id);

            Map<String, String> params = new Hashtable<>();
            // The id goes both in the URL and in the job_id parameter.
            params.put("job_id", String.valueOf(job.id));

            requestId = 2;
            new ApiService(JobActivity.this, apiInterface, ApiService.R_DELETE, url, params);
        }
    }

    @Override
    public void OnApiResponse(JSONObject jsonObject) {
        try {

            if (requestId == 1) {

                // This local shadows the field. An empty object keeps the id-only job, and
                // setJobDetails still runs; a missing "job" key throws, and the catch leaves the
                // screen unfilled.
                JSONObject job = jsonObject.getJSONObject("job");
                if (job.length() > 0) {
                    this.job = Job.fromJson(job);
                }

                setJobDetails();


            } else if (requestId == 2) {
                finish();
                Toast.makeText(JobActivity.this, R.string.delete_successfully, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setJobDetails() {
        try {
            if (job != null) {

                txt_title.setText(job.title.trim());
                txt_title2.setText(job.title.trim());

                // The second title view is filled but kept hidden.
                txt_title2.setVisibility(View.GONE);

                txt_details2.setText(job.details.trim());

                // Render line breaks as HTML, then collapse long runs of blank lines
                String str = job.details.trim().replace("\n\n\n\n\n", "<br/>").replace("\n\n\n\n", "<br/>").replace("\n\n\n", "<br/>").replace("\n\n", "<br/>").replace("\n", "<br/>");
                // The replace chain above runs longest first, so any run of one to five newlines
                // becomes a single <br/>: "a\n\n\nb" gives "a<br/>b", while six newlines give two
                // tags. API 24 and later need the mode flag; older versions use the one-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txt_details2.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    txt_details2.setText(Html.fromHtml(str));
                }

                // Html.fromHtml turns each <br/> back into a newline, and this chain, also longest
                // first, squeezes runs of three to eight newlines down to two. Nine newlines
                // become "\n\n" plus "\n", which the last step reduces to two. Setting a plain
                // String drops any styling the HTML produced.
                str = txt_details2.getText().toString().replace("\n\n\n\n\n\n\n\n", "\n\n").replace("\n\n\n\n\n\n\n", "\n\n").replace("\n\n\n\n\n\n", "\n\n").replace("\n\n\n\n\n", "\n\n").replace("\n\n\n\n", "\n\n").replace("\n\n\n", "\n\n").trim();
                txt_details2.setText(str);


                txt_company.setText(job.company);
                txt_company.setVisibility(job.company.isEmpty() ? View.GONE : View.VISIBLE);

                // The country name follows the app language, Arabic only for "ar": English country
                // "Jordan" with city "Amman" shows "Jordan, Amman".
                txt_city.setText(sp.getAppLanguage().equals("ar") ? job.ar_country + ", " + job.city : job.en_country + ", " + job.city);
                String web = job.web_url.toLowerCase().trim().replace("http://", "").replace("https://", "").replace("www.", "");
                if (web.contains("/")) {
                    web = web.substring(0, web.indexOf("/"));
                }
                // This field shows the poster's user name, not the website.
                txt_website.setText(job.user_name.trim());
                txt_publish_date.setText(job.posted_at);

                txt_company.setVisibility(job.company.isEmpty() ? View.GONE : View.VISIBLE);

                String category = job.category.isEmpty() ? getString(R.string.not_specified) : job.category;
                txt_field.setText(category);


                String type = job.type.isEmpty() ? getString(R.string.not_specified) : job.type;
                txt_type.setText(type);


                if (!job.user_img.isEmpty()) {
                    image.setImageURI(Uri.parse(job.user_img));
                }
                if (!job.img_url.isEmpty()) {
                    job_image.setImageURI(Uri.parse(job.img_url));

                    // Tapping opens the full image along with the title and the cleaned details
                    // text.
                    job_image.setOnClickListener(view -> ImageActivity.showImage(JobActivity.this, job.title, txt_details2.getText().toString(), job.img_url, job_image));


                }

                job_image.setVisibility(job.img_url.isEmpty() ? View.GONE : View.VISIBLE);


                final Button btn_apply = findViewById(R.id.btn_apply);
                // The button label shows only the host, but the click opens the full web_url.
                if (job.web_url.isEmpty()) {
                    btn_apply.setVisibility(View.GONE);
                } else {
                    btn_apply.setVisibility(View.VISIBLE);
                    btn_apply.setText(getString(R.string.apply_via_s, web));

                    btn_apply.setOnClickListener(v -> {

                        WebActivity.show(JobActivity.this, job.web_url);

                    });
                }

                // Only the poster, matched by stored user id, sees the edit and delete row; edit
                // shows only while is_active is 1.
                if (job.user_id == sp.getUserID()) {
                    findViewById(R.id.linear_btn).setVisibility(View.VISIBLE);

                    if (job.is_active == 1) {
                        findViewById(R.id.image_edit).setVisibility(View.VISIBLE);
                        findViewById(R.id.image_edit).setOnClickListener(view -> {
                        });
                    } else {
                        findViewById(R.id.image_edit).setVisibility(View.GONE);
                    }

                    findViewById(R.id.image_delete).setOnClickListener(view -> {
                        // The dialog opens only when isThereLoggedUser(true) returns true. It
                        // cannot be cancelled from outside, so only its buttons close it, and
                        // Delete calls deleteJob.
                        if (isThereLoggedUser(true)) {

                            AlertDialog alert = new AlertDialog.Builder(JobActivity.this)
                                    .setMessage(R.string.do_you_want_to_delete_this_job).setCancelable(false)
                                    .setPositiveButton(R.string.delete, (dialog, id) -> deleteJob())
                                    .setNegativeButton(android.R.string.cancel, (dialog, id) -> dialog.dismiss())
                                    .show();
                            // The message view exists only after show(), so it is looked up here.
                            TextView textView = alert.findViewById(android.R.id.message);
                            textView.setTextColor(getResources().getColor(R.color.colorPrimary));

                        }
                    });


                } else {
                    findViewById(R.id.linear_btn).setVisibility(View.GONE);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
