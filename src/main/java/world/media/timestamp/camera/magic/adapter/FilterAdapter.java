/*
 * Shows one RecyclerView row per entry of the filters array, each inflated from filter_item with
 * the constant's name in its filter_name text. A tap on a row passes that row's filter to the
 * FilterListener set last, and with none set the tap does nothing. The listener field is read when
 * the tap happens, not when the row is bound, so it may be set before or after the list appears.
 */
package world.media.timestamp.camera.magic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seu.magicfilter.filter.helper.MagicFilterType;

import world.media.timestamp.camera.R;

/**
 * The camera's filter list: one item a filter, showing its name; a tap hands the filter on.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    private final Context context;
    private final MagicFilterType[] filters;
    /**
     * Null until setOnFilterChangeListener is called; a later call replaces the earlier listener.
     */
    private FilterListener onFilterChangeListener;

    public FilterAdapter(Context context, MagicFilterType[] filters) {
        this.context = context;
        this.filters = filters;
    }

    public void setOnFilterChangeListener(FilterListener listener) {
        onFilterChangeListener = listener;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
        // The enum constant's declared name is shown as it stands, with no text resource.
        holder.name.setText(filters[position].name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFilterChangeListener != null) {
                    onFilterChangeListener.onFilterChanged(filters[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the array length, so an empty array shows no rows.
        return filters.length;
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FilterHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.filter_name);
        }
    }
}
