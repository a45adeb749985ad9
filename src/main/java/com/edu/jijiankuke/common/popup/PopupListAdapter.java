/*
 * ListView adapter that shows a list of strings with the popup_list_item layout. It reuses rows
 * through a ViewHolder kept in the view tag. A positive textSize overrides the layout's text size;
 * 0 or less keeps it.
 */
package com.edu.jijiankuke.common.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edu.jijiankuke.R;

import java.util.ArrayList;

public class PopupListAdapter extends BaseAdapter {
    private ArrayList<String> items = null;
    private Context context;
    private int textSize = 0;

    public PopupListAdapter(ArrayList<String> items, Context context, int textSize) {
        super();
        this.items = items;
        this.context = context;
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the Integer position, not the string, so callers read text from their own list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent ignores the layout_* attributes of the item's root
            // element.
            convertView = LayoutInflater.from(context).inflate(R.layout.popup_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.tv_popup_item);
            // Applied only when a row is created; recycled rows already carry the size because
            // textSize is fixed for the adapter.
            if (textSize > 0) {
                viewHolder.textView.setTextSize(textSize);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(items.get(position));
        return convertView;
    }

    class ViewHolder {
        public TextView textView;
    }
}
