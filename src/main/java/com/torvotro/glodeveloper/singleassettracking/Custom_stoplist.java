/*
 * Shows a list of scheduled stops in a RecyclerView, one row for each stop. Each row is inflated
 * through data binding, and each bind copies four fields of a stop into the row's views. The list
 * passed to the constructor is kept by reference, so the adapter always shows what that list holds
 * at bind time.
 */
package com.torvotro.glodeveloper.singleassettracking;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvotro.glodeveloper.singleassettracking.Receiver.ScheduleStop;
import com.torvotro.glodeveloper.singleassettracking.databinding.CustomStoplistBinding;

import java.util.List;

class Custom_stoplist extends RecyclerView.Adapter<Custom_stoplist.MyViewHolder> {
    Context context;
    List<ScheduleStop> scheduleStopsres;

    /**
     * Stores the list without copying it. A null list would fail later in getItemCount.
     */
    public Custom_stoplist(SelectionActivity selectionActivity, List<ScheduleStop> scheduleStops) {
scheduleStopsres=scheduleStops;
context=selectionActivity;
    }

    @Override
    @NonNull
    public Custom_stoplist.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        // Inflating through DataBindingUtil links the binding to the root view, and the view
        // holder relies on that link to get the binding back.
        CustomStoplistBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.custom_stoplist, parent, false);
        return new Custom_stoplist.MyViewHolder(binding.getRoot());
    }


    @Override
    public void onBindViewHolder(@NonNull Custom_stoplist.MyViewHolder holder, int position) {
        // The position is an index into the stored list, so the list must not shrink between
        // getItemCount and this call.
        holder.binding.stopName.setText(scheduleStopsres.get(position).getStopID());
        holder.binding.arrivaltime.setText(scheduleStopsres.get(position).getArrivalTime());
        holder.binding.departtime.setText(scheduleStopsres.get(position).getDepartTime());
        holder.binding.orderno.setText(scheduleStopsres.get(position).getOrderNo());

    }

    @Override
    public int getItemCount() {
        return scheduleStopsres.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        CustomStoplistBinding binding;
        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);

            // getBinding works here only because the view was inflated with DataBindingUtil in
            // onCreateViewHolder.
            binding = DataBindingUtil.getBinding(itemView);
        }
    }
}
