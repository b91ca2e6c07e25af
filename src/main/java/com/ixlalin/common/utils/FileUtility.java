/*
 * Opens, shares and saves files through Android intents and external storage. Path strings first
 * go through getFileUriFromFileProvider, which returns null for a missing file; callers then show
 * a "file does not exist" toast. Each intent grants read permission on the URI and is wrapped in a
 * chooser. The two save methods write PNGs under a "Resumes" folder on external storage and return
 * the path, or "" or null on failure. Exceptions are caught and printed, not passed to callers.
 */
package com.ixlalin.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ixlalin.R;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtility {

    public static void openFileInNewApps(Context context, String fileStringUrl) {
        try {
            Uri fileUri = getFileUriFromFileProvider(context, fileStringUrl);
            if (fileUri != null) {
                openFile(context, fileUri);
            } else {
                Toast.makeText(context, R.string.sorry_the_file_does_not_exist, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareFileInNewApps(Context context, String fileStringUrl) {
        try {
            Uri fileUri = getFileUriFromFileProvider(context, fileStringUrl);
            if (fileUri != null) {
                Helper.showLogMessage("File uri", fileUri.toString());
                shareFile(context, fileUri);
            } else {
                Toast.makeText(context, R.string.sorry_the_file_does_not_exist, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri getFileUriFromFileProvider(Context context, String fileStringUrl) {
        Helper.showLogMessage("File StringUrl", fileStringUrl);
        File file = new File(fileStringUrl.trim());
        if (file.exists()) {
            Uri fileUri = null;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                //for lower version
                fileUri = Uri.fromFile(file);
            } else {
                fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".file_provider", file);
            }

            if (fileUri == null)
                fileUri = Uri.parse("file://" + fileStringUrl.trim());

            Helper.showLogMessage("File uri", fileUri.toString());
            Helper.showLogMessage("File uri Path", fileUri.getPath());

            return fileUri;
        } else {
            return null;
        }
    }

    /**
     * The MIME type is guessed from the URI's extension. An unknown extension gives null, so the
     * intent carries no type. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity
     * context.
     */
    public static void openFile(Context context, Uri uri) {
        try {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mime);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Puts the URI both in the data field and in EXTRA_STREAM, with the MIME type guessed from its
     * extension as openFile does.
     */
    public static void shareFile(Context context, Uri uri) {
        try {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setDataAndType(uri, mime);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The type is fixed to "application/pdf" whatever the file's extension, and the chooser title
     * comes from the open_with string.
     */
    public static void openPDFFile(Context context, String fileStringUrl) {
        try {
            Uri fileUri = getFileUriFromFileProvider(context, fileStringUrl);
            if (fileUri != null) {
                Helper.showLogMessage("File uri", fileUri.toString());

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_with)));
            } else {
                Toast.makeText(context, R.string.sorry_the_file_does_not_exist, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An empty path gets a "please try again" toast before any file lookup. A null path throws on
     * equals and is caught by the outer catch.
     */
    public static void sharePDFFile(Context context, String fileStringUrl) {
        try {
            if (!fileStringUrl.equals("")) {
                Uri fileUri = getFileUriFromFileProvider(context, fileStringUrl);
                if (fileUri != null) {
                    Helper.showLogMessage("File uri", fileUri.toString());

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");

                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.created_by_cvs_application));
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)));
                } else {
                    Toast.makeText(context, R.string.sorry_the_file_does_not_exist, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, R.string.please_try_again, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void openImageFile(Context context, String fileStringUrl) {
        try {
            Uri fileUri = getFileUriFromFileProvider(context, fileStringUrl);
            if (fileUri != null) {
                Helper.showLogMessage("File uri", fileUri.toString());

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, "image/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_with)));
            } else {
                Toast.makeText(context, R.string.sorry_the_file_does_not_exist, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns "" when the bitmap is null, external storage is not mounted, or either directory
     * cannot be made. Otherwise it returns the saved file's trimmed path.
     */
    public static String saveImageBitmapToLocal(Bitmap bitmap, String directoryName, String fileName) {
        String savedPath = "";
        try {
            if (bitmap != null) {
                File myDirectory;
                boolean created = false;
                String dirName = android.os.Environment.getExternalStorageDirectory() + File.separator + "Resumes" + File.separator + directoryName;
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    //Creating resumes Directory if it does not exist
                    myDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Resumes");
                    // exists() short-circuits, so mkdirs is only tried for a missing folder, and
                    // created stays true for a folder that already exists.
                    created = myDirectory.exists() || myDirectory.mkdirs();

                    if (created) {
                        //Creating storage Directory if it does not exist
                        myDirectory = new File(dirName);
                        created = myDirectory.exists() || myDirectory.mkdirs();
                    }
                }
                if (created) {
                    //Creating the file name
                    String fname = fileName + "_" + System.currentTimeMillis() + ".png";
                    myDirectory = new File(dirName, fname);

                    FileOutputStream out = new FileOutputStream(myDirectory);
                    // PNG is lossless, so the quality value 90 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

                    out.flush();
                    out.close();

                    savedPath = (dirName + File.separator + fname).trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return savedPath;
    }

    /**
     * Saves an image only if the image pipeline's main disk cache already holds it under the
     * encoded cache key for img_url. The cached file is decoded and re-encoded as PNG into
     * "Resumes/Posts". The method returns the new path, or null if the image is not cached, the
     * folder cannot be made, or anything throws.
     */
    public static String saveImageToLocalStorage(Context context, String img_url) {
        try {
            ImageRequest imageRequest = ImageRequest.fromUri(img_url);
            CacheKey cacheKey = null;
            if (imageRequest != null) {
                cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, context);
            }
            if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
                // The cast assumes the disk cache returns file-backed resources; any other
                // resource type throws and leads to a null result.
                FileBinaryResource resource = (FileBinaryResource) ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                String path = resource.getFile().getAbsolutePath();


                // decodeFile returns null for undecodable data, and nothing is written then, which
                // leads to a null result.
                Bitmap originalBitmap = BitmapFactory.decodeFile(path);

                // The result of making the parent folder is ignored; only the result for the Posts
                // folder decides whether writing goes ahead.
                File myDirectory = new File(Environment.getExternalStorageDirectory() + "/Resumes");
                if (!myDirectory.exists()) {
                    myDirectory.mkdirs();
                }
                myDirectory = new File(Environment.getExternalStorageDirectory() + "/Resumes/Posts");
                boolean resumesFolderCreated = false;
                if (!myDirectory.exists()) {
                    if (myDirectory.mkdirs()) {
                        resumesFolderCreated = true;
                    }
                } else {
                    resumesFolderCreated = true;
                }
                if (resumesFolderCreated && originalBitmap != null) {
                    String dirName = Environment.getExternalStorageDirectory() + "/Resumes/Posts";
                    // Names have seconds resolution and a 12-hour hour without a marker, so two
                    // saves whose time text matches write to the same name.
                    String fileName =  DateUtility.getCurrentDateTime2() + ".png";
                    myDirectory = new File(dirName, fileName);

                    FileOutputStream out = new FileOutputStream(myDirectory);
                    originalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

                    out.flush();
                    out.close();

                    return (dirName + "/" + fileName);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
