/*
 * Success callback registered by submitPreOrder: casts each emission to ResponseJson and forwards
 * it to handlePreOrderResponse, which copies the pre-order data into the presenter or throws
 * HttpErrorException when the response is not ok.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class PreOrderResponseConsumer implements Consumer {
    private final SecKillOrderPresenter presenter;


    private PreOrderResponseConsumer(SecKillOrderPresenter presenter) {
        this.presenter = presenter;
    }


    public static Consumer create(SecKillOrderPresenter presenter) {
        return new PreOrderResponseConsumer(presenter);
    }


    @Override
    public void accept(Object arg) throws Exception {
        ResponseJson data = (ResponseJson) arg;
        presenter.handlePreOrderResponse(data);
    }


}
