/*
 * Shows one SKU property as a title plus a MultiLineRadioGroup of its values, and records the
 * chosen value as two strings: "propId:valueId" and "propName:valueName". Taps in the group update
 * those strings and operationType, then notify the ISkuSelectListener. setData fills the group
 * from a ProSkuPropsBean. If the group ends up with a single child, setData preselects that value,
 * but in mode 3 it does so only when the value's group-activity flag is "1". Call setPageageNum
 * and setOperatottpeType before setData, because setData passes both values on to the group when
 * it builds it.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

import com.sylarix.module.common.Debug;

/**
 * Description: 选择规格商品TagView
 */
public class    ProSkuItemNewView extends LinearLayout {
    TextView tvSkuCategoryName;
    MultiLineRadioGroup skuRadioGroup;
    private String skuCategoryId,skuCategoryName;
    private String selectSkuIdGroup,selectSkuNameGroup;
    private Context context;
    private int operationType=-1;//0:选中 1:取消  -1:初始化
    /**
     * Mode handed to the radio group in addModel; the value 3 changes how setData handles a
     * property with a single value.
     */
    private int operatottpeType;
    /**
     * Set to true only in setData: mode 3 and the sole value's group-activity flag is not "1".
     * Nothing in this class resets it.
     */
    private boolean hasNewSku=false;
    /**
     * Stock threshold used by updateGroupItem, also forwarded to the radio group; defaults to 0.
     */
    private int pageageNum=0;
    /**
     * When true, taps on values whose storeCount is 0 still change the selection and reach the
     * listener.
     */
    private boolean ignoreStoreCount;

    public ProSkuPropsBean getModel() {
        return model;
    }

    /**
     * Assigned only by setData; the tap handler and setSelectSkuIdGroup index model.getValues(),
     * so setData must run before either is used.
     */
    private ProSkuPropsBean model;
    private ProSkuItemInfoBean itemInfoModel;
    public ProSkuItemNewView(Context context) {
        this(context, null);
    }

    public ProSkuItemNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProSkuItemNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true adds the item_sku children straight into this
        // LinearLayout, so the findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.item_sku, this, true);
        tvSkuCategoryName = (TextView) findViewById(R.id.tv_sku_category_name);
        skuRadioGroup = (MultiLineRadioGroup) findViewById(R.id.sku_radio_group);
        initListener();
    }

    private void initListener() {
        skuRadioGroup.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckedChangedListener() {
            @Override
            public void onItemChecked(MultiLineRadioGroup parent, int position, boolean isChecked) {
                Debug.e("onItemChecked", "position:" + position + "checked:" + isChecked);
                // Uses the tap position as an index into model.getValues(), so the group's
                // children must follow that array's order.
                ProSkuPropsBean.Value value = model.getValues()[position];
                // A tap on a value with no stock (unless ignored) is dropped entirely: the
                // strings, operationType and listener are all left alone.
                if(value.getStoreCount()>0||ignoreStoreCount){
                    if(isChecked){
                        operationType=0;
                        // Example: propId 12 and valueId 305 give "12:305".
                        selectSkuIdGroup=skuCategoryId+":"+value.getValueId();
                        selectSkuNameGroup=skuCategoryName+":"+value.getName();
                    }else{
                        // Unchecking sets empty strings, while before any selection the getters
                        // return null.
                        selectSkuIdGroup="";
                        selectSkuNameGroup="";
                        operationType=1;
                    }
                    // Taps call both callbacks in order; the setData auto-selection path calls
                    // only skuSelectListener.
                    if(iSkuSelectListener!=null){
                        iSkuSelectListener.selectSkuListener(operationType);
                        iSkuSelectListener.skuSelectListener(operationType,skuCategoryId,position);
                    }
                }
            }
        });
    }

    public void setIgnoreStoreCount(boolean ignoreStoreCount) {
        this.ignoreStoreCount = ignoreStoreCount;
    }

    public int getPageageNum() {
        return pageageNum;
    }

    public void setPageageNum(int pageageNum) {
        this.pageageNum = pageageNum;
    }

    /**
     * A null bean is ignored and the previous state stays.
     */
    public void setData(ProSkuPropsBean proSkuPropsBean){
        if(proSkuPropsBean!=null) {
            model=proSkuPropsBean;
            skuCategoryName=proSkuPropsBean.getPropName();
            tvSkuCategoryName.setText(skuCategoryName);
            skuCategoryId=String.valueOf(proSkuPropsBean.getPropId());
            skuRadioGroup.setPageageNum(pageageNum);
            skuRadioGroup.addModel(proSkuPropsBean,operatottpeType);
            skuRadioGroup.setChoiceMode(true);
            // Preselection depends on the number of children in the group after addModel, not on
            // the length of the values array.
            if(skuRadioGroup.getChildCount()==1){
                ProSkuPropsBean.Value item = model.getValues()[0];
                if(operatottpeType!=3){
                    operationType=0;
                    skuRadioGroup.setItemChecked(0);
                    selectSkuNameGroup = skuCategoryName + ":" + item.getName();
                    selectSkuIdGroup = skuCategoryId + ":" + item.getValueId();
                }else{
                    if(TextUtils.equals("1",item.getIsGroupActivity())){
                        operationType=0;
                        skuRadioGroup.setItemChecked(0);
                        selectSkuNameGroup = skuCategoryName + ":" + item.getName();
                        selectSkuIdGroup = skuCategoryId + ":" + item.getValueId();
                    }else{
                        operationType=1;
                        hasNewSku=true;
                    }
                }
                if(iSkuSelectListener!=null){
                    iSkuSelectListener.skuSelectListener(operationType,skuCategoryId,0);
                }
            }
        }
    }

    /**
     * Example with pageageNum 5: allSkuCount 3 calls setCbenable, allSkuCount 5 calls setCbNormal,
     * and allSkuCount 0 always calls setCbenable. Position indexes the group's view list.
     */
    public void updateGroupItem(int position,int allSkuCount){
        if(allSkuCount==0||allSkuCount<pageageNum){
            skuRadioGroup.setCbenable(skuRadioGroup.getViewList().get(position));
        }else{
            skuRadioGroup.setCbNormal(skuRadioGroup.getViewList().get(position));
        }
    }

    public int getOperatottpeType() {
        return operatottpeType;
    }

    public void setOperatottpeType(int operatottpeType) {
        this.operatottpeType = operatottpeType;
    }

    /**
     * Sets only the two selection strings; the group's check state and operationType stay as they
     * are, and no listener is called.
     */
    public void setSelectSkuIdGroup(int valueItem) {
        ProSkuPropsBean.Value item = model.getValues()[valueItem];
        selectSkuNameGroup = skuCategoryName + ":" + item.getName();
        selectSkuIdGroup = skuCategoryId + ":" + item.getValueId();
    }

    /**
     * operationType is 0 for a checked value and 1 for an unchecked one; valueItem is the index
     * into the values array.
     */
    public interface ISkuSelectListener{
        void selectSkuListener(int operationType);
        void skuSelectListener(int operationType,String skuProId,int valueItem);
    }

    private ISkuSelectListener iSkuSelectListener;

    public void setSkuSelectListener(ISkuSelectListener iSkuSelectListener){
        this.iSkuSelectListener=iSkuSelectListener;
    }

    public String getSkuCategoryId() {
        return skuCategoryId;
    }

    public String getSkuCategoryName() {
        return skuCategoryName;
    }

    public String getSelectSkuIdGroup() {
        return selectSkuIdGroup;
    }

    public String getSelectSkuNameGroup() {
        return selectSkuNameGroup;
    }

    public MultiLineRadioGroup getSkuRadioGroup() {
        return skuRadioGroup;
    }

    /**
     * Returns 0 when setData has not run or the bean has no values array.
     */
    public int getValueSize(){
        int vSize=0;
        if(model!=null){
            ProSkuPropsBean.Value[] values = model.getValues();
            vSize=values!=null?values.length:0;
        }
        return vSize;
    }

    /**
     * Removes only the group's children; model and the selection strings are kept.
     */
    public void cleanView() {
        skuRadioGroup.removeAllViews();
    }

    public boolean isHasNewSku() {
        return hasNewSku;
    }
}
