/*
 * Adds a selected flag to an expandable menu; a selected menu reports itself expanded whatever the
 * base class state says.
 */
package app.zalletix.presenter.productList.brand;

import com.sylarix.androidframe.customView.ExpandableMenu;

/**
 * 可选中的类目菜单；选中时展开其子类目
 */
public class TwoStatusMenu extends ExpandableMenu {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isExpanded() {
        return super.isExpanded() || selected;
    }
}
