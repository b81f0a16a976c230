/*
 * Models the category screen: a flat list of category tags plus a three-level tree of
 * FirstLevelList, SecondLevelList and ThirdLevelList. FirstLevelList extends the adapter library's
 * AbstractExpandableItem so it can expand into SecondLevelList rows. Both report fixed view types
 * through MultiItemEntity, 3 for first-level rows and 0 for second-level ones. ThirdLevelList is
 * not a list row type and only carries data.
 */
package app.zalletix.model.javabean.productList;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The goods categories, three levels deep, with the category tags.
 */
public class GoodsClassBean {
    private List<CategoryTag> categoryTagList;
    private List<FirstLevelList> firstLevelList;

    public List<CategoryTag> getCategoryTagList() {
        return categoryTagList;
    }

    public List<FirstLevelList> getFirstLevelList() {
        return firstLevelList;
    }

    /**
     * Replaces firstLevelList under a different name. The list reference is kept, not copied, so
     * later changes to the caller's list show here.
     */
    public void setLeftBeen(List<FirstLevelList> leftBeen) {
        firstLevelList = leftBeen;
    }

    /**
     * A static nested, read-only tag with an id and a name, with no link to the level tree.
     */
    public static class CategoryTag {
        private String categoryTagId;
        private String categoryTagName;

        public String getCategoryTagId() {
            return categoryTagId;
        }

        public String getCategoryTagName() {
            return categoryTagName;
        }
    }

    public static class FirstLevelList extends AbstractExpandableItem<GoodsClassBean.SecondLevelList> implements Serializable, MultiItemEntity {
        /**
         * advertisementType, bannerUrl, linkId and linkValue are read-only banner data.
         * advertisementType is an int and reads 0 when absent.
         */
        private int advertisementType;
        private String bannerUrl;
        private String firstLevelId;
        private String firstLevelName;
        /**
         * An int flag taken from the data. isShowThree below is separate UI state with its own
         * setter, and the two never affect each other.
         */
        private int isThirdLevel;
        private String linkId;
        private String linkValue;
        private List<SecondLevelList> secondLevelList;
        /**
         * Text, so a count has to be parsed by the caller.
         */
        private String total;
        private boolean isShowThree;
        private int position;

        public int getAdvertisementType() {
            return advertisementType;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }

        public void setFirstLevelName(String firstLevelName) {
            this.firstLevelName = firstLevelName;
        }

        public int getIsThirdLevel() {
            return isThirdLevel;
        }

        public String getLinkId() {
            return linkId;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public List<SecondLevelList> getSecondLevelList() {
            return secondLevelList;
        }

        public String getTotal() {
            return total;
        }

        public boolean isShowThree() {
            return isShowThree;
        }

        public void setShowThree(boolean isShowThree) {
            this.isShowThree = isShowThree;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Counts the secondLevelList entries, and a null list counts as 0, so callers need no null
         * check.
         */
        public int getChildrenCount() {
            return secondLevelList == null ? 0 : secondLevelList.size();
        }

        @Override
        public int getItemType() {
            // Every first-level row gets view type 3, which differs from SecondLevelList's 0, so
            // the multi-type adapter can tell the two levels apart.
            return 3;
        }

        /**
         * Level 0 marks the top of the expandable tree. SecondLevelList does not extend
         * AbstractExpandableItem, so it has no level and cannot be expanded itself.
         */
        public int getLevel() {
            return 0;
        }
    }

    /**
     * The second tree level and a list row. It is not expandable, so its thirdLevelList is reached
     * by reading the getter, not through adapter expansion.
     */
    public static class SecondLevelList implements Serializable, MultiItemEntity {
        private String picUrl;
        private String secondLevelId;
        private String secondLevelName;
        private List<ThirdLevelList> thirdLevelList;

        public String getPicUrl() {
            return picUrl;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public void setSecondLevelName(String secondLevelName) {
            this.secondLevelName = secondLevelName;
        }

        public List<ThirdLevelList> getThirdLevelList() {
            return thirdLevelList;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    public static class ThirdLevelList implements Serializable {
        private String picUrl;
        private String thirdLevelId;
        private String thirdLevelName;
        private String firstLevelIds;
        private String secondLevelIds;

        public String getPicUrl() {
            return picUrl;
        }

        public String getThirdLevelId() {
            return thirdLevelId;
        }

        public void setThirdLevelId(String thirdLevelId) {
            this.thirdLevelId = thirdLevelId;
        }

        public String getThirdLevelName() {
            return thirdLevelName;
        }

        public void setThirdLevelName(String thirdLevelName) {
            this.thirdLevelName = thirdLevelName;
        }

        public void setFirstLevelIds(String firstLevelIds) {
            this.firstLevelIds = firstLevelIds;
        }

        public void setSecondLevelIds(String secondLevelIds) {
            this.secondLevelIds = secondLevelIds;
        }
    }
}
