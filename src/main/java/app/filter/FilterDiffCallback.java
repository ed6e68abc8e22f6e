package app.filter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.model.FilterItem;

/**
 * Diff callback that calculates the difference between two lists of {@link FilterItem} objects.
 */
public final class FilterDiffCallback extends DiffUtil.Callback {
    public final List<FilterItem> oldList;
    public final List<FilterItem> newList;

    public FilterDiffCallback(List<FilterItem> oldList, List<FilterItem> newList) {
        // Only oldList is null-checked here, so a null newList fails later, when the callbacks read
        // it.
        f3.e.h(oldList, "oldList");
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * Returns the size of the old list.
     */
    @Override
    public int getOldListSize() {
        // Size of the list held before the update.
        return oldList.size();
    }

    /**
     * Returns the size of the new list.
     */
    @Override
    public int getNewListSize() {
        // Size of the list the adapter is switching to.
        return newList.size();
    }

    /**
     * Checks if two items are the same, by their text and currency value to filter.
     *
     * @param oldItemPosition The position of the item in the old list.
     * @param newItemPosition The position of the item in the new list.
     * @return True if the items are the same, false otherwise.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        FilterItem oldItem = oldList.get(oldItemPosition);
        String itemOldTextToFilter = oldItem.textToFilter;
        String itemOldCurrencyValueToFilter = oldItem.currencyValueToFilter;
        FilterItem newItem = newList.get(newItemPosition);
        String itemNewTextToFilter = newItem.textToFilter;
        // Identity is the pair of currency value and text to filter, not filterId, so two filters
        // with equal text and currency count as one item moved in place.
        return f3.e.a(itemOldCurrencyValueToFilter, newItem.currencyValueToFilter)
                && f3.e.a(itemOldTextToFilter, itemNewTextToFilter);
    }

    /**
     * Checks if the contents of two items are the same.
     *
     * @param oldItemPosition The position of the item in the old list.
     * @param newItemPosition The position of the item in the new list.
     * @return True if the contents of the items are the same, false otherwise.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents also compare filterId and every displayed field, so a changed exclude text or
        // limit rebinds the row even when areItemsTheSame() matched it by text and currency.
        return oldList.get(oldItemPosition).id == newList.get(newItemPosition).id
                && f3.e.a(oldList.get(oldItemPosition).textToFilter, newList.get(newItemPosition).textToFilter)
                && f3.e.a(oldList.get(oldItemPosition).currencyValueToFilter, newList.get(newItemPosition).currencyValueToFilter)
                && f3.e.a(oldList.get(oldItemPosition).textToExclude, newList.get(newItemPosition).textToExclude)
                && f3.e.a(oldList.get(oldItemPosition).itemsValue, newList.get(newItemPosition).itemsValue)
                && f3.e.a(oldList.get(oldItemPosition).unitsValue, newList.get(newItemPosition).unitsValue)
                && f3.e.a(oldList.get(oldItemPosition).milesValue, newList.get(newItemPosition).milesValue);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // No payload is returned, so a changed row is rebound in full.
        return null;
    }
}
