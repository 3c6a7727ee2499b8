/*
 * Feeds a RecyclerView whose first row is an upload button and whose other rows show the Files in
 * a Realm result set. getItemViewType marks position 0 as the upload row, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder either sets the upload caption or binds the File
 * one place earlier in the results. A tap on the upload row calls UploadListener.onUpload.
 */
package com.sylevex.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevex.me.R;
import com.sylevex.me.base.RealmRecycleAdapter;
import com.sylevex.me.entity.File;
import com.sylevex.me.widget.UploadedItemViewGroup;

import io.realm.RealmResults;

public class UploadAdapter extends RealmRecycleAdapter<RecyclerView.ViewHolder, File> {


    final UploadListener listener;
    private final String uploadText;
    private final int VIEW_TYPE_UPLOAD = 0;
    private final int VIEW_TYPE_ITEM = 1;

    public UploadAdapter(Context context, RealmResults realmResults, UploadListener listener, String deviceType) {
        super(context, realmResults);
        // The caption is formatted once, from the upload_text string resource with deviceType as
        // its argument.
        uploadText = context.getString(R.string.upload_text, deviceType);
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return VIEW_TYPE_UPLOAD;
            default:
                return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch(viewType) {
            case VIEW_TYPE_UPLOAD: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload, parent, false);
                holder = new UploadHolder(v);
                break;
            }
            default: {
                // The root of the item_uploaded layout must be an UploadedItemViewGroup, or this
                // cast throws ClassCastException.
                UploadedItemViewGroup v = (UploadedItemViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uploaded, parent, false);
                holder = new ItemHolder(v);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For example, with three files, positions 1 to 3 bind results 0 to 2.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_UPLOAD:
                ((UploadHolder) holder).setText(uploadText);
                break;
            default:
                // the first row is the upload button, so items are shifted by one
                ((ItemHolder) holder).bind(getItem(position - 1));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the upload button, so zero files still give one row and three files
        // give four.
        return super.getItemCount() + 1;
    }

    /**
     * Callback for a tap on the upload row.
     */
    public interface UploadListener {
        void onUpload();
    }

    /**
     * Registers itself as the click listener of its whole row. If the adapter's listener is null,
     * the tap does nothing.
     */
    public class UploadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView uploadTextView;

        public UploadHolder(View itemView) {
            super(itemView);
            this.uploadTextView = (TextView)itemView.findViewById(R.id.upload_text_view);
            itemView.setOnClickListener(this);
        }

        public void setText(String text) {
            this.uploadTextView.setText(text);
        }

        @Override
        public void onClick(View view) {
            if(null != listener) {
                listener.onUpload();
            }

        }
    }

    /**
     * Wraps the custom row view and delegates the binding of each File to it.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        UploadedItemViewGroup uploadedItemViewGroup;

        public ItemHolder(UploadedItemViewGroup uploadedItemViewGroup) {
            super(uploadedItemViewGroup);
            this.uploadedItemViewGroup = uploadedItemViewGroup;
        }

        public void bind(File file) {
            this.uploadedItemViewGroup.bind(file);
        }
    }
}
