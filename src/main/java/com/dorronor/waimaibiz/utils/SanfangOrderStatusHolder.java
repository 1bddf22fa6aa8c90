/*
 * Turns one order record (Item) into a status code and a list of action buttons for that order.
 * updateData stores the record and, when it differs from the previous one, recomputes
 * currentStatus from the order, payment, delivery, staff and refund fields and rebuilds the
 * operations list from the record's show_btn flags. Each OrderOperation carries a label, colours
 * and a click listener that sends the matching request through SanfangApiHolder, with a progress
 * dialog and a toast around it. On success it calls the registered OnOperationSuccessListener. The
 * Context is held weakly, and the toast, progress dialog and tip dialog are skipped once it is
 * gone.
 */
package com.dorronor.waimaibiz.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.dialog.AddTipDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SanfangOrderStatusHolder {

    // 订单已完成
    public static final int STATUS_ORDER_COMPLETE = 307;
    // 订单已完成--客户申请退款--等待商家确认申请信息
    public static final int STATUS_DELIVERY_COMPLETE_CUSTOMER_APPLY_REFUND = 306;
    // 已送达，但顾客尚未确认收货 305
    public static final int STATUS_ORDER_NORMAL_DELIVERY_COMPLETE = 305;

    // 已派单--顾客申请退款--等待商家确认
    public static final int STATUS_STAFF_START_DELIVERY_CUSTOMER_APPLY_REFUND = 304;
    // 已派单--可以确认送达，取消订单
    public static final int STATUS_ORDER_NORMAL_STAFF_START_DELIVERY = 297;
    // 用户申请退款 296
    public static final int STATUS_USER_APPLY_REFUND = 296;
    // 配送中
    public static final int STATUS_ORDER_RECEIVED_DELIVERY_HAVE_STAFF = 295;
    // 待配送--零人骑手
    public static final int STATUS_ORDER_RECEIVED_DELIVERY_ZERO_STAFF = 294;
    // 已接单--可以点击“申请配送”，且还可以确认送达
    public static final int STATUS_ORDER_RECEIVED_NOT_DELIVERY = 293;
    // 已接单，不需申请配送
    public static final int STATUS_ORDER_RECEIVED_NOT_DELIVERY_DAOFU = 309;
    // 待接单--需点击按钮进行“接单”确认--可以取消订单
    public static final int STATUS_ORDER_WAITING_RECEIVE = 292;
    // 订单已取消
    public static final int STATUS_ORDER_CANCLE = 291;
    // 订单退款（被拒绝）
    public static final int STATUS_ORDER_REFUSE_REFUND = 308;

    /**
     * Held weakly so the holder does not keep the Context reachable; showToast, showLoading and
     * the add-tip listener read get() and skip their work when it returns null.
     */
    private WeakReference<Context> contextReference;

    /**
     * One of the STATUS_ constants, chosen by updateStatus; it stays 0 until a record matches one
     * of its branches and keeps its last value when a later record matches none.
     */
    private int currentStatus;

    /**
     * Last record passed to updateData; every button listener reads data.order_id from this field
     * when clicked, so it acts on whatever record is current at click time.
     */
    private Item data;


    public SanfangOrderStatusHolder(Context context) {
        contextReference = new WeakReference<>(context);
    }

    /**
     * When the new record equals the stored one (by Item.equals), the new instance is stored but
     * status and buttons are not rebuilt; any other record, including the first, runs updateStatus
     * and then updateOperations in that order.
     */
    public void updateData(Item data) {
        if (this.data != null && this.data.equals(data)) {
            this.data = data;
        } else {
            // 数据更新
            this.data = data;
            updateStatus();
            updateOperations();
        }
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Only one listener is kept; setting another replaces it, and null turns success notifications
     * off.
     */
    private OnOperationSuccessListener listener;


    private ArrayList<OrderOperation> operations = new ArrayList<>();

    /**
     * Returns the live list, not a copy: updateOperations clears and refills this same instance,
     * so a caller holding the reference sees the new buttons after each changing updateData.
     */
    public ArrayList<OrderOperation> getOperations() {
        return operations;
    }

    /**
     * Buttons come only from the server's show_btn map, where a key set to "1" means show;
     * currentStatus is not consulted. They are added in a fixed order: cancel, accept, apply
     * delivery, cancel delivery, confirm delivery, add tip, agree refund, refuse refund. For
     * example {"cancel":"1","setconfirm":"1","addtip":"0"} yields two buttons, cancel then
     * confirm. An empty or absent map leaves the list empty.
     */
    private void updateOperations() {
        operations.clear();
        if (data.show_btn != null && !data.show_btn.isEmpty()) {

            // 取消订单
            if ("1".equals(data.show_btn.get("cancel"))){
                operations.add(getOrderCancleOperation());
            }
            // 接单
            if ("1".equals(data.show_btn.get("jiedan"))){
                operations.add(getOrderAcceptOperation());
            }
            // 申请配送
            if ("1".equals(data.show_btn.get("setpei"))){
                operations.add(getOrderApplyDeliveryOperation());
            }
            // 取消配送
            if ("1".equals(data.show_btn.get("cancelpei"))){
                operations.add(getCancleDeliveryOptions());
            }
            // 确认送达
            if ("1".equals(data.show_btn.get("setconfirm"))){
                operations.add(getOrderDeliveryCompleteOperation());
            }
            // 追加小费
            if ("1".equals(data.show_btn.get("addtip"))){
                operations.add(getAddTipOpration());
            }
            // 同意退款
            if ("1".equals(data.show_btn.get("agree"))){
                operations.add(getAgreeRefundOperation());
            }
            // 拒绝退款
            if ("1".equals(data.show_btn.get("refuse"))){
                operations.add(getDisagreeRefundOperation());
            }
        }
    }

    private void buildOptionsForDeliveryComplete() {
        // 取消
        OrderOperation operation1 = getOrderCancleOperation();
        operations.add(operation1);
    }

    private void buildOptionsForReceiveNotDeliveryDaofu() {
        // 取消按钮
        OrderOperation operation1 = getOrderCancleOperation();
        // 确认送达
        OrderOperation operation2 = getOrderDeliveryCompleteOperation();
        operations.add(operation1);
        operations.add(operation2);
    }

    private void buildOptionsForStaffStartDelivery() {
        // 取消订单
        OrderOperation operation1 = getOrderCancleOperation();
        operations.add(operation1);
    }

    private void buildOptionsForRefuseRefund() {
        // 取消
        OrderOperation operation = getOrderCancleOperation();
        operations.add(operation);
    }

    private void buildOptionsForDeliveryCompleteButRefund() {
        // 取消按钮
        OrderOperation operation1 = getOrderCancleOperation();
        // 拒绝退款
        OrderOperation operation2 = getDisagreeRefundOperation();
        // 同意退款
        OrderOperation operation3 = getAgreeRefundOperation();
        operations.add(operation1);
        operations.add(operation2);
        operations.add(operation3);
    }

    private void buildOptionsForStartDeliveryButRefund() {
        // 取消按钮
        OrderOperation operation1 = getOrderCancleOperation();
        // 拒绝退款
        OrderOperation operation2 = getDisagreeRefundOperation();
        // 同意退款
        OrderOperation operation3 = getAgreeRefundOperation();
        operations.add(operation1);
        operations.add(operation2);
        operations.add(operation3);
    }

    private void buildOptionsForUserApplyRefund() {
        // 取消按钮
        OrderOperation operation1 = getOrderCancleOperation();
        // 拒绝退款
        OrderOperation operation2 = getDisagreeRefundOperation();
        // 同意退款
        OrderOperation operation3 = getAgreeRefundOperation();
        operations.add(operation1);
        operations.add(operation2);
        operations.add(operation3);
    }

    private void buildOptionsForDeliveryHaveStaff() {
        OrderOperation operation = getOrderCancleOperation();
        operations.add(operation);
    }

    private void buildOptionsForDeliveryZeroStaff() {
        // 取消订单
        OrderOperation operation1 = getOrderCancleOperation();
        // 取消配送
        OrderOperation operation2 = getCancleDeliveryOptions();
        // 追加小费
        OrderOperation operation3 = getAddTipOpration();
        operations.add(operation1);
        operations.add(operation2);
        operations.add(operation3);
    }

    private void buildOptionsForReceiveNotDelivery() {
        // 取消按钮
        OrderOperation operation1 = getOrderCancleOperation();
        // 申请配送
        OrderOperation operation2 = getOrderApplyDeliveryOperation();
        // 确认送达
        OrderOperation operation3 = getOrderDeliveryCompleteOperation();
        operations.add(operation1);
        operations.add(operation2);
        operations.add(operation3);
    }

    private void buildOptionsForWaitingReceive() {
        // 弃单
        OrderOperation operation1 = new OrderOperation();
        operation1.operationTextRes = R.string.弃单;
        operation1.textColor = Color.parseColor("#666666");
        operation1.backgroundRes = R.drawable.bg_btn_qidan;
        operation1.listener = v -> SanfangApiHolder.getInstance().orderCancle(data.order_id, new SanfangApiHolder.SanfangApiResult() {
            @Override
            public void startRequest() {
                showLoading();
            }

            @Override
            public void onSuccessResult(String message) {
                showToast(message);
                notifyOperationSuccess();
            }

            @Override
            public void onFaluairResult(String message) {
                showToast(message);
            }

            @Override
            public void afterRequest() {
                dismissLoading();
            }
        });

        // 接单
        OrderOperation operation2 = getOrderAcceptOperation();
        operations.add(operation1);
        operations.add(operation2);
    }


    /**
     * Unlike the other buttons, add-tip first opens AddTipDialog and sends the request only from
     * the dialog's positive button.
     */
    private OrderOperation getAddTipOpration() {
        OrderOperation operation = new OrderOperation();
        operation.operationTextRes = R.string.追加小费2;
        operation.textColor = Color.WHITE;
        operation.backgroundRes = R.drawable.bg_btn_jiedan;
        operation.listener = v -> {
            // The dialog needs a live Context, so a click after the Context is released does
            // nothing.
            if (contextReference.get() == null) {
                return;
            }

            AddTipDialog dialog = new AddTipDialog(contextReference.get());
            // The shown price is the label followed by delivery fee plus the tip already added:
            // pei_amount "5" and tip "2" show the formatted value of 7.
            StringBuilder builder = new StringBuilder(contextReference.get().getString(R.string.配送费));
            builder.append(NumberFormatUtils.getInstance().format(Utils.parseDouble(data.pei_amount) + Utils.parseDouble(data.tip)));
            // The existing tip is listed separately only when it parses above zero.
            if (Utils.parseDouble(data.tip) > 0) {
                builder.append(contextReference.get().getString(R.string.tip_format, NumberFormatUtils.getInstance().format(data.tip)));
            }
            dialog.setPriceStr(builder
                    .toString());
            // The dialog returns the entered amount as an Object; it is cast to String and sent
            // unchanged to addTip with the current order_id.
            dialog.setPositiveListener((v1, pas) -> SanfangApiHolder.getInstance().addTip(data.order_id, (String) pas, new SanfangApiHolder.SanfangApiResult() {
                @Override
                public void startRequest() {
                    showLoading();
                }

                @Override
                public void onSuccessResult(String message) {
                    showToast(message);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String message) {
                    showToast(message);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();
                }
            }));
            dialog.show();
        };
        return operation;
    }

    /**
     * Primary style (white text on bg_btn_jiedan). Each button factory wires the same four
     * callbacks: startRequest shows the progress dialog, afterRequest hides it, success toasts the
     * server message and notifies the listener, failure only toasts the message.
     */
    private OrderOperation getOrderDeliveryCompleteOperation() {
        OrderOperation operation = new OrderOperation();
        operation.operationTextRes = R.string.确认送达;
        operation.textColor = Color.WHITE;
        operation.backgroundRes = R.drawable.bg_btn_jiedan;
        // The lambda captures this, not the record, so data.order_id is looked up at click time.
        operation.listener = v -> SanfangApiHolder.getInstance().confirmDeliveryComplete(data.order_id, new SanfangApiHolder.SanfangApiResult() {
            @Override
            public void startRequest() {
                showLoading();
            }

            @Override
            public void onSuccessResult(String message) {
                showToast(message);
                notifyOperationSuccess();
            }

            @Override
            public void onFaluairResult(String message) {
                showToast(message);
            }

            @Override
            public void afterRequest() {
                dismissLoading();
            }
        });
        return operation;
    }

    /**
     * Secondary style (#999999 text on bg_btn_peisong); applyDelivery always receives "0" as its
     * second argument from this button.
     */
    private OrderOperation getOrderApplyDeliveryOperation() {
        OrderOperation operation = new OrderOperation();
        operation.operationTextRes = R.string.申请配送;
        operation.textColor = Color.parseColor("#999999");
        operation.backgroundRes = R.drawable.bg_btn_peisong;
        operation.listener = v -> SanfangApiHolder.getInstance().applyDelivery(data.order_id, "0", new SanfangApiHolder.SanfangApiResult() {
            @Override
            public void startRequest() {
                showLoading();
            }

            @Override
            public void onSuccessResult(String message) {
                showToast(message);
                notifyOperationSuccess();
            }

            @Override
            public void onFaluairResult(String message) {
                showToast(message);
            }

            @Override
            public void afterRequest() {
                dismissLoading();
            }
        });

        return operation;
    }


    /**
     * Cancels the order through orderCancle as soon as the button is clicked, with no confirmation
     * step.
     */
    private OrderOperation getOrderCancleOperation() {
        OrderOperation operation = new OrderOperation();
        operation.operationTextRes = R.string.取消订单;
        operation.textColor = Color.parseColor("#999999");
        operation.backgroundRes = R.drawable.bg_btn_peisong;
        operation.listener = v -> SanfangApiHolder.getInstance().orderCancle(data.order_id, new SanfangApiHolder.SanfangApiResult() {
            @Override
            public void startRequest() {
                showLoading();
            }

            @Override
            public void onSuccessResult(String message) {
                showToast(message);
                notifyOperationSuccess();
            }

            @Override
            public void onFaluairResult(String message) {
                showToast(message);
            }

            @Override
            public void afterRequest() {
                dismissLoading();
            }
        });
        return operation;
    }

    /**
     * Secondary-styled refuse button; its counterpart agree refund uses the primary style.
     */
    private OrderOperation getDisagreeRefundOperation() {
        OrderOperation operation = new OrderOperation();
        operation.operationTextRes = R.string.拒绝退款;
        operation.textColor = Color.parseColor("#999999");
        operation.backgroundRes = R.drawable.bg_btn_peisong;
        operation.listener = v -> SanfangApiHolder.getInstance().disagreeRefund(data.order_id, new SanfangApiHolder.SanfangApiResult() {
            @Override
            public void startRequest() {
                showLoading();
            }

            @Override
            public void onSuccessResult(String message) {
                showToast(message);
                notifyOperationSuccess();
            }

            @Override
            public void onFaluairResult(String message) {
                showToast(message);
            }

            @Override
            public void afterRequest() {
                dismissLoading();
            }
        });

        return operation;
    }

    /**
     * Cancels the delivery request, not the order, through cancleDelivery.
     */
    private OrderOperation getCancleDeliveryOptions() {
        OrderOperation operation = new OrderOperation();
        operation.operationTextRes = R.string.取消配送;
        operation.textColor = Color.parseColor("#999999");
        operation.backgroundRes = R.drawable.bg_btn_peisong;
        operation.listener = v -> SanfangApiHolder.getInstance().cancleDelivery(data.order_id, new SanfangApiHolder.SanfangApiResult() {
            @Override
            public void startRequest() {
                showLoading();
            }

            @Override
            public void onSuccessResult(String message) {
                showToast(message);
                notifyOperationSuccess();
            }

            @Override
            public void onFaluairResult(String message) {
                showToast(message);
            }

            @Override
            public void afterRequest() {
                dismissLoading();
            }
        });
        return operation;
    }

    /**
     * Primary-styled agree-refund button calling agreeRefund for the current order.
     */
    private OrderOperation getAgreeRefundOperation() {
        OrderOperation operation = new OrderOperation();
        operation.operationTextRes = R.string.同意退款;
        operation.textColor = Color.WHITE;
        operation.backgroundRes = R.drawable.bg_btn_jiedan;
        operation.listener = v -> SanfangApiHolder.getInstance().agreeRefund(data.order_id, new SanfangApiHolder.SanfangApiResult() {
            @Override
            public void startRequest() {
                showLoading();
            }

            @Override
            public void onSuccessResult(String message) {
                showToast(message);
                notifyOperationSuccess();
            }

            @Override
            public void onFaluairResult(String message) {
                showToast(message);
            }

            @Override
            public void afterRequest() {
                dismissLoading();
            }
        });
        return operation;
    }

    /**
     * Primary-styled accept button calling orderAccept for the current order.
     */
    private OrderOperation getOrderAcceptOperation() {
        OrderOperation operation = new OrderOperation();
        operation.operationTextRes = R.string.接单;
        operation.textColor = Color.WHITE;
        operation.backgroundRes = R.drawable.bg_btn_jiedan;
        operation.listener = v -> SanfangApiHolder.getInstance().orderAccept(data.order_id, new SanfangApiHolder.SanfangApiResult() {
            @Override
            public void startRequest() {
                showLoading();
            }

            @Override
            public void onSuccessResult(String message) {
                showToast(message);
                notifyOperationSuccess();
            }

            @Override
            public void onFaluairResult(String message) {
                showToast(message);
            }

            @Override
            public void afterRequest() {
                dismissLoading();
            }
        });
        return operation;
    }

    /**
     * Toasts the server message only while the Context is still reachable; otherwise the message
     * is dropped.
     */
    final void showToast(String message) {
        if (contextReference.get() != null) {
            ToastUtil.show(contextReference.get(), message);
        }
    }

    /**
     * Maps the raw string fields to one STATUS_ constant; branches are tested in order and the
     * first match wins. Example: order_status "2", online_pay "1", p_order_id "0", refund_status
     * "0" gives 293; the same with online_pay "0" gives 309; order_status "2" with refund_status
     * "1" fails the four earlier order-2 tests, which each need refund "0", and gives 296.
     */
    private void updateStatus() {
        // With no record the previous status is kept.
        if (data == null) {
            return;
        }
        if ("-1".equals(data.order_status)) {
            currentStatus = STATUS_ORDER_CANCLE;
        } else if ("0".equals(data.order_status)) {
            currentStatus = STATUS_ORDER_WAITING_RECEIVE;
        } // 已接单，且尚未申请配送
        else if ("2".equals(data.order_status)
                && "1".equals(data.online_pay)
                && "0".equals(data.p_order_id)
                && "0".equals(data.refund_status)) {
            currentStatus = STATUS_ORDER_RECEIVED_NOT_DELIVERY;
        } // 已接单，且不需要申请配送
        else if ("2".equals(data.order_status)
                && !"1".equals(data.online_pay)
                && "0".equals(data.p_order_id)
                && "0".equals(data.refund_status)) {
            currentStatus = STATUS_ORDER_RECEIVED_NOT_DELIVERY_DAOFU;
        }
        // 待派单（已申请配送，尚未申请到骑手）
        else if ("2".equals(data.order_status)
                && "1".equals(data.online_pay)
                && Utils.parseInt(data.p_order_id) > 0
                && data.staff != null
                && "0".equals(data.staff.staff_id)
                && "0".equals(data.refund_status)) {
            // A delivery order exists (p_order_id above zero) but staff_id is "0". A missing staff
            // object matches neither this nor the next branch and, with refund_status "0", no
            // later branch either, so the status stays as it was.
            currentStatus = STATUS_ORDER_RECEIVED_DELIVERY_ZERO_STAFF;
        }
        // 已接单，申请到骑手，有服务人员信息
        else if ("2".equals(data.order_status)
                && "1".equals(data.online_pay)
                && Utils.parseInt(data.p_order_id) > 0
                && data.staff != null
                && Utils.parseInt(data.staff.staff_id) > 0
                && "0".equals(data.refund_status)) {
            currentStatus = STATUS_ORDER_RECEIVED_DELIVERY_HAVE_STAFF;
        }
        // 已申请退款
        else if ("2".equals(data.order_status)
                && "1".equals(data.refund_status)) {
            // Any refund request on an accepted order lands here regardless of payment or delivery
            // fields.
            currentStatus = STATUS_USER_APPLY_REFUND;
        }
        // 可以正常确认送达，取消订单
        else if ("3".equals(data.order_status)
                && "0".equals(data.refund_status)) {
            currentStatus = STATUS_ORDER_NORMAL_STAFF_START_DELIVERY;
        }
        // 已经申请退款，且骑手已经取货出发
        else if ("3".equals(data.order_status)
                && "1".equals(data.refund_status)) {
            currentStatus = STATUS_STAFF_START_DELIVERY_CUSTOMER_APPLY_REFUND;
        }
        // 已送达，且未申请退款
        else if ("4".equals(data.order_status)
                && "0".equals(data.refund_status)) {
            currentStatus = STATUS_ORDER_NORMAL_DELIVERY_COMPLETE;
        }
        // 已送达，客户申请退款
        else if ("4".equals(data.order_status)
                && "1".equals(data.refund_status)) {
            currentStatus = STATUS_DELIVERY_COMPLETE_CUSTOMER_APPLY_REFUND;
        }
        // 订单已完成
        else if ("8".equals(data.order_status)) {
            // Order status "8" counts as complete whatever refund_status holds.
            currentStatus = STATUS_ORDER_COMPLETE;
        }
        // 退款被拒绝
        else if ("-1".equals(data.refund_status)
                && ("2".equals(data.order_status)
                || "3".equals(data.order_status)
                || "4".equals(data.order_status)
                || "0".equals(data.order_status))) {
            // Reached only when refund_status is "-1", because every earlier branch for order
            // status 2, 3 or 4 requires refund "0" or "1".
            currentStatus = STATUS_ORDER_REFUSE_REFUND;
        }
    }

    /**
     * A live Context is needed to attach the progress dialog; without one nothing is shown.
     */
    final void showLoading() {
        if (contextReference.get() == null) {
            return;
        }
        ProgressDialogUtil.showProgressDialog(contextReference.get());
    }

    /**
     * dismiss takes no Context, so it runs even after the Context has been released.
     */
    final void dismissLoading() {
        ProgressDialogUtil.dismiss();
    }

    /**
     * Called only after a successful request, never on failure.
     */
    final void notifyOperationSuccess() {
        if (listener != null) {
            listener.OnOperationSuccess();
        }
    }


    public void setOnOperationSuccessListener(OnOperationSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * Fired after each successful request from any button; the holder does not reload the order
     * itself, so new buttons appear only when the owner passes a new record to updateData.
     */
    public interface OnOperationSuccessListener {
        void OnOperationSuccess();
    }

    /**
     * One button's description: a string resource for the label, an already resolved colour int
     * (not a resource id) for the text, a drawable resource for the background, and the click
     * handler.
     */
    public static class OrderOperation {
        public int operationTextRes;
        public int textColor;
        public int backgroundRes;
        public View.OnClickListener listener;

    }
}
