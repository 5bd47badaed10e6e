/*
 * Shows each app's icon in a NetworkImageView, fetched over HTTP by a Volley ImageLoader that each
 * adapter builds with its own request queue. Binding a row hands the entry's IconUrl and the
 * shared loader to the view, which requests the image and draws it when it arrives. Loaded bitmaps
 * are kept in an in-memory cache that the loader consults before any request.
 */
package com.lormemex.dataspeedtest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.lormemex.dataspeedtest.ProjectUtils.MoreApps;
import com.lormemex.dataspeedtest.R;

import java.util.ArrayList;

/**
 * One cell per app, showing its icon fetched from IconUrl.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<MoreApps> moreAppsArrayList;
    private ImageLoader imageLoader;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView Id_AppIcon;

        public MyViewHolder(View view) {
            super(view);
            Id_AppIcon = view.findViewById(R.id.Id_AppIcon);
        }
    }

    public MoreAppsAdapter(Context mContext, ArrayList<MoreApps> moreAppsArrayList) {
        this.mContext = mContext;
        this.moreAppsArrayList = moreAppsArrayList;
        imageLoader = new ImageLoader(Volley.newRequestQueue(mContext), new ImageLoader.ImageCache() {
            // LruCache counts entries unless sizeOf is overridden, so this holds up to 20 bitmaps
            // and drops the least recently used beyond that.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.more_apps_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Recycled views are rebound to another URL here, and the NetworkImageView then loads that
        // one instead.
        holder.Id_AppIcon.setImageUrl(moreAppsArrayList.get(position).getIconUrl(), imageLoader);
    }

    @Override
    public int getItemCount() {
        return moreAppsArrayList.size();
    }
}
