/*
 * A page of ProEvaluationBean entries with two totals, all evaluations and those with pictures;
 * the totals are plain ints, separate from the array length.
 */
package app.zalletix.model.javabean.evaluate;

/**
 * A page of evaluations of a goods item.
 */
public class ProEvalutionListBean {
    private ProEvaluationBean[] evaluationList;
    private int evaluationTotal;
    private int picEvaluationTotal;

    public ProEvaluationBean[] getEvaluationList() {
        return evaluationList;
    }

    public int getEvaluationTotal() {
        return evaluationTotal;
    }

    public int getPicEvaluationTotal() {
        return picEvaluationTotal;
    }
}
