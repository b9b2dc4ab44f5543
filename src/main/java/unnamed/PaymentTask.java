package unnamed;

import io.reactivex.functions.Action;

/**
 * The actions an order card offers on one order. Each runs its action when the server agreed.
 */
public interface PaymentTask {
    void cancelOrder(Action action);

    void deleteSignedOrder(Action action);

    void deleteReturn(Action action, String returnId);

    void confirmDelivery(Action action);
}
