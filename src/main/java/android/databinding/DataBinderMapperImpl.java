/*
 * Maps layout ids and root-view tags to generated bindings for the data-binding runtime. It
 * handles the custom_stoplist layout alone, and any other id or tag yields null or 0.
 */
package android.databinding;

import android.view.View;

import com.torvotro.glodeveloper.singleassettracking.BR;
import com.torvotro.glodeveloper.singleassettracking.R;
import com.torvotro.glodeveloper.singleassettracking.databinding.CustomStoplistBinding;

/**
 * What the data-binding compiler generates for an app: DataBindingUtil asks it for the binding of
 * each bound layout, here custom_stoplist alone.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Root-view tag that getLayoutId must match exactly to return the custom_stoplist layout id.
     */
    private static final String CUSTOM_STOPLIST_TAG = "layout/custom_stoplist_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.custom_stoplist) {
            return CustomStoplistBinding.bind(view, bindingComponent);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return CUSTOM_STOPLIST_TAG.equals(tag) ? R.layout.custom_stoplist : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only BR._all has a name; every other id gives null.
        return id == BR._all ? "_all" : null;
    }
}
