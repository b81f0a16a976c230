// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): registers the app's customisation class for a place of the SDK's UI.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {

    private static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<>(PointCutEnum.class);

    private AdviceBinder() {
    }

    public static synchronized void bindAdvice(PointCutEnum pointcut, Class<?> advice) {
        ADVICES.put(pointcut, advice);
    }

    /**
     * The class bound to that place, or null.
     */
    public static synchronized Class<?> getAdvice(PointCutEnum pointcut) {
        return ADVICES.get(pointcut);
    }

}
