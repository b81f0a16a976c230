// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): an app-defined message; the summary is what conversation lists show.
package com.alibaba.mobileim.conversation;

public class YWCustomMessageBody extends YWMessageBody {

    private String summary;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
