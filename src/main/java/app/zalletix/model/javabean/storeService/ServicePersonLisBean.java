/*
 * Wraps a list of service people for a store, each held in a non-static inner ServicePersonBean.
 * createTest fills the list with nine sample people built by the inner bean's two sample builders.
 * Each person carries an int status code whose meanings are listed on the field, plus an optional
 * label.
 */
package app.zalletix.model.javabean.storeService;

import java.util.ArrayList;

/**
 * 服务人员列表Bean
 */

public class ServicePersonLisBean {


    /**
     * Exposed directly by the getter and setter without copying. createTest replaces it with a
     * fresh list.
     */
    private ArrayList<ServicePersonBean> servicePersonList;

    public ArrayList<ServicePersonBean> getServicePersonList() {
        return servicePersonList;
    }

    public void setServicePersonList(ArrayList<ServicePersonBean> servicePersonList) {
        this.servicePersonList = servicePersonList;
    }

    /**
     * Builds nine people on this instance and returns this. Six come from createTest with numbers
     * "0" to "5", and three come from createTest2 with numbers "6" to "8". The numbers are
     * continuous because the second loop adds 6 to i.
     */
    public ServicePersonLisBean createTest() {
        servicePersonList=new ArrayList<>();
        for(int i=0;i<6;i++){
            ServicePersonBean servicePersonBean=new ServicePersonBean();
            servicePersonBean.createTest();
            // Runs after createTest, which never sets personNo, so this is the only source of the
            // number.
            servicePersonBean.setPersonNo(""+i);
            servicePersonList.add(servicePersonBean);
        }
        for(int i=0;i<3;i++){
            ServicePersonBean servicePersonBean=new ServicePersonBean();
            // The createTest2 people have status 2 with a label. The first six have status 1 and a
            // null statusLabel.
            servicePersonBean.createTest2();
            servicePersonBean.setPersonNo(""+(i+6));
            servicePersonList.add(servicePersonBean);
        }

        return this;
    }

    /**
     * Non-static inner class, so every instance needs an enclosing ServicePersonLisBean.
     */
    public class ServicePersonBean {


        /**
         * personNo : 0；
         * servicePersonName : 李技师
         * remark : 专业疏通经络三十年、按到你嗨、按到你嗨
         */

        private String personNo;// 服务人员编号
        private String servicePersonName;//	服务人员名称
        private String guiderId;
        private String storeId;
        private String picUrl;
        private String remark;// 服务人员备注
        /**
         *  0 正常；1 已休；2已约满；3 请假；4 其它
         */
        private int status;
        /**
         * Only createTest2 sets statusLabel. Code that shows the label must handle null for the
         * other statuses.
         */
        private String statusLabel;

        public String getPersonNo() {
            return personNo;
        }

        public void setPersonNo(String personNo) {
            this.personNo = personNo;
        }

        public String getServicePersonName() {
            return servicePersonName;
        }

        public void setServicePersonName(String servicePersonName) {
            this.servicePersonName = servicePersonName;
        }

        public String getGuiderId() {
            return guiderId;
        }

        public void setGuiderId(String guiderId) {
            this.guiderId = guiderId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusLabel() {
            return statusLabel;
        }

        public void setStatusLabel(String statusLabel) {
            this.statusLabel = statusLabel;
        }


        /**
         * Sets name, picture, status 1 and remark, and returns this. guiderId, storeId and
         * statusLabel are left null.
         */
        public ServicePersonBean createTest() {
            servicePersonName="李技师";
            picUrl="https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1517893968428&di=c99dfad39cc9ce4fd0c3522eda97b87e&imgtype=0&src=http%3A%2F%2Fimg1.touxiang.cn%2Fuploads%2F20130529%2F29-065835_81.jpg";
            status=1;
            remark="专业疏通经络三十年、按到你嗨，专业疏通经络三十年、按到你嗨";
            return this;
        }

        /**
         * Like createTest but with status 2 and a matching statusLabel, so both a status code and
         * its label are present.
         */
        public ServicePersonBean createTest2() {
            servicePersonName="黄技师";
            picUrl="https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1517893968428&di=c99dfad39cc9ce4fd0c3522eda97b87e&imgtype=0&src=http%3A%2F%2Fimg1.touxiang.cn%2Fuploads%2F20130529%2F29-065835_81.jpg";
            status=2;
            statusLabel="已约满";
            remark="专业疏通经络三十年、按到你嗨，专业疏通经络三十年、按到你嗨";
            return this;
        }
    }
}
