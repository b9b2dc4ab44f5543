/*
 * Lists the actions a refund phase can offer, each tied to a string resource that getR returns for
 * display; none means the phase offers no action.
 */
package com.b2c1919.app.model.entity;

import com.b2c1919.app.R;

/**
 * 退款阶段可执行的操作
 */
public enum RefundPhaseFuncEnum {
    none(R.string.available_refund_phase_func_none),//无操作
    improveReturnInfo(R.string.available_refund_phase_func_improve_return_info),//完善退货物流
    transferPicture(R.string.available_refund_phase_func_transfer_vouchers),//转账截图
    auditResult(R.string.available_refund_phase_func_audit_result),//查看审核结果
    ;

    private int resId;

    RefundPhaseFuncEnum(int resId) {
        this.resId = resId;
    }

    public int getR() {
        return resId;
    }
}
