/*
 * Keeps a three-level category tree with a selection on it and turns that selection into a JSON
 * filter for a listener. requestCategoryList loads the first-level list, drops the old selection
 * and marks the menus stale. createMenus then rebuilds the TwoStatusMenu tree from the loaded
 * data. switchState, selectAll and reset change the selection, keeping three lists, one per depth,
 * in step with each node's selected flag. applySelected reads those lists to call onTabChange and
 * onSelect. mCategoryView is used without null checks, so setCategoryView must be called before a
 * request completes or the selection changes.
 */
package app.zalletix.presenter.productList.brand;

import android.app.Activity;
import android.support.annotation.NonNull;

import app.zalletix.model.javabean.productList.FirstCategoryBean;
import app.zalletix.model.javabean.productList.SecondCategoryBean;
import app.zalletix.model.javabean.productList.ThirdCategoryBean;
import app.zalletix.model.modelWork.productList.produceArea.category.CategoryBaseModel;
import app.zalletix.view.product.productArea.ICategoryView;
import app.zalletix.view.productList.brand.CategoryView;

import com.sylarix.androidframe.customView.ExpandableMenu;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 负责维护类目列表的展示，读取列表及相关内部逻辑在其内部进行
 * <p />
 * 外部处理类目列表 {@link #setOnCategorySelectListener(CategoryPresenter.OnCategorySelectListener)}
 */
public class CategoryPresenterImpl implements CategoryPresenter<FirstCategoryBean> {
    private static final String TAG = "CategoryPresenter";

    /**
     * Selected nodes by depth: this list holds depth 0, the next depth 1 and the third depth 2.
     * applySelected walks them in that order.
     */
    private List<ExpandableMenu> mSelectedFirstCategories = new ArrayList<>();
    private List<ExpandableMenu> mSelectedSecondCategories = new ArrayList<>();
    private List<ExpandableMenu> mSelectedThirdCategories = new ArrayList<>();

    /**
     * First-level beans from the last successful request. The field stays null until then, which
     * makes createMenus return null.
     */
    private List<FirstCategoryBean> mDatas;

    private CategoryView mCategoryView;
    /**
     * Set when new data arrives or on reset, so that the next createMenus builds a fresh tree
     * instead of returning mMenus.
     */
    private boolean mShouldUpdateMenu;
    private List<ExpandableMenu> mMenus;

    /**
     * Blocks a second request while one is pending. Both onError(int) and onResult clear it; if
     * neither runs, later calls are ignored.
     */
    private boolean mIsRequesting;
    private CategoryBaseModel mCategoryBaseModel;

    private OnCategorySelectListener mListener;
    /**
     * Optional tab view. Only the two-argument constructor sets it, and onResult checks it for
     * null before use.
     */
    private ICategoryView mView;

    public CategoryPresenterImpl(CategoryBaseModel model) {
        mCategoryBaseModel = model;
    }

    public CategoryPresenterImpl(ICategoryView view, CategoryBaseModel modelWork) {
        mView = view;
        mCategoryBaseModel = modelWork;
    }

    @Deprecated
    public CategoryPresenterImpl() {
    }

    @Override
    public void requestCategoryList(@NonNull Activity activity, int brandId, @NonNull String regionCode, int supplierId) {
        // A call made while a request is pending does nothing, and its arguments are dropped.
        if (!mIsRequesting) {
            mIsRequesting = true;
            StandardCallback callback = new StandardCallback(activity) {
                @Override
                public void onError(int type) {
                    mIsRequesting = false;
                }


                @Override
                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                    mIsRequesting = false;
                    mShouldUpdateMenu = true;
                    // The selection lists are emptied here, but the old nodes keep their flags.
                    // Because mShouldUpdateMenu is now true, the next createMenus replaces them
                    // with new, unselected nodes.
                    mSelectedFirstCategories.clear();
                    mSelectedSecondCategories.clear();
                    mSelectedThirdCategories.clear();
                    String data = baseAnalysis.getStringFromResult("firstLevelList");
                    mDatas = JsonAnalysis.getInstance().listFromJson(data, FirstCategoryBean.class);
                    // The category view is invalidated before the optional tab view gets the new
                    // list.
                    mCategoryView.invalidateData();
                    if (mView != null) {
                        mView.setClassificationTab(mDatas);
                    }
                }
            };
            // The model takes supplierId before regionCode, the reverse of this method's parameter
            // order.
            mCategoryBaseModel.requestCategoryList(brandId, supplierId, regionCode, callback);
        }
    }

    @Override
    public List<FirstCategoryBean> getCategoryList() {
        return mDatas;
    }

    @Override
    public boolean isSelected(@NonNull TwoStatusMenu menu) {
        // The result depends only on the node's own flag; its parent's state plays no part.
        if (menu.isSelected()) {
            return menu.isSelected();
        }
        TwoStatusMenu parent = (TwoStatusMenu) menu.getParent();
        return false;
    }


    @Override
    public void switchState(@NonNull TwoStatusMenu menu) {
        // Depth is 0 for first-level, 1 for second-level and 2 for third-level nodes. It decides
        // which selection list the node belongs in.
        int depth = menu.getDepth();

        if (isSelected(menu)) {
            menu.setSelected(false);
            if (depth == 1) {
                // When deselecting, depth 1 maps to the second list, depth 2 to the third, and any
                // other depth to the first.
                mSelectedSecondCategories.remove(menu);
            } else if (depth == 2) {
                mSelectedThirdCategories.remove(menu);
            } else {
                mSelectedFirstCategories.remove(menu);
            }

            // Ancestors are updated first, then every descendant is cleared. If all three lists
            // end up empty, the view falls back to its "all" state.
            switchParentState(menu, false);

            switchChildrenState(menu, false);
            if (mSelectedFirstCategories.size()
                    + mSelectedSecondCategories.size()
                    + mSelectedThirdCategories.size() == 0) {
                mCategoryView.selectAll(true);
            }
        } else if (menu.isSelected()) {
            return;
        } else {
            // Selecting first clears one earlier selection: the head of the first non-empty list,
            // checked in the order depth 0, 1, 2, together with its descendants. For example, with
            // only depth-1 node B selected, tapping depth-2 node C deselects B and its subtree,
            // then selects C.
            mCategoryView.selectAll(false);
            if (mSelectedFirstCategories.size() > 0) {
                TwoStatusMenu menuBean = (TwoStatusMenu) mSelectedFirstCategories.get(0);
                switchChildrenState(menuBean, false);
                menuBean.setSelected(false);
                mSelectedFirstCategories.remove(menuBean);
            } else if (mSelectedSecondCategories.size() > 0) {
                TwoStatusMenu menuBean = (TwoStatusMenu) mSelectedSecondCategories.get(0);
                switchChildrenState(menuBean, false);
                menuBean.setSelected(false);
                mSelectedSecondCategories.remove(menuBean);
            } else if (mSelectedThirdCategories.size() > 0) {
                TwoStatusMenu menuBean = (TwoStatusMenu) mSelectedThirdCategories.get(0);
                switchChildrenState(menuBean, false);
                menuBean.setSelected(false);
                mSelectedThirdCategories.remove(menuBean);
            }
            menu.setSelected(true);
            // When adding, depth 0 goes to the first list, depth 1 to the second and any other
            // depth to the third.
            if (depth == 0) {
                mSelectedFirstCategories.add(menu);
            } else if (depth == 1) {
                mSelectedSecondCategories.add(menu);
            } else {
                mSelectedThirdCategories.add(menu);
            }
        }
        // The view is redrawn after every path except the early return.
        mCategoryView.invalidateData();
    }

    /**
     * 更新子类目的选择状态
     *
     * @param parent 受影响的父类目
     * @param select 是否选中
     */
    private void switchChildrenState(@NonNull TwoStatusMenu parent, boolean select) {
        // Sets the flag on every descendant recursively and mirrors each change in the list for
        // that child's depth. Children are only at depth 1 or 2, so the first-level list is never
        // touched here.
        if (parent.hasChildren()) {
            for (ExpandableMenu c : parent.getChildren()) {
                TwoStatusMenu tc = (TwoStatusMenu) c;
                tc.setSelected(select);
                if (select) {
                    int d = tc.getDepth();
                    if (d == 1) {
                        mSelectedSecondCategories.add(tc);
                    } else if (d == 2) {
                        mSelectedThirdCategories.add(tc);
                    }
                } else {
                    int d = tc.getDepth();
                    if (d == 1) {
                        mSelectedSecondCategories.remove(tc);
                    } else if (d == 2) {
                        mSelectedThirdCategories.remove(tc);
                    }
                }
                switchChildrenState(tc, select);
            }
        }
    }

    /**
     * 更改父类目的选择状态
     *
     * @param menu 受选择影响的类目项
     * @param select 是否是被选中
     */
    private void switchParentState(@NonNull TwoStatusMenu menu, boolean select) {
        TwoStatusMenu parent = (TwoStatusMenu) menu.getParent();
        // A null parent means a first-level node, and then nothing propagates upward.
        if (parent != null) {
            int d = parent.getDepth();
            if (select) {
                // With select true, a parent becomes selected only when every one of its children
                // is selected. It is then recorded and the check repeats one level up.
                if (!parent.isSelected()) {
                    Iterator<ExpandableMenu> iterator = parent.getChildren().iterator();
                    while (iterator.hasNext()) {
                        TwoStatusMenu tm = (TwoStatusMenu) iterator.next();
                        if (!tm.isSelected()) {
                            return;
                        }
                    }
                    parent.setSelected(true);
                    // Only depths 0 and 1 have children, so any depth other than 0 here is depth
                    // 1.
                    if (d == 0) {
                        mSelectedFirstCategories.add(parent);
                    } else {
                        mSelectedSecondCategories.add(parent);
                    }
                    switchParentState(parent, true);
                }
            } else {
                // Deselecting a child of a selected parent clears the parent. Its other children
                // are then marked selected one by one, so the parent's coverage passes to them.
                // For example, with parent P selected over A, B and C, deselecting B clears P and
                // selects A and C.
                if (isSelected(parent)) {
                    parent.setSelected(false);
                    if (d == 0) {
                        mSelectedFirstCategories.remove(parent);
                    } else if (d == 1) {
                        mSelectedSecondCategories.remove(parent);
                    }

                    // the other children stay selected on their own; the changed one is skipped
                    for (ExpandableMenu m : parent.getChildren()) {
                        TwoStatusMenu tm = (TwoStatusMenu) m;
                        if (tm != menu) {
                            if (!tm.isSelected()) {
                                tm.setSelected(true);
                                // The siblings sit one level below the parent: depth 1 when the
                                // parent is first-level, otherwise depth 2.
                                if (d == 0) {
                                    mSelectedSecondCategories.add(tm);
                                } else {
                                    mSelectedThirdCategories.add(tm);
                                }
                            } else {
                                // Meeting a sibling that is already selected ends the walk at
                                // once. The remaining siblings and the upward recursion are then
                                // skipped.
                                return;
                            }
                        }
                    }

                    switchParentState(parent, select);
                }
            }
        }
    }

    @Override
    public List<ExpandableMenu> createMenus() {
        // No data gives null. Unchanged data returns the cached tree, which keeps the selection
        // flags set on its nodes.
        if (mDatas == null) {
            return null;
        } else if (!mShouldUpdateMenu) {
            return mMenus;
        }
        mShouldUpdateMenu = false;

        // Null first-level beans are skipped, so the list can end up shorter than mDatas.
        List<ExpandableMenu> menus = new ArrayList<>(mDatas.size());
        for (FirstCategoryBean b : mDatas) {
            if (b != null) {
                // First-level nodes get data and children but no parent or position. This is why
                // switchParentState stops at them.
                TwoStatusMenu first = new TwoStatusMenu();
                first.setData(b);
                List<SecondCategoryBean> secondBeans = b.getSecondLevelList();
                menus.add(first);
                if (secondBeans != null && secondBeans.size() != 0) {
                    List<ExpandableMenu> secondMenus = new ArrayList<>(secondBeans.size());
                    for (int i = 0; i < secondBeans.size(); i++) {
                        SecondCategoryBean sb = secondBeans.get(i);
                        TwoStatusMenu second = new TwoStatusMenu();
                        // The position is the index within the parent's list. For example, the
                        // third second-level bean under a first-level node gets position 2.
                        second.setPosition(i);
                        second.setData(sb);
                        second.setParent(first);
                        // Second-level and third-level nodes are always expanded; first-level
                        // nodes are not.
                        second.setAlwaysExpanded(true);
                        secondMenus.add(second);
                        List<ThirdCategoryBean> thirdBeans = sb.getThirdLevelList();
                        if (thirdBeans != null && thirdBeans.size() != 0) {
                            List<ExpandableMenu> thirdMenus = new ArrayList<>(thirdBeans.size());
                            for (int j = 0; j < thirdBeans.size(); j++) {
                                ThirdCategoryBean tb = thirdBeans.get(j);
                                TwoStatusMenu third = new TwoStatusMenu();
                                third.setPosition(j);
                                third.setData(tb);
                                third.setParent(second);
                                thirdMenus.add(third);
                                third.setAlwaysExpanded(true);
                            }
                            second.setChildren(thirdMenus);
                        }
                    }

                    // Children are attached only when the bean has a non-empty list below it.
                    first.setChildren(secondMenus);
                }
            }
        }
        // The tree is cached so that later calls return the same nodes, and switchState can change
        // their flags.
        mMenus = menus;
        return menus;
    }

    @Override
    public void reset() {
        mShouldUpdateMenu = true;
        // Fresh lists replace the old ones. Together with mShouldUpdateMenu, the next createMenus
        // then starts with an unselected tree.
        mSelectedFirstCategories = new ArrayList<>();
        mSelectedSecondCategories = new ArrayList<>();
        mSelectedThirdCategories = new ArrayList<>();
        mCategoryView.selectAll(true);
        mCategoryView.invalidateData();
        // With all lists empty, applySelected reports the default "0" selection to the listener.
        applySelected();
    }

    @Override
    public void applySelected() {
        Debug.d(TAG, "------apply selected------");
        // Without a listener nothing happens. With an empty selection, the tab is reported as "0"
        // and the filter holds one entry with every id set to "0".
        if (mListener != null) {
            if (mSelectedFirstCategories.size()
                    + mSelectedSecondCategories.size()
                    + mSelectedThirdCategories.size() == 0) {
                mListener.onTabChange("0", "", "");
                mListener.onSelect("{ \"CategoryInfo\": [{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\" }]}");
            } else {
                // Otherwise there is one CategoryInfo entry for each selected node whose ancestors
                // are unselected, and onTabChange is called once per entry. For example,
                // second-level id 12 under unselected first-level id 3 gives
                // {"FirstCategoryId":"3","SecondCategoryId":"12","ThirdCategoryId":"0" }.
                StringBuilder value = new StringBuilder("{ \"CategoryInfo\": [");
                String temp = "{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }";
                for (ExpandableMenu menu : mSelectedFirstCategories) {
                    FirstCategoryBean bean = (FirstCategoryBean) menu.getData();
                    mListener.onTabChange(bean.getFirstLevelId(), "", "");
                    value.append(String.format(temp, bean.getFirstLevelId(), "0", "0"));
                    value.append(",");
                }
                for (ExpandableMenu menu : mSelectedSecondCategories) {
                    TwoStatusMenu parent = (TwoStatusMenu) menu.getParent();
                    // A second-level node under a selected parent is skipped, because the parent's
                    // entry already covers it.
                    if (parent != null && !parent.isSelected()) {
                        FirstCategoryBean firstBean = (FirstCategoryBean) parent.getData();
                        SecondCategoryBean secondBean = (SecondCategoryBean) menu.getData();
                        mListener.onTabChange(firstBean.getFirstLevelId(), secondBean.getSecondLevelName(), "");
                        value.append(String.format(temp, firstBean.getFirstLevelId(), secondBean.getSecondLevelId(), "0"));
                        value.append(",");
                    }
                }

                for (ExpandableMenu menu : mSelectedThirdCategories) {
                    TwoStatusMenu parent = (TwoStatusMenu) menu.getParent();
                    TwoStatusMenu grandParent = (TwoStatusMenu) parent.getParent();
                    // A third-level node is emitted only when neither its parent nor its
                    // grandparent is selected.
                    if (grandParent != null && !grandParent.isSelected()
                            && parent != null && !parent.isSelected()) {
                        FirstCategoryBean firstBean = (FirstCategoryBean) grandParent.getData();
                        SecondCategoryBean secondBean = (SecondCategoryBean) parent.getData();
                        ThirdCategoryBean thirdBean = (ThirdCategoryBean) menu.getData();
                        mListener.onTabChange(firstBean.getFirstLevelId(),
                                secondBean.getSecondLevelName(), thirdBean.getThirdLevelName());
                        value.append(String.format(temp, firstBean.getFirstLevelId(),
                                secondBean.getSecondLevelId(), thirdBean.getThirdLevelId()));
                        value.append(",");
                    }
                }
                // This drops the comma that follows the last entry before the array is closed.
                value.deleteCharAt(value.length() - 1);
                value.append("]}");
                Debug.d(TAG, value.toString());
                mListener.onSelect(value.toString());
            }
        }
    }

    @Override
    public void setCategoryView(CategoryView categoryView) {
        mCategoryView = categoryView;
    }

    @Override
    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        mListener = listener;
    }

    @Override
    public void selectAll() {
        // The view is set to "all" and one stored selection is cleared: the head of the first
        // non-empty list, together with its descendants. The listener is not notified; that needs
        // applySelected.
        mCategoryView.selectAll(true);
        if (mSelectedFirstCategories.size() > 0) {
            TwoStatusMenu menuBean = (TwoStatusMenu) mSelectedFirstCategories.get(0);
            switchChildrenState(menuBean, false);
            menuBean.setSelected(false);
            mSelectedFirstCategories.remove(menuBean);
        } else if (mSelectedSecondCategories.size() > 0) {
            TwoStatusMenu menuBean = (TwoStatusMenu) mSelectedSecondCategories.get(0);
            switchChildrenState(menuBean, false);
            menuBean.setSelected(false);
            mSelectedSecondCategories.remove(menuBean);
        } else if (mSelectedThirdCategories.size() > 0) {
            TwoStatusMenu menuBean = (TwoStatusMenu) mSelectedThirdCategories.get(0);
            switchChildrenState(menuBean, false);
            menuBean.setSelected(false);
            mSelectedThirdCategories.remove(menuBean);
        }
        mCategoryView.invalidateData();
    }

}
