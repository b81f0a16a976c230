// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): goods described by a link in a message.
package com.alibaba.mobileim.aop.model;

public class GoodsInfo {
}
