/*
 * Paints View backgrounds as rounded or square shapes with a fill colour, a stroke colour, or
 * both. Each call builds a fresh GradientDrawableModel, sets its corner radius and colours, then
 * applies it with setGradientDrawable. Most methods treat the radius as dp and convert it with
 * DimensUtil against the view's context. setLightViewColorFull, setRawFull, setFull and the two
 * third-level methods pass their radius unconverted, and the square variants pass 0. setFillColor
 * and setStrokeColor receive R.color resource ids, while setFillRawColor receives a colour int
 * passed as is.
 */
package app.zalletix.center;

import android.view.View;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.GradientDrawableModel;

public class ShapeUtil {
    /**
     * Passed to setStrokeHeight without dp conversion, unlike DEFAULT_CORNER_RADIUS, which every
     * method using it converts with dpToPixels.
     */
    private static final int DEFAULT_STOKE_WIDTH = 1;
    private static final int DEFAULT_CORNER_RADIUS = 2;

    public static ShapeUtil getInstance() {
        return ShapeUtilHolder.instance;
    }

    /**
     * Holder idiom: the JVM initialises ShapeUtilHolder, and so creates the instance, only on the
     * first getInstance call. Class initialisation is serialised by the JVM, so no explicit lock
     * is needed.
     */
    private static class ShapeUtilHolder {
        private static ShapeUtil instance = new ShapeUtil();
    }

    private ShapeUtil() {
    }

    /**
     * The radius is taken in dp and converted through the view's context, and the stroke is fixed
     * at DEFAULT_STOKE_WIDTH. Both colour arguments go to the resource-id setters, so callers pass
     * R.color ids here.
     */
    public void setFillStorkeColor(View view, int fillColor, int strokeColor, int radius) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(DimensUtil.dpToPixels(view.getContext(), radius));
        model.setStrokeColor(strokeColor);
        model.setStrokeHeight(DEFAULT_STOKE_WIDTH);
        model.setFillColor(fillColor);
        model.setGradientDrawable(view);
    }

    /**
     * No stroke is set, so only the main-colour fill shows. The overload below differs only in
     * taking the dp radius from the caller instead of DEFAULT_CORNER_RADIUS.
     */
    public void setMainColorFull(View view) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(DimensUtil.dpToPixels(view.getContext(), DEFAULT_CORNER_RADIUS));
        model.setFillColor(R.color.main_color);
        model.setGradientDrawable(view);
    }

    public void setMainColorFull(View view, int radius) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(DimensUtil.dpToPixels(view.getContext(), radius));
        model.setFillColor(R.color.main_color);
        model.setGradientDrawable(view);
    }

    /**
     * Only a stroke is set and no fill colour, so the area inside the border gets whatever fill
     * the model uses by default. The overload below differs only in the caller-supplied dp radius.
     */
    public void setMainColorStroke(View view) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(DimensUtil.dpToPixels(view.getContext(), DEFAULT_CORNER_RADIUS));
        model.setStrokeColor(R.color.main_color);
        model.setStrokeHeight(DEFAULT_STOKE_WIDTH);
        model.setGradientDrawable(view);
    }

    public void setMainColorStroke(View view, int radius) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(DimensUtil.dpToPixels(view.getContext(), radius));
        model.setStrokeColor(R.color.main_color);
        model.setStrokeHeight(DEFAULT_STOKE_WIDTH);
        model.setGradientDrawable(view);
    }

    public void setLightTextColorFull(View view) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(DimensUtil.dpToPixels(view.getContext(), DEFAULT_CORNER_RADIUS));
        model.setFillColor(R.color.light_text_color);
        model.setGradientDrawable(view);
    }


    public void setLightTextColorStroke(View view) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(DimensUtil.dpToPixels(view.getContext(), DEFAULT_CORNER_RADIUS));
        model.setStrokeColor(R.color.light_text_color);
        model.setStrokeHeight(DEFAULT_STOKE_WIDTH);
        model.setGradientDrawable(view);
    }

    public void setInnerTextColorStroke(View view) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(DimensUtil.dpToPixels(view.getContext(), DEFAULT_CORNER_RADIUS));
        model.setStrokeColor(R.color.inner_border_color);
        model.setStrokeHeight(DEFAULT_STOKE_WIDTH);
        model.setGradientDrawable(view);
    }

    /**
     * Square corners, with radius 0 passed directly. setViewColorStroke and setViewMainColorStroke
     * follow the same pattern with the ordinary border colour and the main colour.
     */
    public void setInnerLayoutColorStroke(View view) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(0);
        model.setStrokeColor(R.color.inner_border_color);
        model.setStrokeHeight(DEFAULT_STOKE_WIDTH);
        model.setGradientDrawable(view);
    }

    /**
     * Unlike setMainColorFull(View, int), the radius here is used without dp conversion. The
     * colour goes through setFillRawColor, so it must be a colour value rather than an R.color id.
     * setRawFull below does the same with its arguments in a different order.
     */
    public void setLightViewColorFull(View view, int color, int radius) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(radius);
        model.setFillRawColor(color);
        model.setGradientDrawable(view);
    }

    public void setViewColorStroke(View view) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(0);
        model.setStrokeColor(R.color.ordinary_border_color);
        model.setStrokeHeight(DEFAULT_STOKE_WIDTH);
        model.setGradientDrawable(view);
    }

    public void setViewMainColorStroke(View view) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(0);
        model.setStrokeColor(R.color.main_color);
        model.setStrokeHeight(DEFAULT_STOKE_WIDTH);
        model.setGradientDrawable(view);
    }

    public void setRawFull(View view, int radius, int color) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(radius);
        model.setFillRawColor(color);
        model.setGradientDrawable(view);
    }

    /**
     * Same shape as setRawFull, but the colour goes through setFillColor, so callers pass an
     * R.color id here.
     */
    public void setFull(View view, int radius, int color) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(radius);
        model.setFillColor(color);
        model.setGradientDrawable(view);
    }


    /**
     * The selected and unselected third-level styles share radius 4 and stroke 1, both passed
     * unconverted. They differ only in stroke and fill colours.
     */
    public void setThirdLevelSelectStroke(View view) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(4);
        model.setStrokeColor(R.color.main_color);
        model.setStrokeHeight(1);
        model.setFillColor(R.color.level_check_full);
        model.setGradientDrawable(view);
    }

    public void setThirdLevelNoneSelectStroke(View view) {
        GradientDrawableModel model = new GradientDrawableModel();
        model.setCornerRadius(4);
        model.setStrokeColor(R.color.inner_border_color);
        model.setStrokeHeight(1);
        model.setFillColor(R.color.background_color);
        model.setGradientDrawable(view);
    }
}
