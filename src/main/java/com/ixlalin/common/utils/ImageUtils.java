/*
 * Converts images between content URIs, Bitmaps, PNG or JPEG bytes and Base64 text, and fetches
 * them from the server either asynchronously through a Volley queue or blocking through Fresco's
 * pipeline. getByteImageFromUrl picks between Fresco and a local stream by the URL's prefix, and
 * getFullImageUrl builds server addresses from the API root held in the preferences. The only
 * shared state is the request queue, created once and reused by every getImageByVolley call.
 */
package com.ixlalin.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.ixlalin.App;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.data.server.ApiLink;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * Conversions between bitmaps, bytes and Base64, and image loading from local paths and the
 * server.
 */
public class ImageUtils {

    /**
     * Longest side, in pixels, of an image after compressImage.
     */
    private static final int MAX_IMAGE_SIZE = 1024;

    /**
     * Created on first use from the application context, so the queue holds no activity, and
     * shared afterwards.
     */
    private static RequestQueue requestQueue;

    /**
     * Reads the image at uri, scales it down to at most MAX_IMAGE_SIZE on its longest side and
     * returns it as JPEG bytes at quality 80. Returns null when the image cannot be read.
     */
    public static byte[] compressImage(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Example: a 4000x3000 image gives a ratio of 1024/4000 = 0.256 and is scaled to
            // 1024x768; an 800x600 image gives a ratio above 1 and keeps its size.
            float ratio = (float) MAX_IMAGE_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (ratio < 1)
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG drops any transparency; quality 80 gives a smaller byte array at the cost of
            // some detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getBitmapFromByte(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * PNG, so transparency (a signature's background) is kept.
     */
    public static byte[] getByteFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public static String getStringFromBitmap(Bitmap bitmap) {
        // Base64.DEFAULT puts a line break every 76 characters, so the receiving side must accept
        // wrapped text.
        return Base64.encodeToString(getByteFromBitmap(bitmap), Base64.DEFAULT);
    }

    /**
     * A relative server path such as "users/5.png" gets the server root (scheme and host of the
     * API root that ApiLink uses) in front. Web addresses, local paths, content/file URIs and ""
     * are returned unchanged, and so is every value while no application context exists.
     */
    public static String getFullImageUrl(String url) {
        Context context = App.Companion.getContext();
        // A leading slash marks a local file path and "://" any address that already has a scheme,
        // so both skip the rewrite.
        if (context == null || url.isEmpty() || url.startsWith("/") || url.contains("://"))
            return url;
        // User(0) serves only as a sample API address; only its scheme and authority are kept, so
        // any path in the API root is left out of the image address.
        Uri api = Uri.parse(new ApiLink(new SharedPreference(context)).User(0));
        return api.getScheme() + "://" + api.getEncodedAuthority() + "/" + url;
    }

    /**
     * A case-insensitive "http" prefix shows the image in the server view; anything else is a
     * local URI for the plain ImageView. Only one of the two views is visible.
     */
    public static void setLocalOrServerImage(String url, ImageView localImage, SimpleDraweeView serverImage) {
        if (url.toLowerCase().startsWith("http")) {
            localImage.setVisibility(View.GONE);
            serverImage.setVisibility(View.VISIBLE);
            serverImage.setImageURI(Uri.parse(url));
        } else {
            serverImage.setVisibility(View.GONE);
            localImage.setVisibility(View.VISIBLE);
            localImage.setImageURI(Uri.parse(url));
        }
    }

    /**
     * Loads the image in the background and sets it on imageView, as a BitmapDrawable, on the main
     * thread. On an error the view keeps its image.
     */
    public static void getImageByVolley(Context context, String url, ImageView imageView) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        // A maxWidth and maxHeight of 0 decode the image at full size, so CENTER_INSIDE does not
        // shrink it; the error listener only prints the stack trace.
        requestQueue.add(new ImageRequest(url, imageView::setImageBitmap, 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, Throwable::printStackTrace));
    }

    /**
     * Blocks until Fresco has fetched and decoded the image, and returns a copy of it (Fresco's own
     * bitmap is released here). Returns null when it cannot be loaded.
     */
    public static Bitmap getBitmapFromUrlByFresco(Context context, String url) {
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(com.facebook.imagepipeline.request.ImageRequest.fromUri(url), context);
        try {
            // waitForFinalResult blocks the calling thread, so this is meant for a background
            // thread, not the main thread.
            CloseableReference<CloseableImage> reference = DataSources.waitForFinalResult(dataSource);
            if (reference != null) {
                try {
                    if (reference.get() instanceof CloseableBitmap)
                        return ((CloseableBitmap) reference.get()).getUnderlyingBitmap().copy(Bitmap.Config.ARGB_8888, false);
                } finally {
                    CloseableReference.closeSafely(reference);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            dataSource.close();
        }
        return null;
    }

    /**
     * The image as PNG bytes, for the PDF: a web address through Fresco, anything else as a local
     * path or URI. Returns null for "" or an image that cannot be read.
     */
    public static byte[] getByteImageFromUrl(Context context, String url) {
        if (url == null || url.isEmpty())
            return null;
        try {
            Bitmap bitmap;
            if (url.toLowerCase().startsWith("http")) {
                bitmap = getBitmapFromUrlByFresco(context, url);
            } else {
                // An absolute path is wrapped as a file URI so the content resolver can open it;
                // other values, such as content URIs, are parsed as they are.
                Uri uri = url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            // A null bitmap from a failed Fresco load or an undecodable stream gives null instead
            // of bytes.
            return bitmap == null ? null : getByteFromBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws a drawable resource (vector or XML drawables included) at its intrinsic size.
     */
    public static Bitmap getBitmapFromXMLDrawable(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // A drawable without an intrinsic size, such as a plain colour, reports -1, and
        // createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; without them the drawable paints into empty bounds and
        // the bitmap stays blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
