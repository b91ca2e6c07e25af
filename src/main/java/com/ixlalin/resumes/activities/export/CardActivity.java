/*
 * Shows a resume as fifteen swipeable business-card designs, lets the user change the card font,
 * and saves the card container as a PNG to view, share or preview. onCreate reads the Resume from
 * the intent, replaces its address with the country and city from the resume_details row, then
 * getResumeCards loads the profile photo into bytes and builds the template list. setData installs
 * a fresh pager adapter over that list, so every page is inflated again with the current CardFont.
 * The position field follows the selected page, so rebuilding after a font change returns to the
 * same card.
 */
package com.ixlalin.resumes.activities.export;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravolin.admob.ui.banner.AdMobBanner;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.common.config.FileManager;
import com.ixlalin.common.config.PermissionsManager;
import com.ixlalin.common.utils.ImageUtils;
import com.ixlalin.common.views.CircleIndicator;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeCard;
import com.ixlalin.resumes.models.ResumeDetails;
import com.ixlalin.ui.activities.browsers.LocalImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

public class CardActivity extends BaseActivity {

    /**
     * Passes the resume under the "resume" extra, which onCreate needs; without that extra the
     * activity finishes.
     */
    public static void show(Context context, Resume resume) {
        context.startActivity(new Intent(context, CardActivity.class).putExtra("resume", resume));
    }

    public static String CARD_FOLDER = "Card";

    private ViewPager pager;
    private ArrayList<ResumeCard> resumeCardData;
    private Resume resume;
    /**
     * Index of the page last selected, updated by the pager listener and passed to setData so a
     * rebuilt pager opens on the same card.
     */
    private int position = 0;
    private TextView font0;
    /**
     * Typeface given to each text field when its page is inflated; pages that already exist keep
     * their old face until setData replaces the adapter.
     */
    private Typeface CardFont;
    private CardView container;

    /**
     * Encoded profile photo, left null when img_url is unusable or decoding fails; each page that
     * shows the photo decodes its own Bitmap from it.
     */
    private byte[] resumeImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_resume_card);

            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            setTitle(R.string.business_card);
            container = findViewById(R.id.container);
            // Same asset as the default branch of onFontClicked, so the first display matches the
            // font0 choice.
            CardFont = Typeface.createFromAsset(getAssets(), "fonts/el_messiri_semi_bold.ttf");
            font0 = findViewById(R.id.font0);
            font0.setTypeface(CardFont);

            if (getIntent().hasExtra("resume")) {
                resume = (Resume) getIntent().getSerializableExtra("resume");
                if (resume != null) {
                    // The address is replaced with "country - city" only when a details row
                    // exists; otherwise it keeps the value that came with the Resume.
                    Cursor cursor=resumeDB.select("SELECT * FROM resume_details WHERE resume_id=" + resume.id);
                    if (cursor.getCount()>0) {
                        ResumeDetails details=ResumeDetails.fromCursor(cursor);

                        resume.setAddress(details.current_country + " - " + details.current_city);
                    }
                    // Closed whether or not a row was found.
                    cursor.close();

                    // Cards are built only for a resume that deserialized; otherwise the pager
                    // gets no adapter.
                    getResumeCards();
                }
            } else
                finish();


            PermissionsManager permissionsManager = new PermissionsManager().initFor(this, requestCode -> null);

            // On API 33 (Tiramisu) and later, image reads need READ_MEDIA_IMAGES in place of
            // READ_EXTERNAL_STORAGE.
            String permision = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
            permissionsManager.check(this, new String[]{permision});

            new AdMobBanner( this, (LinearLayout) findViewById(R.id.main));

        } catch (Exception e) {
            // Any setup failure is only printed, so the activity stays open in a partly set up
            // state.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    public void onFontClicked(View view) {
        try {
            String url;
            switch (view.getId()) {
                case R.id.font2:
                    url = "fonts/arial.ttf";
                    break;
                case R.id.font3:
                    url = "fonts/tahomabd.ttf";
                    break;
                case R.id.font4:
                    url = "fonts/calibrib.ttf";
                    break;
                case R.id.font5:
                    url = "fonts/nat.ttf";
                    break;
                case R.id.font0:
                default:
                    url= "fonts/el_messiri_semi_bold.ttf";
            }

            CardFont = Typeface.createFromAsset(getAssets(), url);
            // font0 previews the chosen face.
            font0.setTypeface(CardFont);
            // Existing pages keep the old typeface, so the adapter is rebuilt to apply the new
            // one.
            setData(position);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getResumeCards() {
        try {
            // Skips empty paths and the literal text "null".
            if (resume.img_url != null && !resume.img_url.isEmpty() && !resume.img_url.equals("null")) {
                Bitmap bitmap = null;
                // URLs starting with "http" or containing "users/" are loaded remotely through
                // Fresco; any other value is read as a local file path.
                if (resume.img_url.toLowerCase().startsWith("http") || resume.img_url.toLowerCase().contains("users/"))
                   bitmap= ImageUtils.getBitmapFromUrlByFresco(this, ImageUtils.getFullImageUrl(resume.img_url));

                else {
                    InputStream inputStream = null;
                    try {
                        // A missing file leaves inputStream null; decodeStream then returns null,
                        // so no photo is stored.
                        inputStream = getContentResolver().openInputStream(Uri.fromFile(new File(resume.img_url)));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    if (inputStream != null)
                        inputStream.close();
                }
                if (bitmap != null)
                    resumeImage = ImageUtils.getByteFromBitmap(bitmap);
            }
            // The list order fixes the page order; each entry names the layout its page inflates.
            resumeCardData = new ArrayList<>();

            resumeCardData.add(new ResumeCard(1, R.layout.row_card_01, false, false));
            resumeCardData.add(new ResumeCard(2, R.layout.row_card_02, false, false));
            resumeCardData.add(new ResumeCard(3, R.layout.row_card_03, false, false));
            resumeCardData.add(new ResumeCard(4, R.layout.row_card_04, false, false));
            resumeCardData.add(new ResumeCard(5, R.layout.row_card_05, false, false));
            resumeCardData.add(new ResumeCard(6, R.layout.row_card_06, true, false));
            resumeCardData.add(new ResumeCard(7, R.layout.row_card_07, true, false));
            resumeCardData.add(new ResumeCard(8, R.layout.row_card_08, true, false));
            resumeCardData.add(new ResumeCard(9, R.layout.row_card_09, false, false));
            resumeCardData.add(new ResumeCard(10, R.layout.row_card_10, true, false));
            resumeCardData.add(new ResumeCard(11, R.layout.row_card_11, true, false));
            resumeCardData.add(new ResumeCard(12, R.layout.row_card_12, true, false));
            resumeCardData.add(new ResumeCard(13, R.layout.row_card_13, true, true));
            resumeCardData.add(new ResumeCard(14, R.layout.row_card_14, true, false));
            resumeCardData.add(new ResumeCard(15, R.layout.row_card_15, true, false));

            // The first display opens on position, which is still 0 here.
            setData(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData(int currentPosition) {
        // Called on first load and after each font change; the new adapter makes every page
        // inflate again with the current CardFont.
        pager = findViewById(R.id.pager);
        pager.setAdapter(new CustomPagerAdapter(resumeCardData));
        // Restores the selected card, since replacing the adapter would otherwise show page 0.
        pager.setCurrentItem(currentPosition);
        pager.setPageTransformer(true, new DepthPageTransformer());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Recorded so a later font change can reopen this page.
                CardActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        CircleIndicator indicatorCustom = findViewById(R.id.indicator_custom);
        // The indicator is bound again because the pager's adapter was just replaced.
        indicatorCustom.setViewPager(pager);
    }

    /**
     * Depth effect: a page leaving to the left (position -1..0) stays whole, and a page coming
     * from the right (0..1) is shifted back against the scroll, fading and scaling up from 0.75.
     * Example: at position 0.5, alpha is 0.5, scale is 0.75 + 0.25 × 0.5 = 0.875, and translation
     * is minus half the page width.
     */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            // Pages more than one width away are hidden.
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 0) {
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);
            } else if (position <= 1) {
                view.setAlpha(1 - position);
                view.setTranslationX(pageWidth * -position);
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else {
                view.setAlpha(0);
            }
        }
    }

    public void viewCardFile(View view) {
        // A null path means saving failed, so nothing is opened.
        String url = saveBusinessCard();
        if (url != null)
            FileManager.INSTANCE.openFiles(this, url, "png");
    }

    public void shareCardFile(View view) {
        String url = saveBusinessCard();
        if (url != null)
            FileManager.INSTANCE.shareFile(this, url, "png");
    }

    public String saveBusinessCard() {
        try {
            // Software layer plus drawing cache make getDrawingCache return a bitmap of what the
            // container currently shows.
            container.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            container.setDrawingCacheEnabled(true);
            container.buildDrawingCache();
            // The file name is user_id followed by "00", so every save for the same user uses the
            // same name in "cards".
            return FileManager.INSTANCE.saveImageBitmapToLocal(this, container.getDrawingCache(), "cards", resume.user_id + "00");

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void viewBusinessCard(View view) {
        try {
            String url = saveBusinessCard();
            if (url != null)
                startActivity(new Intent(this, LocalImageActivity.class).putExtra("url", url));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops at the last index, so the pager is never asked for a page past the list.
     */
    public void GoNext(View view) {
        if (pager.getCurrentItem() != resumeCardData.size() - 1)
            pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    public void GoBack(View view) {
        // Stops at index 0.
        if (pager.getCurrentItem() != 0)
            pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    /**
     * Inflates each template's layout and fills it from the shared resume, CardFont and
     * resumeImage fields.
     */
    class CustomPagerAdapter extends PagerAdapter {

        ArrayList<ResumeCard> resumeCardList;

        CustomPagerAdapter(ArrayList<ResumeCard> resumeCardList) {
            this.resumeCardList = resumeCardList;
        }

        @Override
        public int getCount() {
            return resumeCardList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the inflated view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ResumeCard resumeCard = resumeCardList.get(position);
            // Inflated without attaching, because instantiateItem must add the view to the
            // container itself.
            View view = getLayoutInflater().inflate(resumeCard.resource, container, false);
            try {
                // Each field is filled only when non-empty, so empty values leave the layout's own
                // text in place.
                if (!resume.name.isEmpty()) {
                    ((TextView) view.findViewById(R.id.txt_name)).setTypeface(CardFont);
                    ((TextView) view.findViewById(R.id.txt_name)).setText(resume.name);
                }
                if (!resume.phone.isEmpty()) {
                    ((TextView) view.findViewById(R.id.txt_phone)).setTypeface(CardFont);
                    ((TextView) view.findViewById(R.id.txt_phone)).setText(resume.phone);
                }
                if (!resume.email.isEmpty()) {
                    ((TextView) view.findViewById(R.id.txt_email)).setTypeface(CardFont);
                    ((TextView) view.findViewById(R.id.txt_email)).setText(resume.email);
                }
                if (!resume.major_name.isEmpty()) {
                    ((TextView) view.findViewById(R.id.txt_major_name)).setTypeface(CardFont);
                    ((TextView) view.findViewById(R.id.txt_major_name)).setText(resume.major_name);
                }
                if (!resume.address.isEmpty()) {
                    ((TextView) view.findViewById(R.id.txt_address)).setTypeface(CardFont);
                    ((TextView) view.findViewById(R.id.txt_address)).setText(resume.address);
                }

                // Photo and click setup have their own try block, so a failure there still leaves
                // the text filled and the page added.
                try {
                    if (resumeCard.hasImage)
                        ((ImageView) view.findViewById(R.id.image)).setImageBitmap(ImageUtils.getBitmapFromByte(resumeImage));

                    if (resumeCard.hasBackground)
                        ((ImageView) view.findViewById(R.id.back_image)).setImageBitmap(ImageUtils.getBitmapFromByte(resumeImage));

                    // Tapping a card saves the container and opens it in the image preview.
                    view.getRootView().setOnClickListener(CardActivity.this::viewBusinessCard);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                container.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }
    }

}
