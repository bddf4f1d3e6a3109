/*
 * A BaseAdapter that shows items as text in rows inflated from one layout, used for both the list
 * and the drop-down. addItems appends under a lock and then notifies observers. getView and
 * getDropDownView share createViewFromResource, which reuses recycled rows and writes each item's
 * text.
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

public class SimpleListAdapter<T> extends BaseAdapter {

    private int dropDownResource;

    private int resource;

    private LayoutInflater inflater;

    private Context context;

    private boolean dirty = true;

    private List<T> items;

    private int textResourceId = 0;

    private final Object lock = new Object();

    private ArrayList<T> pendingItems;

    public SimpleListAdapter(Context context, int resource) {
        init(context, resource, 0, new ArrayList<T>());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SimpleListAdapter<T> addItems(Collection<? extends T> items) {
        // The lock covers only the list change; notifyDataSetChanged runs after it is released.
        synchronized (lock) {
            if (pendingItems != null) {
                // The whole collection is added unless every element is already present, so a
                // partial overlap creates duplicates. For example, [a, b] plus [b, c] becomes [a,
                // b, b, c], while adding [a] changes nothing.
                if (!pendingItems.containsAll(items)) pendingItems.addAll(items);
            } else {
                if (!this.items.containsAll(items)) this.items.addAll(items);
            }
        }
        if (dirty) notifyDataSetChanged();
        return this;
    }

    /**
     * Returns the adapter's own list rather than a copy. Changes made through it reach the adapter
     * without any notification.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        dirty = true;
    }

    private void init(Context context, int resource, int textViewResourceId, List<T> objects) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dropDownResource = resource;
        this.resource = resource;
        items = objects;
        // A null list is replaced by an empty LinkedList, so later size and get calls have a list
        // to work on.
        if (items == null) items = new LinkedList<>();
        textResourceId = textViewResourceId;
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
        // Ids are positions, so an insert or removal shifts the id of every later row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, resource);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        TextView text;
        // A recycled row is reused as is, which avoids inflating the layout again for each
        // position.
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }
        try {
            // The public constructor passes textResourceId 0, so the row's root view must itself
            // be a TextView. Any other root fails the cast, which is rethrown as
            // IllegalStateException.
            if (textResourceId == 0) {
                text = (TextView) view;
            } else {
                text = view.findViewById(textResourceId);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }
        T item = getItem(position);
        // CharSequence items are set directly, which keeps any styling spans; other items show
        // their toString().
        if (item instanceof CharSequence) {
            text.setText((CharSequence) item);
        } else {
            text.setText(item.toString());
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, dropDownResource);
    }

    public int getResource() {
        return resource;
    }

}
