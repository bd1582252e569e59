/*
 * Keeps one process-wide bid outcome code set through setStatus. reportBidResult forwards it to an
 * IBidding: WIN sends a win notification, and the three loss codes send a loss notification
 * carrying that code. Any other value, including UNSET, sends nothing.
 */
package app.util;

import com.qq.e.comm.pi.IBidding;

public class BidResultReporter {
    public static final int UNSET = -1;
    public static final int WIN = 0;
    public static final int LOSS_CODE_1 = 1;
    public static final int LOSS_CODE_2 = 2;
    public static final int LOSS_CODE_10001 = 10001;
    public static int status = UNSET;

    public static void setStatus(int status) {
        BidResultReporter.status = status;
    }

    public static void reportBidResult(IBidding iBidding) {
        switch (status) {
            case WIN:
                iBidding.sendWinNotification(200);
                break;
            case LOSS_CODE_1:
            case LOSS_CODE_2:
            case LOSS_CODE_10001:
                iBidding.sendLossNotification(100, status, "WinAdnID");
                break;
        }
    }
}
