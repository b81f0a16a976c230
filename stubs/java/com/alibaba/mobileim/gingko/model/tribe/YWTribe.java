// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): a group chat (tribe).
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribe {
}
