/*
 * Backs a list of menu titles, one TextView row per MenuTopResponse, and reports taps through an
 * optional CategorySelectedListener. The constructor keeps the caller's list itself, so later
 * changes to it show once the adapter is notified.
 */
package com.android.express.mainmodule.mvp.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.express.mainmodule.R;
import com.android.express.mainmodule.mvp.main.model.MenuTopResponse;

import java.util.ArrayList;

/**
 * One row per menu title; a tap hands the row's position and menu to the listener.
 */
public class CategoryDropdownAdapter extends RecyclerView.Adapter<CategoryDropdownAdapter.ViewHolder> {

    private ArrayList<MenuTopResponse> menuTopResponse;
    private CategorySelectedListener categorySelectedListener;

    public CategoryDropdownAdapter(ArrayList<MenuTopResponse> menuTopResponse) {
        this.menuTopResponse = menuTopResponse;
    }

    public void setCategorySelectedListener(CategorySelectedListener categorySelectedListener) {
        this.categorySelectedListener = categorySelectedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, since it is cast and reused as the title view.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_drop_down_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtTitle.setText(menuTopResponse.get(position).getTitle());
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at tap time rather than the bound position, so a row
            // that moved after binding still reports its own menu. NO_POSITION, seen while a row
            // is being removed, is ignored.
            int pos = holder.getAdapterPosition();
            if (categorySelectedListener != null && pos != RecyclerView.NO_POSITION) {
                categorySelectedListener.onCategorySelected(pos, menuTopResponse.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuTopResponse.size();
    }

    public interface CategorySelectedListener {
        void onCategorySelected(int position, MenuTopResponse menu);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;

        ViewHolder(TextView itemView) {
            super(itemView);
            // itemView is the TextView itself, so the title needs no findViewById.
            txtTitle = itemView;
        }
    }
}
