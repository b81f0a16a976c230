package com.sylarix.androidframe.customView;

import java.util.List;

/**
 * 可展开菜单的一个节点。深度由父节点链决定（顶层为 0）；
 * isExpanded 为真时 ExpandableAdapter 显示它的子节点
 */
public class ExpandableMenu {

    private Object data;
    private ExpandableMenu parent;
    private List<ExpandableMenu> children;
    private int position;
    private boolean alwaysExpanded;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public ExpandableMenu getParent() {
        return parent;
    }

    public void setParent(ExpandableMenu parent) {
        this.parent = parent;
    }

    public List<ExpandableMenu> getChildren() {
        return children;
    }

    public void setChildren(List<ExpandableMenu> children) {
        this.children = children;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    /**
     * Index among its siblings.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDepth() {
        return parent == null ? 0 : parent.getDepth() + 1;
    }

    public void setAlwaysExpanded(boolean alwaysExpanded) {
        this.alwaysExpanded = alwaysExpanded;
    }

    /**
     * Whether the children are shown; subclasses with a state of their own (such as being
     * selected) may add to it.
     */
    public boolean isExpanded() {
        return alwaysExpanded;
    }
}
