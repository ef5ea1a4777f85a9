/*
 * A popup window that lists the header categories in a vertical RecyclerView with dividers. The
 * constructor inflates and attaches the content at once, so the adapter already exists when
 * setCategorySelectedListener forwards a listener to it; the caller then sizes and shows the
 * popup.
 */
package com.android.express.mainmodule.mvp.main;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.android.express.mainmodule.R;
import com.android.express.mainmodule.mvp.main.model.MenuTopResponse;

import java.util.ArrayList;

public class CategoryDropdownMenu extends PopupWindow {
    private Context context;
    protected ArrayList<MenuTopResponse> menuTopResponse;
    private RecyclerView rvCategory;
    private CategoryDropdownAdapter dropdownAdapter;

    public CategoryDropdownMenu(Context context, ArrayList<MenuTopResponse> menuTopResponse){
        super(context);
        this.context = context;
        // Kept as given, without a copy; the same list goes to the adapter.
        this.menuTopResponse = menuTopResponse;
        setupView(this.menuTopResponse);
    }

    public void setCategorySelectedListener(CategoryDropdownAdapter.CategorySelectedListener categorySelectedListener) {
        this.dropdownAdapter.setCategorySelectedListener(categorySelectedListener);
    }

    private void setupView(ArrayList<MenuTopResponse> newsPaperHeader) {
        // Inflated with no parent, and the layout must contain rvCategory for the lookup below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.category_drop_down_popup_menu,null);
        rvCategory = contentView.findViewById(R.id.rvCategory);
        // Tells the list that its own size does not change with the adapter's content.
        rvCategory.setHasFixedSize(true);
        rvCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvCategory.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        dropdownAdapter = new CategoryDropdownAdapter(newsPaperHeader);
        rvCategory.setAdapter(dropdownAdapter);
        setContentView(contentView);
    }
}
