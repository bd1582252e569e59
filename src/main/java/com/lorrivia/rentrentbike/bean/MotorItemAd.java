package com.lorrivia.rentrentbike.bean;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.io.Serializable;

/**
 * Pairs a listing with an ad view. Serialization succeeds only if mNativeExpressADView is null or
 * Serializable, and mtorItem is written along with it.
 */
public class MotorItemAd implements Serializable {


    @Override
    public String toString() {
        return "MotorItemAd{" +
                "mtorItem=" + mtorItem +
                ", mNativeExpressADView=" + mNativeExpressADView +
                '}';
    }

    public MotorItem mtorItem;
    public NativeExpressADView mNativeExpressADView;

    public MotorItem getMtorItem() {
        return mtorItem;
    }

    public NativeExpressADView getmNativeExpressADView() {
        return mNativeExpressADView;
    }

    public void setMtorItem(MotorItem mtorItem) {
        this.mtorItem = mtorItem;
    }

    public void setmNativeExpressADView(NativeExpressADView mNativeExpressADView) {
        this.mNativeExpressADView = mNativeExpressADView;
    }
}
