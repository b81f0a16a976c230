/*
 * Read-only carrier for a page's evaluation preview. evaluationTotal is a count held apart from
 * evaluationList, so nothing here keeps it equal to the list's size; evaluationTips is display
 * text.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.evaluate.ProEvaluationBean;

import java.util.List;

/**
 * The evaluations shown on a goods detail page.
 */
public class ProEvaluationInfoBean {
    private List<ProEvaluationBean> evaluationList;
    private String evaluationTips;
    private int evaluationTotal;

    public List<ProEvaluationBean> getEvaluationList() {
        return evaluationList;
    }

    public String getEvaluationTips() {
        return evaluationTips;
    }

    public int getEvaluationTotal() {
        return evaluationTotal;
    }
}
