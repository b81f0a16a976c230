package app.zalletix.view.homepage.newmain.entity;

/**
 * One bottom tab as the tab JSON describes it: {"title", "iconUrl": {"normalUrl",
 * "selectedIconUrl"}, "tabType"}. Tab types: 1 home, 2 goods, 3 found, 4 cart, 5 me.
 */
public class TabEntity {

    private String title;

    private IconUrlBean iconUrl;

    private int tabType;

    public String getTitle() {
        return title;
    }

    public IconUrlBean getIconUrl() {
        return iconUrl;
    }

    public int getTabType() {
        return tabType;
    }

    /**
     * Server icons of a tab; an empty URL means the built-in icon is used.
     */
    public static class IconUrlBean {

        private String normalUrl;

        private String selectedIconUrl;

        public String getNormalUrl() {
            return normalUrl;
        }

        public String getSelectedIconUrl() {
            return selectedIconUrl;
        }
    }
}
