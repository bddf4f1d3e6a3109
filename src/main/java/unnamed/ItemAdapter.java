/*
 * List adapter that shows each item as text. Rows are inflated from one layout resource, also used
 * for drop-downs, and reused when Android passes a convertView. Each row is filled with the item
 * itself if it is a CharSequence, or with its toString() value otherwise. Items live in the list
 * set up by init, and addAll appends to it under a lock before signalling attached views to
 * refresh.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class ItemAdapter<T> extends BaseAdapter {
    /**
     * Only addAll takes this lock; getCount and getItem read the list without it.
     */
    private final Object lock = new Object();
    private List<T> items;
    private ArrayList<T> pendingItems;
    private int layoutResource;
    private int dropDownResource;
    private LayoutInflater inflater;
    private Context context;
    private int textViewId = 0;
    private boolean notifyOnChange = true;

    public ItemAdapter(Context context, int layoutResource) {
        init(context, layoutResource, 0, new ArrayList<T>());
    }

    /**
     * Adds the whole collection unless every element is already present, so overlap is not
     * filtered. With items [a, b], addAll([b, c]) gives [a, b, b, c], while addAll([a]) changes
     * nothing.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItemAdapter<T> addAll(Collection<? extends T> newItems) {
        synchronized (lock) {
            if (pendingItems != null) {
                if (!pendingItems.containsAll(newItems))
                    pendingItems.addAll(newItems);
            } else {
                if (!items.containsAll(newItems))
                    items.addAll(newItems);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
        return this;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // This only ever sets the flag to true, and nothing shown clears it, so every addAll
        // notifies.
        notifyOnChange = true;
    }

    private void init(Context context, int resource, int textViewId, List<T> objects) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dropDownResource = resource;
        layoutResource = resource;
        this.items = objects;
        // A null list is replaced by an empty LinkedList so that getCount, getItem and addAll
        // always have a list to work on.
        if (this.items == null) this.items = new LinkedList<>();
        this.textViewId = textViewId;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, layoutResource);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
        // A recycled convertView is reused as is, so it must come from the same layout resource.
        View view = (convertView != null) ? convertView : inflater.inflate(resource, parent, false);
        TextView textView;
        try {
            // The constructor always passes textViewId 0, so the row root itself must be a
            // TextView. Any other root type fails here with IllegalStateException on the first
            // getView.
            textView = (textViewId == 0) ? (TextView) view : view.findViewById(textViewId);
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }
        T item = getItem(position);
        if (item instanceof CharSequence) textView.setText((CharSequence) item);
        else textView.setText(item.toString());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, dropDownResource);
    }

    public int getLayoutResource() {
        return layoutResource;
    }
}
