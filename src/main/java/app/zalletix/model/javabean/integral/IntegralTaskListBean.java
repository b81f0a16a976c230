/*
 * Lists the tasks that earn points, each as a PointNumTask with title, subtitle, picture, reward
 * text, an int task type and an int completion flag. A separate int download reward sits beside
 * the list, and both classes expose only getters.
 */
package app.zalletix.model.javabean.integral;

import java.util.List;

/**
 * The tasks that earn points.
 */
public class IntegralTaskListBean {
    private int downLoadPointNum;
    private List<PointNumTask> pointNumTaskList;

    public int getDownLoadPointNum() {
        return downLoadPointNum;
    }

    public List<PointNumTask> getPointNumTaskList() {
        return pointNumTaskList;
    }

    public static class PointNumTask {
        /**
         * An int flag that defaults to 0 when no value is set.
         */
        private int isCompleted;
        private String picUrl;
        private String sendPointNum;
        private String subTitle;
        private int taskType;
        private String title;

        public int getIsCompleted() {
            return isCompleted;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getSendPointNum() {
            return sendPointNum;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getTaskType() {
            return taskType;
        }

        public String getTitle() {
            return title;
        }
    }
}
