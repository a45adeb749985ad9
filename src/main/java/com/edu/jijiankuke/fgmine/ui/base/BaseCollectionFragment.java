/*
 * Shows the current user's favorites of one collection type and manages a multi-select mode over
 * them. initLazyView builds the adapter and the selection list, and onLazyInitView then triggers
 * the first load through the view model. In selection mode, both row taps and checkbox clicks
 * reach onItemChecked, which updates selectedItems and republishes it through liveSelection. The
 * LiveData returned by beginSelection passes these changes to the caller. beginSelection relies on
 * initLazyView having run first, because selectedItems is created there. Subclasses supply the
 * adapter, the collection type and the action for a tap outside selection mode.
 */
package com.edu.jijiankuke.fgmine.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.framework.ui.livedata.OneShotLiveData;
import com.edu.framework.base.mvvm.BaseMVVMSupportFragment;
import com.edu.framework.db.data.mine.FavoriteMaterialDto;
import com.edu.framework.user2.UserCache;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.databinding.MineListBinding;
import com.edu.jijiankuke.fgmine.vm.MineVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 *
 */
public abstract class BaseCollectionFragment
        extends BaseMVVMSupportFragment<MineListBinding, MineVM>
        implements BaseCollectionAdapter.CheckListener {

    protected BaseCollectionAdapter adapter;
    protected abstract BaseCollectionAdapter createAdapter();
    /**
     * Created in initLazyView and holds the same list instance for the whole lifetime of the view.
     */
    private List<FavoriteMaterialDto> selectedItems;
    /**
     * Decides whether a row tap toggles selection or opens the item.
     */
    protected boolean isSelecting;
    /**
     * Set by showEmptyState and consumed the next time the fragment becomes visible.
     */
    protected boolean needsRefresh;
    /**
     * The last list delivered by either loadData or loadCollection.
     */
    private List<FavoriteMaterialDto> dataList;

    /**
     * Each change sets the same selectedItems list instance as the value.
     */
    private OneShotLiveData<List<FavoriteMaterialDto>> liveSelection = new OneShotLiveData<>();

    public List<FavoriteMaterialDto> getDataList() {
        return dataList;
    }

    protected abstract int getCollectionType();

    protected abstract void onItemClicked(FavoriteMaterialDto item);

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_collection_common;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A null list and an empty list both show the empty-state text. The adapter receives the value
     * either way.
     */
    protected void updateList(List<FavoriteMaterialDto> value) {
        if ((value != null) && (value.size() > 0)) {
            binding.tvNoneData.setVisibility(View.GONE);
            binding.rvResList.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoneData.setVisibility(View.VISIBLE);
            binding.rvResList.setVisibility(View.GONE);
        }
        adapter.setNewData(value);
    }

    public void search(String keyword) {
        loadCollection(keyword);
    }

    /**
     * Reads the local favorites without a loading dialog. Each call registers a new observer owned
     * by this fragment.
     */
    public void loadData() {
        viewModel.getLocalFavorites(UserCache.getInstance().getCollectCourseId(), getCollectionType())
                .observe(this, respFavoritesInfos -> {
                    dataList = respFavoritesInfos;
                    updateList(respFavoritesInfos);
                });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadCollection(UserCache.getInstance().getCollectCourseId());
    }

    /**
     * Clears the visible list and schedules a reload for the next time setUserVisibleHint reports
     * the fragment as visible.
     */
    public void showEmptyState() {
        needsRefresh = true;
        updateList(null);
    }

    /**
     * Shows the loading dialog, then dismisses it when the result arrives and displays that
     * result.
     */
    private void loadCollection(String courseId) {
        showDefaultLoading();
        viewModel.getFavorites(courseId,
                getCollectionType()).observe(this, value -> {
            dismissDialog();
            dataList = value;
            updateList(value);
        });
    }

    /**
     * Starts a fresh selection. Earlier picks are cleared here, and selectAll shows every checkbox
     * unticked.
     */
    public LiveData<List<FavoriteMaterialDto>> beginSelection() {
        isSelecting = true;
        selectedItems.clear();
        adapter.selectAll();
        return liveSelection;
    }

    /**
     * Hides the checkboxes but keeps selectedItems and the items' checked flags until the next
     * beginSelection clears them.
     */
    public void endSelection() {
        isSelecting = false;
        adapter.deselectAll();
    }

    @Override
    public void initLazyView() {
        selectedItems = new ArrayList<>();
        adapter = createAdapter();
        adapter.setCheckListener(this);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        binding.rvResList.setAdapter(adapter);

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (isSelecting) {
                // Toggles the item, stores it back at its position, and reports it, so the tap
                // path updates selectedItems the same way a checkbox click does.
                FavoriteMaterialDto data = (FavoriteMaterialDto) quickAdapter.getItem(position);
                data.checked = !data.checked;
                adapter.setData(position, data);
                ((BaseCollectionAdapter) quickAdapter).notifyItemChecked(data);

                // The checkbox on the visible row is also set directly, so it matches the toggled
                // flag.
                View cbCheck = quickAdapter.getViewByPosition(binding.rvResList, position, R.id.cbCheck);
                ((CheckBox) cbCheck).setChecked(data.checked);
            } else {
                // Guards against a position beyond the current data, for example after the list
                // was replaced.
                if ((adapter.getData() != null) && (adapter.getData().size() > position)) {
                    onItemClicked((FavoriteMaterialDto) adapter.getData().get(position));
                }
            }
        });

    }

    public void initViewObservable() {

    }

    @Override
    public void onItemChecked(FavoriteMaterialDto data) {
        // A checked item is appended to the list. An unchecked item is removed only if it is
        // present, so unchecking an unknown item changes nothing.
        if (data.checked) {
            selectedItems.add(data);
        } else {
            if (selectedItems.contains(data))
                selectedItems.remove(data);
        }
        liveSelection.setValue(selectedItems);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment turns visible with a pending refresh, and clears the flag
        // on every visible event.
        if (isVisibleToUser) {
            if (needsRefresh) {
                loadCollection(UserCache.getInstance().getCollectCourseId());
            }
            needsRefresh = false;
        }
    }
}
