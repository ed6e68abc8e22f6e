/*
 * Forwards a long press on a filter row to the adapter's onItemLongClick, passing the item at the
 * holder's current adapter position. The function's result is returned, and that result decides
 * whether the press counts as consumed.
 */
package app.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for long clicks on views within the {@link FilterAdapter}.
 */
public final class FilterLongClickListener implements View.OnLongClickListener {
    public final FilterAdapter adapter;
    public final FilterAdapter.FilterViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        FilterAdapter filterAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        f3.e.h(filterAdapter, "this$0");
        f3.e.h(viewHolder, "this$1");
        // The position is read when the press happens, not when the listener is created, so it
        // matches the row's place after diff updates.
        return filterAdapter.onItemLongClick.invoke(filterAdapter.items.get(viewHolder.getAdapterPosition())).booleanValue();
    }

    public FilterLongClickListener(FilterAdapter filterAdapter, FilterAdapter.FilterViewHolder viewHolder) {
        this.adapter = filterAdapter;
        this.holder = viewHolder;
    }
}
