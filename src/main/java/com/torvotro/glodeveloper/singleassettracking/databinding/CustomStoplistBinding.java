/*
 * View binding for the custom_stoplist layout. It holds typed references to the layout's root
 * RelativeLayout and its five child views: a table row and four text views. The layout has no
 * bound variables, so the dirty flags only track whether a rebind is pending, and executeBindings
 * has nothing to update. The static inflate and bind methods all end in either
 * DataBindingUtil.inflate or the tag-checked bind, which calls the constructor.
 */
package com.torvotro.glodeveloper.singleassettracking.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.torvotro.glodeveloper.singleassettracking.R;

public class CustomStoplistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView arrivaltime;
    @NonNull
    public final TextView departtime;
    /**
     * Starts with every bit set (-1). invalidateAll sets it to 1 and executeBindings clears it to
     * 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView orderno;
    @NonNull
    public final TextView stopName;
    @NonNull
    public final TableRow tableHead;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.table_head, 1);
        sViewsWithIds.put(R.id.stop_name, 2);
        sViewsWithIds.put(R.id.arrivaltime, 3);
        sViewsWithIds.put(R.id.departtime, 4);
        sViewsWithIds.put(R.id.orderno, 5);
    }

    public CustomStoplistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots are needed: the root at index 0 plus the five ids registered in the static
        // block at indexes 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.arrivaltime = (TextView) bindings[3];
        this.departtime = (TextView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's "layout/custom_stoplist_0" tag, which bind checked, now that the view
        // has been matched.
        this.mboundView0.setTag(null);
        this.orderno = (TextView) bindings[5];
        this.stopName = (TextView) bindings[2];
        this.tableHead = (TableRow) bindings[1];
        // Stores this binding on the root view, so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a binding pass is still pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id even though no variable fields exist, so the value is
        // discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a binding pass only clears the pending
            // state.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CustomStoplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomStoplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil uses the layout id to construct this binding class for the inflated
        // view.
        return DataBindingUtil.inflate(inflater, R.layout.custom_stoplist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CustomStoplistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomStoplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so its root layout params are not resolved against
        // a container before bind checks its tag.
        return bind(inflater.inflate(R.layout.custom_stoplist, null, false), bindingComponent);
    }

    @NonNull
    public static CustomStoplistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomStoplistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted. A null tag or any other value
        // reaches the RuntimeException below.
        if ("layout/custom_stoplist_0".equals(view.getTag())) {
            return new CustomStoplistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
