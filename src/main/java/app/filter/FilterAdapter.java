/*
 * Shows filter rules in a RecyclerView, one row per FilterItem, and passes row taps and long
 * presses to functions supplied by the caller. The constructor keeps the caller's list itself, and
 * updateItems later clears and refills that same list, so caller and adapter share it.
 * onCreateViewHolder inflates a row, and FilterViewHolder looks up its text views and attaches
 * ViewClickListener (kind 0) and FilterLongClickListener. onBindViewHolder then fills those views
 * from the item at the bound position. updateItems runs a DiffUtil pass through FilterDiffCallback
 * so that only changed rows are animated and rebound.
 */
package app.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.text.StringsKt;

import com.telviza.listutility.R;

import app.model.FilterItem;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Adapter for displaying a list of {@link FilterItem} objects in a RecyclerView.
 *
 * data: The list of {@link FilterItem} objects to display.
 * context: The context used to inflate the item views.
 */
public final class FilterAdapter extends RecyclerView.Adapter {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    public final Context context;
    /**
     * The list passed to the constructor, not a copy; updateItems mutates it in place.
     */
    public final List<FilterItem> items;
    /**
     * Invoked by ViewClickListener with the tapped row's item; its Boolean result is not used.
     */
    public final Function1<FilterItem, Boolean> onItemClick;
    /**
     * Its result is returned from onLongClick, so returning true consumes the long press.
     */
    public final Function1<FilterItem, Boolean> onItemLongClick;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only FilterViewHolder instances.
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        f3.e.h(holder, "holder");
        // A blank exclude text hides both its label and its value; INVISIBLE keeps their space, so
        // the row height does not change. The else branch is needed because a recycled holder may
        // still carry the hidden state from an earlier row.
        if (StringsKt.isBlank(this.items.get(i).textToExclude)) {
            holder.textToExclude.setVisibility(View.INVISIBLE);
            holder.excludeTitle.setVisibility(View.INVISIBLE);
        } else {
            holder.textToExclude.setVisibility(View.VISIBLE);
            holder.excludeTitle.setVisibility(View.VISIBLE);
        }
        // A blank filter text is shown as "Any"; for example "  " is displayed as "Any".
        TextView textView = holder.textToFilter;
        String str = this.items.get(i).textToFilter;
        if (StringsKt.isBlank(str)) {
            str = "Any";
        }
        textView.setText(str);
        // A blank currency value is given "0" alongside the ">= " prefix, so an empty minimum
        // still reads as a bound.
        holder.currencyValueToFilter.setText(f3.e.Q(">= ", StringsKt.isBlank(this.items.get(i).currencyValueToFilter) ? "0" : this.items.get(i).currencyValueToFilter));
        // Set even when blank, because the branch above has already hidden this view.
        holder.textToExclude.setText(this.items.get(i).textToExclude);
        // A blank item, unit or mile limit is given "Any" with the "<= " prefix. The miles line
        // tests the negated condition but picks the same way.
        holder.itemsValue.setText(f3.e.Q("<= ", StringsKt.isBlank(this.items.get(i).itemsValue) ? "Any" : this.items.get(i).itemsValue));
        holder.unitsValue.setText(f3.e.Q("<= ", StringsKt.isBlank(this.items.get(i).unitsValue) ? "Any" : this.items.get(i).unitsValue));
        holder.milesText.setText(f3.e.Q("<= ", !StringsKt.isBlank(this.items.get(i).milesValue) ? this.items.get(i).milesValue : "Any"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        f3.e.h(viewGroup, "parent");
        // Passing the parent with attachToRoot false applies its layout params while leaving the
        // RecyclerView to add the view.
        View rowItem = LayoutInflater.from(this.context).inflate(R.layout.recycler_item_layout_filter_item, viewGroup, false);
        f3.e.g(rowItem, "rowItem");
        return new FilterViewHolder(rowItem);
    }

    /**
     * The casts only narrow the declared function types. Both functions are only ever invoked with
     * FilterItem arguments.
     */
    @SuppressWarnings("unchecked")
    public FilterAdapter(List<FilterItem> data, Context context, Function1<? super FilterItem, Boolean> onItemClick, Function1<? super FilterItem, Boolean> onItemLongClick) {
        // Only data is null-checked; context and the two functions are stored unchecked.
        f3.e.h(data, "data");
        this.items = data;
        this.context = context;
        this.onItemClick = (Function1<FilterItem, Boolean>) onItemClick;
        this.onItemLongClick = (Function1<FilterItem, Boolean>) onItemLongClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Updates the data set of the adapter and notifies the RecyclerView of the changes.
     *
     * @param list The new list of {@link FilterItem} objects to display.
     */
    public final void updateItems(List<FilterItem> list) {
        // The diff must be computed first, while this.items still holds the old rows, because
        // FilterDiffCallback reads it as the old list.
        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new FilterDiffCallback(this.items, list));
        this.items.clear();
        this.items.addAll(list);
        // Dispatched after the list is replaced, so any rows rebound by these notifications read
        // the new contents.
        calculateDiff.dispatchUpdatesTo(this);
    }

    /**
     * ViewHolder for the FilterAdapter, holding the views of one filter row.
     */
    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        /**
         * The seven views of one row, looked up once per holder so that binding avoids repeated
         * findViewById calls.
         */
        public final TextView currencyValueToFilter;
        public final TextView excludeTitle;
        public final TextView itemsValue;
        public final TextView milesText;
        public final TextView textToExclude;
        public final TextView textToFilter;
        public final TextView unitsValue;

        public FilterViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.filter_item_text_to_filter_text);
            f3.e.g(findViewById, "view.findViewById(R.id.f\u2026item_text_to_filter_text)");
            this.textToFilter = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.filter_item_currency_value_to_filter_text);
            f3.e.g(findViewById2, "view.findViewById(R.id.f\u2026ncy_value_to_filter_text)");
            this.currencyValueToFilter = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.filter_item_text_to_exclude_text);
            f3.e.g(findViewById3, "view.findViewById(R.id.f\u2026tem_text_to_exclude_text)");
            this.textToExclude = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.filter_items_value);
            f3.e.g(findViewById4, "view.findViewById(R.id.filter_items_value)");
            this.itemsValue = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.filter_units_value);
            f3.e.g(findViewById5, "view.findViewById(R.id.filter_units_value)");
            this.unitsValue = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.filter_item_miles_text);
            f3.e.g(findViewById6, "view.findViewById(R.id.filter_item_miles_text)");
            this.milesText = (TextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.filter_item_text_to_exclude_title);
            f3.e.g(findViewById7, "view.findViewById(R.id.f\u2026em_text_to_exclude_title)");
            this.excludeTitle = (TextView) findViewById7;
            // The listeners keep the holder rather than a position, so the clicked item is looked
            // up with getAdapterPosition() at click time and stays correct after updates move
            // rows.
            view.setOnClickListener(new ViewClickListener(FilterAdapter.this, this, 0));
            view.setOnLongClickListener(new FilterLongClickListener(FilterAdapter.this, this));
        }
    }
}
