/*
 * Displays the image whose URI arrives as the launching intent's data, and lists the colors
 * androidx Palette extracts from it. onCreate themes the views, loads the URI into the ImageView
 * and then calls setPalette. setPalette reads the bitmap back from that same view, so the image
 * must be set first. Each swatch becomes a PaletteAdapter row showing its hex code on its own
 * color, and tapping a row copies that code to the clipboard. onCreate and setPalette each catch
 * and print any exception, leaving on screen whatever was built before the failure.
 */
package com.ixlalin.ui.activities.browsers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.admob.ui.banner.AdMobBanner;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.data.preference.SharedPreference;

import java.util.List;
import java.util.Objects;

public class PaletteActivity extends BaseActivity {

    private ImageView paletteImg;
    /**
     * Data URI from the launching intent; setPalette also uses its path for the title and caption.
     */
    private Uri uri;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_palette);
            setTitle(R.string.color_palette);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            SharedPreference sp = new SharedPreference(PaletteActivity.this);
            Helper.applyLanguage(getBaseContext(), sp.getAppLanguage());

            findViewById(R.id.palette_background).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.backGroundScreen));

            ((CardView) findViewById(R.id.palette_colors_card)).setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.backGroundScreen));
            ((CardView) findViewById(R.id.palette_image_card)).setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.backGroundScreen));

            ((TextView) findViewById(R.id.palette_image_title)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            ((TextView) findViewById(R.id.palette_image_caption)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

            uri = getIntent().getData();

            paletteImg = findViewById(R.id.palette_image);
            // Clearing first makes the view load again even if it already held this same URI,
            // since ImageView skips a repeated identical URI.
            paletteImg.setImageURI(null);
            paletteImg.setImageURI(uri);

            setPalette();

            new AdMobBanner(PaletteActivity.this, (LinearLayout) PaletteActivity.this.findViewById(R.id.main));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void setPalette() {
        try {
            // The drawable is only a BitmapDrawable if the URI decoded to a bitmap; a null or
            // other drawable throws here, and the catch leaves no title and no list.
            BitmapDrawable drawable = (BitmapDrawable) paletteImg.getDrawable();
            // The title below is the path after its last slash: "/storage/pics/cat.png" gives
            // "cat.png". A path with no slash is shown whole, since lastIndexOf returns -1 and the
            // start becomes 0.
            Bitmap bitmap = drawable.getBitmap();

            ((TextView) findViewById(R.id.palette_image_title)).setText(uri.getPath().substring(Objects.requireNonNull(uri.getPath()).lastIndexOf("/") + 1));
            ((TextView) findViewById(R.id.palette_image_caption)).setText(uri.getPath());

            // generate() runs synchronously on the UI thread; an image that yields no swatches
            // gives an empty list and so no rows.
            Palette palette = Palette.from(bitmap).generate();

            PaletteAdapter adapter = new PaletteAdapter(palette.getSwatches());

            RecyclerView paletteRecycler = findViewById(R.id.paletteRecycler);
            paletteRecycler.setLayoutManager(new LinearLayoutManager(PaletteActivity.this));
            paletteRecycler.setNestedScrollingEnabled(false);
            paletteRecycler.setAdapter(adapter);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Binds one row per swatch, in the order getSwatches returned them.
     */
    private class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.ViewHolder> {

        private List<Palette.Swatch> swatches;

        private PaletteAdapter(List<Palette.Swatch> swatches) {
            this.swatches = swatches;
        }

        @NonNull
        @Override
        public PaletteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_palette_item, parent, false);
            // One listener per created row. It reads the row's current text when tapped, so it
            // copies whichever swatch was last bound to that recycled view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String colorHex = ((TextView) v.findViewById(R.id.palette_item_text)).getText().toString();

                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(getString(R.string.color_palette), colorHex);

                    // getSystemService can return null, and then nothing is copied.
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }

                    Toast.makeText(PaletteActivity.this, getString(R.string.color_has_been_copied) + ": " + colorHex, Toast.LENGTH_SHORT).show();
                }
            });
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final PaletteAdapter.ViewHolder holder, final int i) {

            Palette.Swatch swatch = swatches.get(i);
            // Palette picks this text color to stay readable on the swatch color.
            holder.txtColor.setTextColor(swatch.getTitleTextColor());
            // The mask drops the alpha byte and %06X pads to six upper-case digits: getRgb()
            // 0xFF1A2B3C gives "#1A2B3C", and 0xFF00000F gives "#00000F".
            holder.txtColor.setText(String.format("#%06X", (0xFFFFFF & swatch.getRgb())));
            holder.itemBackground.setBackgroundColor(swatch.getRgb());


        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (null != swatches ? swatches.size() : 0);
        }


        class ViewHolder extends RecyclerView.ViewHolder {


            TextView txtColor;
            LinearLayout itemBackground;

            ViewHolder(View view) {
                super(view);

                txtColor = view.findViewById(R.id.palette_item_text);
                itemBackground = view.findViewById(R.id.ll_palette_item);

            }
        }
    }

}
