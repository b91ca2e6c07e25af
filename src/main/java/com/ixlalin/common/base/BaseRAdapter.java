/*
 * Base RecyclerView adapter that list adapters extend. The constructor wires up the hosting
 * activity, preferences, API link and resume database. onCreateViewHolder turns a fixed set of
 * view-type codes into shared helper rows (ad, connection error, empty, loading, not found), whose
 * holders are nested here. It also keeps one lazily created progress dialog and wraps Helper and
 * Toast for alerts, toasts and logging. Without overrides the adapter reports zero items and binds
 * nothing, so subclasses supply the count and the binding.
 */
package com.ixlalin.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalin.R;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.data.server.ApiInterface;
import com.ixlalin.data.server.ApiLink;
import com.ixlalin.resumes.utils.ResumeDB;

public class BaseRAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ApiInterface {

    /**
     * The activity passed to the constructor. It also serves as the Context for dialogs, strings
     * and the database.
     */
    public Activity context;
    /**
     * Created on the first showProgressDialog call and kept for reuse afterwards.
     */
    private ProgressDialog pd;

    public SharedPreference sp;
    protected ApiInterface apiInterface;
    protected ApiLink apiLink;

    protected ResumeDB resumeDB;

    public BaseRAdapter(Activity activity) {
        super();

        this.context = activity;
        apiInterface = this;
        resumeDB = new ResumeDB(context);
        sp = new SharedPreference(activity);
        // Built last because it needs sp.
        apiLink = new ApiLink(sp);
    }

    @Override
    public int getItemCount() {
        // Returns zero, so a subclass that doesn't override this shows an empty list.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Helper row view types shared by subclasses
        switch (viewType) {
            // Both ad codes give a GoogleRowHolder and differ only in layout: this one uses the
            // medium layout, and 411987 uses the small one.
            case 311987:
                return new GoogleRowHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_list_google_native_ad_medium, parent, false));

            case 411987:
                return new GoogleRowHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_list_google_native_ad_small, parent, false));

            case 511987:
                return new ConnectionErrorHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_list_helper_connection_error, parent, false));

            case 611987:
                return new NullHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_list_helper_null, parent, false));

            case 711987:
                return new LoadHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_list_helper_load, parent, false));

            // Any other code, such as 0, falls back to the not-found row.
            default:
                return new NotFoundHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_list_helper_not_found, parent, false));
        }
    }

    public boolean isInternetAvailable(){
        // Plain connectivity check through Helper; unlike the activity base, it doesn't test
        // apiLink.
        return Helper.isInternetAvailable(context);
    }

    protected void hideProgressDialog() {
        // Does nothing when no dialog was ever created. The instance is kept after dismiss for the
        // next show.
        if (pd == null)
            return;
        pd.dismiss();
    }

    protected void showProgressDialog() {
        // Returns early while the dialog is already visible, so repeated calls don't stack shows.
        if (pd != null && pd.isShowing())
            return;

        if (pd == null) {
            pd = new ProgressDialog(context);
            // Not cancelable, so the user can't close it with back; only hideProgressDialog closes
            // it.
            pd.setCancelable(false);
        }

        // The message is set on every show, so it follows the current string resources.
        pd.setMessage(context.getString(R.string.loading));
        pd.show();
    }

    protected void showAlertDialog(String message){
        Helper.showAlert(context, message);
    }

    protected void showAlertDialog(int stringID){
        showAlertDialog(context.getString(stringID));
    }

    protected void showAlertDialog(String title, String message){
        Helper.showAlert(context, title, message);
    }

    protected void showAlertDialog(int stringID1, int stringID2){
        showAlertDialog(context.getString(stringID1), context.getString(stringID2));
    }

    public void showToast(String message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showToast(int messageRes){
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show();
    }

    public void showLogMessage(String key, String message){
        Helper.showLogMessage(key, message);
    }

    /**
     * Any non-zero stored user id counts as logged in.
     */
    protected boolean isThereLoggedUser(){
        return sp.getUserID() != 0;
    }

    protected void showGoogleAd(RecyclerView.ViewHolder mHolder, Object dataList) {
        try{
            // If mHolder is not a GoogleRowHolder, or its view is null, the exception is printed
            // and the row is left as it was.
            GoogleRowHolder holder = (GoogleRowHolder) mHolder;

            // Shows the ad container only when ad data is present. A null dataList hides it with
            // GONE, so it takes no space.
            if (dataList != null)
                holder.view.setVisibility(View.VISIBLE);
            else
                holder.view.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static class GoogleRowHolder extends RecyclerView.ViewHolder {
        public View view;

        GoogleRowHolder(View itemView) {
            super(itemView);
            try {
                // view stays null when the inflated layout has no child with id back.
                view = itemView.findViewById(R.id.back);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class LoadHolder extends RecyclerView.ViewHolder {
        LoadHolder(View itemView) {
            super(itemView);

        }
    }

    public static class ConnectionErrorHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, txt_details;
        public ImageView image;
        public LinearLayout linear_try_again;

        ConnectionErrorHolder(View itemView) {
            super(itemView);
            // Any id missing from the layout leaves that field null. These lookups are wrapped in
            // a try, whereas NotFoundHolder does the same kind of lookups without one.
            try {
                txt_title = itemView.findViewById(R.id.txt_title);
                txt_details = itemView.findViewById(R.id.txt_details);
                image = itemView.findViewById(R.id.image);
                linear_try_again = itemView.findViewById(R.id.linear_try_again);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class NotFoundHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, txt_details;
        public ImageView image;
        public LinearLayout linear_refresh;

        public NotFoundHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_details = itemView.findViewById(R.id.txt_details);
            image = itemView.findViewById(R.id.image);
            linear_refresh = itemView.findViewById(R.id.linear_refresh);
        }
    }

    public static class NullHolder extends RecyclerView.ViewHolder {
        NullHolder(View itemView) {
            super(itemView);
        }
    }
}
