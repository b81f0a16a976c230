// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): a place of the SDK's UI that the app customises.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
