/*
 * Stand-in for GroupRecyclerAdapter (com.githang.groundrecycleradapter), which no registry
 * serves: a RecyclerView adapter that shows each group of the given list as a header row followed
 * by its child rows. Rows are worked out from the list on every call, so the adapter follows
 * changes to it once notified.
 */
package com.githang.groundrecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private final List<G> mGroups;

    public GroupRecyclerAdapter(List<G> groups) {
        mGroups = groups;
    }

    public G getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH viewHolder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH viewHolder, int groupPosition, int childPosition);

    protected abstract int getChildCount(G group);

    @Override
    public int getItemCount() {
        int count = 0;
        for (G group : mGroups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[1] < 0) {
            onBindGroupViewHolder((GVH) holder, location[0]);
        } else {
            onBindChildViewHolder((CVH) holder, location[0], location[1]);
        }
    }

    /**
     * Returns {groupPosition, childPosition} of an adapter position; childPosition is -1 for a
     * group's header row.
     */
    private int[] locate(int position) {
        for (int group = 0; group < mGroups.size(); group++) {
            if (position == 0) {
                return new int[]{group, -1};
            }
            int children = getChildCount(mGroups.get(group));
            if (position <= children) {
                return new int[]{group, position - 1};
            }
            position -= children + 1;
        }
        throw new IndexOutOfBoundsException("No row at this position");
    }
}
