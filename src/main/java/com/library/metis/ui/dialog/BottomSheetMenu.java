/*
 * Builds a bottom sheet that shows the items of a menu resource as a grid of icons and titles
 * under an optional title. The constructor stores the menu resource, title and callback. initView
 * then inflates the layout, binds its views, inflates the menu and hands it to MenuListAdapter for
 * the GridView. Tapping a cell reports that item's menu id to the callback and closes the sheet.
 */
package com.library.metis.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.library.metis.ui.R;

public class BottomSheetMenu extends BottomSheetDialog implements AdapterView.OnItemClickListener {

    @BindView(R.id.bottom_sheet_title_image)
    ImageView titleImage;
    @BindView(R.id.bottom_sheet_title)
    TextView titleText;
    @BindView(R.id.grid_menu_list)
    GridView gridMenuView;

    String title;
    int menuResId;
    DialogInterface.OnClickListener callback;
    MenuListAdapter adapter;


    public BottomSheetMenu(@NonNull Context context, int menuResId, String title, DialogInterface.OnClickListener callback) {
        super(context);
        this.menuResId = menuResId;
        this.title = title;
        // initView reads these fields, so they must be assigned before it runs.
        this.callback = callback;
        initView();
    }

    private void initView() {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.bottom_menu_layout, null);
        setContentView(layout);
        // Binding against the inflated layout fills titleImage, titleText and gridMenuView, and
        // the code below needs them to be non-null.
        ButterKnife.bind(this, layout);

        // A null title leaves the title view as the layout defines it.
        if (title != null) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }

        // The PopupMenu is never shown. It only supplies an empty Menu for MenuInflater to fill
        // from menuResId.
        PopupMenu menu = new PopupMenu(getContext(), null);
        MenuInflater inflater = new MenuInflater(getContext());
        inflater.inflate(menuResId, menu.getMenu());
        adapter = new MenuListAdapter(getContext(), menu.getMenu());
        gridMenuView.setAdapter(adapter);
        gridMenuView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItem item = adapter.getItem(position);
        if (callback != null) {
            // The second argument is the item's menu id, not its grid position, so listeners
            // compare it with ids from the menu resource.
            callback.onClick(this, item.getItemId());
        }
        // The sheet closes after every tap, whether or not a callback is set.
        dismiss();
    }

    class MenuListAdapter extends BaseAdapter {

        Menu menu;
        Context context;

        public MenuListAdapter(Context context, Menu menu) {
            this.context = context;
            this.menu = menu;
        }

        @Override
        public int getCount() {
            // A null menu gives an empty grid instead of an exception.
            return menu != null ? menu.size() : 0;
        }

        @Override
        public MenuItem getItem(int position) {
            return menu.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position; the menu id comes from the item returned by
            // getItem.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MenuItem menuItem = getItem(position);

            Drawable drawable = menuItem.getIcon();
            CharSequence text = menuItem.getTitle();


            // A cell is inflated only when the grid has none to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.bottom_menu_item, null);
            }
            // A recycled cell is bound again, so it shows this item's icon and title.
            ImageView menuIconView = (ImageView) convertView.findViewById(R.id.menu_icon);
            TextView menuTextView = (TextView) convertView.findViewById(R.id.menu_text);
            menuIconView.setImageDrawable(drawable);
            menuTextView.setText(text);
            return convertView;
        }
    }
}
