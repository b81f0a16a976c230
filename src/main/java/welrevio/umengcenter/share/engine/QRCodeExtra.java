/*
 * Carries one optional text, the title for the QR code dialog, which is null until set.
 */
package welrevio.umengcenter.share.engine;

/**
 * 二维码分享的附加信息：二维码弹窗的标题。
 */
public class QRCodeExtra {

    private String qrName;

    public String getQrName() {
        return qrName;
    }

    public void setQrName(String qrName) {
        this.qrName = qrName;
    }
}
