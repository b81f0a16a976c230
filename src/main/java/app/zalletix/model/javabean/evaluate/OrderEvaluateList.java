/*
 * One page of items awaiting evaluation, with counters and switches; counts and flags such as
 * isEnabledEvaluation and isOpenPicComment are kept as strings, so callers parse or compare them
 * as text.
 */
package app.zalletix.model.javabean.evaluate;

import java.util.List;

/**
 * A page of ordered items to evaluate.
 */
public class OrderEvaluateList {
    private String alreadyEvaluationItemNum;
    private String commentPointNum;
    private String isEnabledEvaluation;
    private String isOpenPicComment;
    /**
     * Each entry is an OrderEvaluateBean; the list is returned as stored and is null when never
     * filled.
     */
    private List<OrderEvaluateBean> itemOrderEvaluationList;
    private String picCommentPointNum;
    private String total;

    public String getAlreadyEvaluationItemNum() {
        return alreadyEvaluationItemNum;
    }

    public String getCommentPointNum() {
        return commentPointNum;
    }

    public String getIsEnabledEvaluation() {
        return isEnabledEvaluation;
    }

    public String getIsOpenPicComment() {
        return isOpenPicComment;
    }

    public List<OrderEvaluateBean> getItemOrderEvaluationList() {
        return itemOrderEvaluationList;
    }

    public String getPicCommentPointNum() {
        return picCommentPointNum;
    }

    public String getTotal() {
        return total;
    }
}
