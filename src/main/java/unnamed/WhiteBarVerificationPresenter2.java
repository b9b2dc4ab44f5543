/*
 * Presenter for two requests. fetchOpenStatus loads status data, caches it in openStatus and hands
 * it to the caller; submitAll sends a submission and runs an Action. Each response passes through
 * a small consumer class into a handle method here, which throws HttpErrorException when the
 * response is not ok.
 */
package unnamed;

import com.b2c1919.app.model.WhiteBarVerificationModel;
import com.b2c1919.app.model.entity.WhiteBarOpenStatusInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class WhiteBarVerificationPresenter2 extends BasePresenter {

  /**
   * Cache shared by handleOpenStatusResponse and getOpenStatus. It holds a non-null object right
   * after either of them returns.
   */
  public WhiteBarOpenStatusInfo openStatus;

  public WhiteBarVerificationPresenter2(Object object) {
    super(object);
  }

  public void fetchOpenStatus(Consumer<WhiteBarOpenStatusInfo> success) {
    submitRequestThrowError(WhiteBarVerificationModel.getWhiteBarOpenData(), OpenStatusResponseConsumer.create(this, success));
  }

  void handleOpenStatusResponse(Consumer success, ResponseJson responseJson) throws Exception {
    if (!responseJson.isOk()) {
      throw new HttpErrorException(responseJson);
    }

    openStatus = (WhiteBarOpenStatusInfo) responseJson.data;
    // A null data payload is replaced by an empty object, so the success Consumer never receives
    // null.
    if (null == openStatus) {
      openStatus = new WhiteBarOpenStatusInfo();
    }

    success.accept(openStatus);
  }


  public void submitAll(Action success) {
    submitRequestThrowError(WhiteBarVerificationModel.submitAll(), SubmitAllResponseConsumer.create(success));
  }

  static void handleSubmitAllResponse(Action success, ResponseJson responseJson) throws Exception {
    if (!responseJson.isOk()) {
      throw new HttpErrorException(responseJson);
    }

    success.run();
  }

  public WhiteBarOpenStatusInfo getOpenStatus() {
    // Before any successful fetch this returns an empty instance. A later fetch replaces the field
    // with a new object rather than filling this one.
    if (null == openStatus) {
      openStatus = new WhiteBarOpenStatusInfo();
    }
    return openStatus;
  }
}
