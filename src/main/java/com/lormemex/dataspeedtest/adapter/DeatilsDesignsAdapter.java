/*
 * Binds a list of MonthDetails to rows that each show one drawable, and supplies a touch listener
 * that turns a tap on a RecyclerView row into a callback with the row's view and adapter position.
 * The listener does not depend on this adapter; MoreAppsActivity attaches it to its grid of app
 * icons. Taps are recognised by a GestureDetector fed from onInterceptTouchEvent.
 */
package com.lormemex.dataspeedtest.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormemex.dataspeedtest.ProjectUtils.MonthDetails;
import com.lormemex.dataspeedtest.R;

import java.util.ArrayList;

/**
 * One row per entry, showing the entry's icon drawable.
 */
public class DeatilsDesignsAdapter extends RecyclerView.Adapter<DeatilsDesignsAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<MonthDetails> designDetailsArrayList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView Id_RowIcon;

        public MyViewHolder(View view) {
            super(view);
            Id_RowIcon = view.findViewById(R.id.Id_RowIcon);
        }
    }

    public DeatilsDesignsAdapter(Context mContext, ArrayList<MonthDetails> designDetailsArrayList) {
        this.mContext = mContext;
        this.designDetailsArrayList = designDetailsArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.details_designs_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getIconUrl here yields a drawable resource id, since setImageResource takes one.
        holder.Id_RowIcon.setImageResource(designDetailsArrayList.get(position).getIconUrl());
    }

    @Override
    public int getItemCount() {
        return designDetailsArrayList.size();
    }

    public interface ClickListener {
        void onClick(View view, int position);
    }

    /**
     * Reports a single tap on a row with the row's view and adapter position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returning true makes gestureDetector.onTouchEvent return true for the
            // up event that ends a tap; other events, such as the down or a scroll, give false.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of the short-circuit, the detector only sees events that land on a row, and
            // the callback gets the row under the up event.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes the gesture over, so the RecyclerView still scrolls and
            // onTouchEvent here is not called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
